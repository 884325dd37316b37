/*
 * On any broadcast it receives, opens StartActivity with that broadcast's action; NEW_TASK is
 * required because a receiver's context has no activity task to start into.
 */
package hdp.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app when the box has booted; StartActivity's CheckBoot goes on only when the "start
 * with the box" setting is on.
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startActivity(new Intent(context, StartActivity.class).setAction(intent.getAction())
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
