package hdp.player;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

 /**
  * Item click listener. Its native onItemClick reaches the activity through this$0, which is set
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
  public native void onItemClick(AdapterView<?> adapterview, View view, int i, long l);
}
