/*
 * Collects a style, title, content, two button labels and a listener through chained setters;
 * create then sets custom_dialog as the content of a Dialog in that style. Each text view or
 * button is hidden when its text is null, so a one-button dialog leaves textBtn2 unset. A click
 * only reports 1 or 2 to the listener, which must dismiss the dialog itself.
 */
package hdp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hdp.R;

/**
 * Builds a Dialog in the given style: a title (may be null), the content and up to two buttons
 * whose clicks reach the listener.
 */
public class CustomDialogBuilder {
	private int style;
	private String title, content, textBtn1, textBtn2;
	private OnDialogListener dialogListener;

	public CustomDialogBuilder setStyle(int style) {
		this.style = style;
		return this;
	}

	public CustomDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public CustomDialogBuilder setContent(String content) {
		this.content = content;
		return this;
	}

	public CustomDialogBuilder setTextBtn1(String textBtn1) {
		this.textBtn1 = textBtn1;
		return this;
	}

	public CustomDialogBuilder setTextBtn2(String textBtn2) {
		this.textBtn2 = textBtn2;
		return this;
	}

	public CustomDialogBuilder setDialogListener(OnDialogListener dialogListener) {
		this.dialogListener = dialogListener;
		return this;
	}

	public Dialog create(Context context) {
		final Dialog dialog = new Dialog(context, style);
		dialog.setContentView(R.layout.custom_dialog);
		show((TextView) dialog.findViewById(R.id.dialog_title), title);
		show((TextView) dialog.findViewById(R.id.dialog_content), content);
		int[] buttons = { R.id.dialog_btn1, R.id.dialog_btn2 };
		String[] texts = { textBtn1, textBtn2 };
		for (int i = 0; i < 2; i++) {
			// A final copy taken on each pass gives each anonymous listener its own button number.
			final int which = i + 1;
			Button button = (Button) dialog.findViewById(buttons[i]);
			show(button, texts[i]);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The field is read at click time, so a listener set after create still hears
					// clicks; with none set, a click does nothing.
					if (dialogListener != null)
						dialogListener.onClick(dialog, which);
				}
			});
		}
		return dialog;
	}

	private static void show(TextView view, String text) {
		view.setText(text);
		view.setVisibility(text == null ? View.GONE : View.VISIBLE);
	}
}
