/*
 * Handles a dialog button click as a logout: it clears the app's session, makes the main activity
 * refresh its login display, then shows the success tip.
 */
package com.weltazo.point.ui;

import android.content.DialogInterface;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final NMainActivity activity;

    ExitDialogListener(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is never checked, so any button of the dialog logs the user out.
        this.activity.app.clearSession();
        this.activity.refreshLoginState();
        Navigator.showTip(this.activity, this.activity.getResources().getString(R.string.exist_success));
    }
}
