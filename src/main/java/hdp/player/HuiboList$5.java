package hdp.player;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

import hdp.javabean.HuiboDataInfo;

 /**
  * Item click listener of the days. Its onItemClick reaches the activity through huiboList, which is set
  * once at construction.
  */
 class HuiboList$5
     implements android.widget.AdapterView.OnItemClickListener
{

	HuiboList huiboList;

  static
  {
     fixHelper.fixfunc(new int[]{8882, 8883});
  }

  HuiboList$5(HuiboList hl)
  {
     huiboList=hl;
  }
   
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
     HuiboDataInfo.Lable_id day = huiboList.datelist.get(position);
     HuiboList.setBurljiemu(huiboList, huiboList.dateInfo.preurl + day.id);
     huiboList.start(huiboList.runnable_jiemu);
  }
}
