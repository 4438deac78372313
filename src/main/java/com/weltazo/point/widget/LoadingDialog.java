/*
 * A ProgressDialog without a progress value that a touch outside does not close.
 */
package com.weltazo.point.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning wait dialog.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setIndeterminate(true);
		setCanceledOnTouchOutside(false);
	}
}
