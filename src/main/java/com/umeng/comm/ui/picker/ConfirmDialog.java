/*
 * Shows a two-button alert with the given message. The positive button is labelled from a string
 * resource and runs the caller's listener; the cancel button has no listener, so tapping it only
 * closes the dialog.
 */
package com.umeng.comm.ui.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.umeng.comm.core.utils.ResourceHelper;

public class ConfirmDialog {

    public static void showConfirmDialog(Context context, String message,
            DialogInterface.OnClickListener listener) {
        String ok = ResourceHelper.getString("umeng_comm_ok");
        String cancel = ResourceHelper.getString("umeng_comm_cancel");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(ok, listener);
        builder.setNegativeButton(cancel, null);
        builder.create().show();
    }
}
