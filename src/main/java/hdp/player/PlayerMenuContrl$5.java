/*
 * Confirms the clear-data prompt: it empties the cache dir, drops the live database and clears the
 * epgpref settings. It then shows a notice whose OK restarts the app through $7.
 */
package hdp.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ali.fixHelper;
import com.hdp.R;

import hdp.util.LiveDataHelper;

import java.io.IOException;

import org.apache.commons.io.FileUtils;

class PlayerMenuContrl$5 implements DialogInterface.OnClickListener {
    PlayerMenuContrl menuContrl;

    static {
        fixHelper.fixfunc(new int[]{6746, 6747});
    }

    PlayerMenuContrl$5(PlayerMenuContrl outer) {
        this.menuContrl = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = PlayerMenuContrl.getContext(menuContrl);
        try {
            FileUtils.cleanDirectory(context.getCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
        }
        LiveDataHelper.getInstance(context).DropDB();
        // commit() writes synchronously, so the settings are empty before the notice appears.
        context.getSharedPreferences("epgpref", Context.MODE_PRIVATE).edit().clear().commit();
        // Not cancelable, so OK, and with it the restart, is the only way out.
        new AlertDialog.Builder(context).setMessage(R.string.menu_clear_done).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new PlayerMenuContrl$7(menuContrl)).show();
    }
}
