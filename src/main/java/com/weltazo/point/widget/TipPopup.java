/*
 * Shows white text on a translucent dark background, centred over the activity's window, and
 * closes it 1.5 s later through a delayed main-thread post. create builds the tip, and show
 * chooses its form. A live activity gets the PopupWindow. Any other context gets a short Toast,
 * and so does an activity that is finishing.
 */
package com.weltazo.point.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short tip in the middle of the screen that closes by itself. Shown from a context that has no
 * window (the application), it is a toast.
 */
public class TipPopup extends PopupWindow {

	private static final long SHOW_TIME_MS = 1500;

	private final Context context;
	private final String text;

	private TipPopup(Context context, String text) {
		super(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.context = context;
		this.text = text;
		TextView view = (TextView) getContentView();
		view.setText(text);
		view.setTextColor(Color.WHITE);
		// 12 dp of padding converted to pixels: at density 2 this is 24 px.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		setBackgroundDrawable(new ColorDrawable(0xCC000000));
	}

	public static TipPopup create(Context context, String text) {
		return new TipPopup(context, text);
	}

	public void show() {
		// Only a live activity supplies the decor view the popup is anchored to; otherwise the
		// same text goes out as a toast.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		} else {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showAtLocation(android.view.View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// Every showAtLocation call schedules its own close, including calls made from outside
		// show. The isShowing check skips the dismiss when the popup has already closed.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isShowing())
					dismiss();
			}
		}, SHOW_TIME_MS);
	}
}
