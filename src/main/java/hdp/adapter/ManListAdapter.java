/*
 * Lists one type's channels for the manage screen, one simple_list_item_1 row each, showing
 * number, two spaces and name. A channel whose hide is exactly 1 gets the manage_hidden text
 * appended and grey text; any other value gives white text.
 */
package hdp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hdp.R;

import hdp.javabean.LiveChannelInfo;

import java.util.ArrayList;

/**
 * The channels of one type in the manage screen: number and name, hidden ones greyed and marked.
 */
public class ManListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<LiveChannelInfo> list;

	public ManListAdapter(Context context, ArrayList<LiveChannelInfo> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A row offered for reuse is kept as it is; the cast holds because simple_list_item_1's
		// root view is a TextView.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
		LiveChannelInfo info = list.get(position);
		// Example: num 5, name "News", hide 0 gives "5  News".
		view.setText(info.num + "  " + info.name + (info.hide == 1 ? "  " + context.getString(R.string.manage_hidden) : ""));
		view.setTextColor(info.hide == 1 ? Color.GRAY : Color.WHITE);
		return view;
	}
}
