package hdp.player;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

import hdp.javabean.HuiboDataInfo;

 /**
  * Item click listener of the days. Its onItemClick reaches the activity through this$0, which is set
  * once at construction.
  */
 class HuiboList$5
     implements android.widget.AdapterView.OnItemClickListener
{

	HuiboList this$0;

  static
  {
     fixHelper.fixfunc(new int[]{8882, 8883});
  }

  HuiboList$5(HuiboList hl)
  {
     this$0=hl;
  }
   
  @Override
  public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
  {
     HuiboDataInfo.Lable_id day = this$0.datelist.get(i);
     HuiboList.access$12(this$0, this$0.dateInfo.preurl + day.id);
     this$0.start(this$0.runnable_jiemu);
  }
}
