/*
 * Dialog that decodes the chosen image in its constructor, shows it, and on the OK button uploads
 * it through UserApi as the logged-in user's icon. The upload result goes to an
 * AvatarUploadCallback that is given this dialog and a new ProgressDialog. updateLoginedUser is
 * the path by which an updated user reaches the caller's callback.
 */
package com.umeng.comm.ui.picker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.request.UserApi;
import com.umeng.comm.core.utils.ResourceHelper;
import com.umeng.comm.core.utils.ResourceHelper.ResourceType;

/**
 * 修改头像：解码并显示选中的图片，确定后上传为登录用户的头像，成功后把更新的用户交给回调
 */
public class AvatarEditDialog extends Dialog implements View.OnClickListener {

    /** 选中的图片 */
    Uri imageUri;
    /**
     * Decoded once in the constructor; it is null when the URI could not be opened or decoded.
     */
    private Bitmap avatar;
    private ResultCallback<CommUser> callback;

    public AvatarEditDialog(Context context, Uri imageUri, ResultCallback<CommUser> callback) {
        super(context);
        // imageUri must be set before the decode below, because UriBitmapDecoder reads it from
        // this dialog.
        this.imageUri = imageUri;
        this.callback = callback;
        setContentView(ResourceHelper.getResourceId(ResourceType.LAYOUT, "umeng_comm_avatar_dialog"));
        ImageView imageView = (ImageView) findViewById(ResourceHelper.getResourceId(ResourceType.ID,
                "umeng_comm_avatar_image"));
        // Decoding runs at full size on the thread that constructs the dialog.
        avatar = new UriBitmapDecoder(this).decode(new BitmapFactory.Options());
        imageView.setImageBitmap(avatar);
        findViewById(ResourceHelper.getResourceId(ResourceType.ID, "umeng_comm_avatar_ok"))
                .setOnClickListener(this);
    }

    /**
     * 确定：上传图片
     */
    @Override
    public void onClick(View v) {
        // Each click starts a separate upload with a fresh ProgressDialog.
        new UserApi().uploadIcon(avatar, new AvatarUploadCallback(this, new ProgressDialog(getContext())));
    }

    /**
     * 头像已更新的登录用户交给回调
     */
    void updateLoginedUser(CommUser user) {
        // callback must be non-null; it receives whichever user the upload callback passes in.
        callback.onSuccess(user);
    }
}
