package hdp.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.google.gson.Gson;

import hdp.adapter.ManListAdapter;
import hdp.javabean.LiveChannelInfo;
import hdp.javabean.LiveTypeInfo;

import java.util.ArrayList;

public class ManChannel extends Activity {

    private ListView channellist;

    private ArrayList<String> strings;
    private ArrayAdapter<String> arrayAdapter;
    private ArrayList<LiveTypeInfo> channelTypeList;
    private ManListAdapter adapter;
    private int tidIndex;
    /**
     * Protected, so subclasses and classes in this package can read or replace it.
     */
    protected ArrayList<LiveChannelInfo> liveInfos;

    private String retid;
    private Gson gson;
    Button hide_type;
    Button show_type;
    TextView allcocunt;
    TextView hidenum;
    Button daoru;
    Button custompass;
    ImageView chleft, chright;
    Button channelname;
    Button hideshow_lasttype;

    // 方法体由热修复在运行时恢复
    static {
        // Runs once when the class loads. It must finish before any native method below is called,
        // or that call fails with UnsatisfiedLinkError.
        fixHelper.fixfunc(new int[]{11230, 11231, 11232, 11233, 11234, 11235, 11236, 11237, 11238, 11239, 11240, 11241,
                11242, 11243, 11244, 11245, 11246, 11247, 11248});
    }

    /**
     * Static accessors for the numbered helper classes. Each one only reads a field or forwards a
     * call with its arguments unchanged.
     */
    static ListView access$3(ManChannel channel) {
        return channel.channellist;
    }

    static ManListAdapter access$0(ManChannel channel) {
        return channel.adapter;
    }

    static String access$4(ManChannel channel) {
        return channel.retid;
    }

    static void access$5(ManChannel channel, int position) {
        channel.HideSHowChannel(position);
    }

    static void access$2(ManChannel channel, int flag) {
        channel.LeftorRight(flag);
    }

    static void access$1(ManChannel channel) {
        channel.CountNum();
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void InitView();


    private native void LeftorRight(int flag);

    @Override
    protected native void onResume();

    @Override
    protected native void onPause();

    private native void InitListener();

    // 统计频道数量
    private native void CountNum();

    public native void refreshView(String typeid, int TidPist);

    private native void HideSHowChannel(int position);

    private native void updateIndex(String retid2);

    public native void changeList(int clickid);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode,
                                           Intent data);


    @Override
    public native void onBackPressed();



    // 显示频道
    public native void ShowChannels(View view);

    // 隐藏频道
    public native void HideChannels(View view);

    public native void hide_show(View view);

    //导入
    public native void Daoru(View view);

    public native void CustomPass(View view);

    /**
     * Package-private and null until assigned.
     */
    Handler handler;

}
