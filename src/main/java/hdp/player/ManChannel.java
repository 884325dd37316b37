package hdp.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.google.gson.Gson;
import com.hdp.R;

import hdp.adapter.ManListAdapter;
import hdp.javabean.LiveChannelInfo;
import hdp.javabean.LiveTypeInfo;
import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;

import java.util.ArrayList;
import java.util.Arrays;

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
    /** What the workers tell the handler: hide states stored, or an import done (arg1 channels). */
    static final int REFRESH = 0, IMPORTED = 1;
    /** The address typed in and the custom list it goes into, for the import worker ($8). */
    String passurl, passtid;

    // 热修复的注册调用，其替身什么也不做
    static {
        // Runs once when the class loads.
        fixHelper.fixfunc(new int[]{11230, 11231, 11232, 11233, 11234, 11235, 11236, 11237, 11238, 11239, 11240, 11241,
                11242, 11243, 11244, 11245, 11246, 11247, 11248});
    }

    /**
     * Static accessors for the numbered helper classes. Each one only reads a field or forwards a
     * call with its arguments unchanged.
     */
    static ListView getChannellist(ManChannel channel) {
        return channel.channellist;
    }

    static ManListAdapter getAdapter(ManChannel channel) {
        return channel.adapter;
    }

    static String getRetid(ManChannel channel) {
        return channel.retid;
    }

    static void HideSHowChannel(ManChannel channel, int position) {
        channel.HideSHowChannel(position);
    }

    static void LeftorRight(ManChannel channel, int flag) {
        channel.LeftorRight(flag);
    }

    static void CountNum(ManChannel channel) {
        channel.CountNum();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_channel);
        handler = new ManChannel$1(this);
        InitView();
        InitListener();
    }

    private void InitView() {
        channellist = (ListView) findViewById(R.id.channellist);
        allcocunt = (TextView) findViewById(R.id.allcocunt);
        hidenum = (TextView) findViewById(R.id.hidenum);
        chleft = (ImageView) findViewById(R.id.chleft);
        chright = (ImageView) findViewById(R.id.chright);
        channelname = (Button) findViewById(R.id.channelname);
        channelTypeList = LiveDataHelper.getInstance(this).getTypeList(true);
        changeList(0);
    }


    /** flag -1: the type before, 1: the one after (round). */
    private void LeftorRight(int flag) {
        changeList((tidIndex + flag + channelTypeList.size()) % channelTypeList.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void InitListener() {
        chleft.setOnClickListener(new ManChannel$2(this));
        chright.setOnClickListener(new ManChannel$3(this));
        channelname.setOnClickListener(new ManChannel$4(this));
        channelname.setOnKeyListener(new ManChannel$5(this));
        channellist.setOnItemClickListener(new ManChannel$6(this));
    }

    // 统计频道数量
    private void CountNum() {
        int hidden = 0;
        for (LiveChannelInfo info : liveInfos)
            hidden += info.hide;
        allcocunt.setText(getString(R.string.manage_count, liveInfos.size()));
        hidenum.setText(getString(R.string.manage_hidenum, hidden));
    }

    /** Shows type typeid (at tidPosition in the types) with all its channels, hidden ones too. */
    public void refreshView(String typeid, int tidPosition) {
        channelname.setText(channelTypeList.get(tidPosition).tname);
        liveInfos = LiveDataHelper.getInstance(this).ManageByTid(typeid);
        adapter = new ManListAdapter(this, liveInfos);
        channellist.setAdapter(adapter);
        CountNum();
    }

    /** Hides the channel at position, or shows it again when hidden. */
    private void HideSHowChannel(int position) {
        LiveChannelInfo info = liveInfos.get(position);
        info.hide = 1 - info.hide;
        new Thread(new ManChannel$7(this, new ArrayList<LiveChannelInfo>(Arrays.asList(info)))).start();
    }

    /** Shows type tid again after the types were reloaded (the first type when it is gone). */
    private void updateIndex(String tid) {
        int index = 0;
        for (int i = 0; i < channelTypeList.size(); i++)
            if (channelTypeList.get(i).tid.equals(tid))
                index = i;
        changeList(index);
    }

    /** Shows the type at index in the types. */
    public void changeList(int index) {
        tidIndex = index;
        retid = channelTypeList.get(index).tid;
        refreshView(retid, index);
    }

    /** A list came in (FileList, or the typed address): the types are read again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                           Intent data) {
        if (resultCode == RESULT_OK) {
            channelTypeList = LiveDataHelper.getInstance(this).getTypeList(true);
            updateIndex(retid);
        }
    }


    /** Back to the player, which reloads its lists. */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }



    // 显示频道
    public void ShowChannels(View view) {
        setHide(0);
    }

    // 隐藏频道
    public void HideChannels(View view) {
        setHide(1);
    }

    /** Hides (1) or shows (0) every channel of the type shown. */
    private void setHide(int hide) {
        for (LiveChannelInfo info : liveInfos)
            info.hide = hide;
        new Thread(new ManChannel$7(this, liveInfos)).start();
    }

    /** Hides the recently watched type, or shows it again. */
    public void hide_show(View view) {
        LiveDataHelper data = LiveDataHelper.getInstance(this);
        data.updateTypeinfo(DBHelper.LAST_TNAME);
        Toast.makeText(this, data.getChannelListByTid(DBHelper.LAST_TNAME).isEmpty() ? R.string.manage_last_hidden
                : R.string.manage_last_shown, Toast.LENGTH_SHORT).show();
    }

    //导入
    public void Daoru(View view) {
        startActivityForResult(new Intent(this, FileList.class), 1);
    }

    /** Asks for the address of a list; the button pressed names the custom list it goes into ($9). */
    public void CustomPass(View view) {
        EditText input = new EditText(this);
        ManChannel$9 listener = new ManChannel$9(this, input);
        new AlertDialog.Builder(this).setTitle(R.string.manage_address).setView(input)
                .setPositiveButton(DBHelper.CUSTOM_TNAME01, listener).setNegativeButton(DBHelper.CUSTOM_TNAME02, listener)
                .setNeutralButton(DBHelper.CUSTOM_TNAME03, listener).show();
    }

    /**
     * Package-private and null until assigned.
     */
    Handler handler;

}
