/*
 * Handles an avatar upload for an AvatarEditDialog. The progress dialog shows when the request
 * starts and is dismissed when a response arrives. On a success code, the returned text becomes
 * the logged-in user's icon URL. The user is then passed to the owner, saved locally and updated,
 * and the edit dialog closes. Any other result shows a failure toast and leaves the dialog open.
 */
package com.umeng.comm.ui.picker;

import android.app.ProgressDialog;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.net.UResponse;
import com.umeng.comm.core.response.TextResponse;
import com.umeng.comm.core.utils.IoUtils;
import com.umeng.comm.core.utils.Logger;
import com.umeng.comm.core.utils.ToastUtils;
import com.umeng.comm.ui.utils.UserUtils;

/**
 * 头像上传结果回调
 */
class AvatarUploadCallback extends ApiCallbacks.ResultCallback<TextResponse>{
    final AvatarEditDialog owner;
    final ProgressDialog progressDialog;

    AvatarUploadCallback(AvatarEditDialog owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onStart() {
        progressDialog.show();
    }

    @Override
    public void onSuccess(TextResponse response) {
        progressDialog.dismiss();
        // A null response and a non-success error code both go to the failure toast.
        if (response != null && response.errCode == UResponse.SUCCESS_CODE) {
            Logger.info("", "头像更新成功 : " + response.jsonObject.toString());
            //保存之后的用户资料
            CommUser user = CommConfig.getConfig().loginedUser;
            // The user object taken from the config is changed in place, so loginedUser already
            // holds the new URL before the later calls.
            user.iconUrl = response.text;
            Logger.info("", "#### 登录用户的头像 : " + CommConfig.getConfig().loginedUser.iconUrl);
            owner.updateLoginedUser(user);
            IoUtils.saveUser(owner.getContext(), user);

            UserUtils.updateUser(owner.getContext(), user);
            owner.dismiss();
        } else {
            ToastUtils.show(owner.getContext(), "头像更新失败~");
        }
    }
}
