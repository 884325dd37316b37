/*
 * Feeds a grid one cell per app. getView reuses or inflates an app_grid_item cell, has the image
 * loader fetch the icon with the shared display options, and fills in the name and the state text.
 * Apps and states are read by the same position, so states must hold at least as many entries as
 * apps. The adapter keeps the lists it is given, so later changes to them show after
 * notifyDataSetChanged.
 */
package hdp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hdp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import hdp.javabean.AppInfo;

import java.util.List;

/**
 * Shows the apps of one grid: icon, name and the state text at the same position of states.
 */
public class AppAdapter extends BaseAdapter {
	private List<AppInfo.NetApp> apps;
	private List<String> states;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public AppAdapter(List<AppInfo.NetApp> apps, List<String> states, ImageLoader imageLoader,
			DisplayImageOptions options) {
		this.apps = apps;
		this.states = states;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	public int getCount() {
		return apps.size();
	}

	public Object getItem(int position) {
		return apps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is a cell the grid offers for reuse; a new one is inflated only when none is
		// offered.
		if (convertView == null)
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_grid_item, parent, false);
		AppInfo.NetApp app = apps.get(position);
		imageLoader.displayImage(app.icon, (ImageView) convertView.findViewById(R.id.app_icon), options);
		((TextView) convertView.findViewById(R.id.app_name)).setText(app.name);
		((TextView) convertView.findViewById(R.id.app_state)).setText(states.get(position));
		return convertView;
	}
}
