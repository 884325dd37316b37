/*
 * A dialog over the player that lists one type's channels at a time. show takes the current types
 * from LiveDataHelper, selects the playing channel's type and scrolls to that channel. LEFT and
 * RIGHT step through the types with wrap-around and reload the channel rows each time. Clicking a
 * row dismisses the dialog and hands the current list and the row's position to the player's
 * select.
 */
package hdp.player;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hdp.R;

import hdp.javabean.LiveChannelInfo;
import hdp.javabean.LiveTypeInfo;
import hdp.util.LiveDataHelper;

import java.util.ArrayList;

/**
 * The channel list over the player: a type (LEFT/RIGHT change it) and its channels; choosing one
 * plays it.
 */
public class LiveChannelList extends Dialog implements AdapterView.OnItemClickListener {
	private BaseActivity player;
	private ArrayList<LiveTypeInfo> types;
	private ArrayList<LiveChannelInfo> channels;
	private int typeIndex;
	private TextView typeName;
	private ListView list;

	public LiveChannelList(BaseActivity player) {
		super(player, R.style.Dialog);
		this.player = player;
		setContentView(R.layout.live_channel_list);
		typeName = (TextView) findViewById(R.id.list_type);
		list = (ListView) findViewById(R.id.list_channels);
		list.setOnItemClickListener(this);
	}

	/** Opens on the type and the channel playing, with the types as they are now. */
	public void show(LiveChannelInfo playing) {
		types = LiveDataHelper.getInstance(player).getTypeList();
		// When no tid matches, typeIndex keeps its value from the previous opening, which is 0 the
		// first time.
		for (int i = 0; i < types.size(); i++)
			if (types.get(i).tid.equals(playing.tid))
				typeIndex = i;
		showType(0);
		list.setSelection(BaseActivity.indexOf(channels, playing.num));
		show();
	}

	private void showType(int step) {
		// Adding types.size() keeps the sum non-negative before the modulo: with 5 types, index 0
		// and step -1 give (0 - 1 + 5) % 5 = 4, the last type. types must not be empty.
		typeIndex = (typeIndex + step + types.size()) % types.size();
		typeName.setText(types.get(typeIndex).tname);
		channels = LiveDataHelper.getInstance(player).getChannelListByTid(types.get(typeIndex).tid);
		ArrayList<String> names = new ArrayList<String>();
		for (LiveChannelInfo c : channels)
			names.add(c.num + "  " + c.name);
		list.setAdapter(new ArrayAdapter<String>(player, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)
			return super.onKeyDown(keyCode, event);
		showType(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
		return true;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		player.select(channels, position);
	}
}
