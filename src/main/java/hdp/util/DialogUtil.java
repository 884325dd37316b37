/*
 * Builds CustomDialogBuilder dialogs from either strings or string resource ids. Every overload
 * ends in the six-argument String version, passing null for a title or cancel text it lacks. The
 * int overloads resolve their ids with context.getString before delegating.
 */
package hdp.util;

import android.app.Dialog;
import android.content.Context;

import com.ali.fixHelper;

import hdp.widget.CustomDialogBuilder;
import hdp.widget.OnDialogListener;

public class DialogUtil {
    static {
        fixHelper.fixfunc(new int[]{6599, 1});
    }

    public DialogUtil() {
    }

    /**
     * Passes null for both the title and the cancel text, giving a dialog with no title and one
     * button.
     */
    public static Dialog getDialog(Context context, String content, String txtOk, OnDialogListener dialogListener) {
        return getDialog(context, null, content, txtOk, null, dialogListener);
    }

    public static Dialog getDialog(Context context, String title, String content, String txtOk,
                                   OnDialogListener dialogListener) {
        return getDialog(context, title, content, txtOk, null, dialogListener);
    }

    /**
     * A title id of 0 or below means no title. The content, OK and cancel ids are resolved
     * unconditionally, so each must be a valid string resource, or getString throws.
     */
    public static Dialog getDialog(Context context, int resourseTitle, int resourseContent, int resourseBtnOk,
                                   int resourseBtnCancel, OnDialogListener dialogListener) {
        String title = resourseTitle > 0 ? context.getString(resourseTitle) : null;
        String content = context.getString(resourseContent);
        String txtOk = context.getString(resourseBtnOk);
        String textCancel = context.getString(resourseBtnCancel);
        return getDialog(context, title, content, txtOk, textCancel, dialogListener);
    }

    /**
     * Resolves only the content and OK ids; the title and cancel text stay null.
     */
    public static Dialog getDialog(Context context, int resourseContent, int resourseBtnOk,
                                   OnDialogListener dialogListener) {
        String content = context.getString(resourseContent);
        String txtOk = context.getString(resourseBtnOk);
        return getDialog(context, null, content, txtOk, null, dialogListener);
    }

    /**
     * The same title rule as above, with the cancel text always null.
     */
    public static Dialog getDialog(Context context, int resourseTitle, int resourseContent, int resourseBtnOk,
                                   OnDialogListener dialogListener) {
        String title = resourseTitle > 0 ? context.getString(resourseTitle) : null;
        String content = context.getString(resourseContent);
        String txtOk = context.getString(resourseBtnOk);
        return getDialog(context, title, content, txtOk, null, dialogListener);
    }

    /**
     * Every overload goes through this method, so all of them share the fixed Dialog style and
     * whatever create(context) returns.
     */
    public static Dialog getDialog(Context context, String title, String content, String txtOk, String textCancel,
                                   OnDialogListener dialogListener) {
        Dialog dialog = new CustomDialogBuilder()
                .setStyle(com.hdp.R.style.Dialog)
                .setTitle(title)//title  can be null
                .setTextBtn1(txtOk)//btn1 can be null
                .setTextBtn2(textCancel)  // btn2  can be null
                .setContent(content)
                .setDialogListener(dialogListener)
                .create(context);
        return dialog;
    }


}
