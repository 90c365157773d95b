package com.brimerio.ghy.bq.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The older screens' waiting pop: shown over the given screen while a request runs, hidden when it
 * answers. The type argument is taken as the callers pass it.
 */
public class PopDialog {
	private final Context context;
	private Dialog dialog;

	public PopDialog(Context context) {
		this.context = context;
	}

	public void show(Context owner) {
		show(owner, 0, null);
	}

	public void show(Context owner, int type) {
		show(owner, type, null);
	}

	public void show(Context owner, int type, String message) {
		Context c = owner != null ? owner : context;
		if (c instanceof Activity && ((Activity) c).isFinishing()) {
			return;
		}
		hide();
		LinearLayout box = new LinearLayout(c);
		box.addView(new ProgressBar(c));
		if (message != null) {
			TextView text = new TextView(c);
			text.setText(message);
			box.addView(text);
		}
		dialog = new Dialog(c);
		dialog.setCancelable(false);
		dialog.setContentView(box);
		dialog.show();
	}

	public void hide() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
