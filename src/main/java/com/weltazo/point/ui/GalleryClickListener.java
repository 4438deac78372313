/*
 * Click handler for PostPictureActivity's picture-source popup. It closes the popup, then starts a
 * system chooser for picking an image from external media, whose result returns to the activity
 * under request code 200.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Picks a photo from the gallery (request 200); LoadImageThread reads the result.
 */
class GalleryClickListener implements View.OnClickListener {
    final PostPictureActivity activity;
    final PopupWindow popupWindow;

    GalleryClickListener(PostPictureActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the chooser starts, so the popup is not still showing when the user
        // comes back.
        popupWindow.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"), 200);
    }
}
