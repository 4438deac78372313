/*
 * Receives the result of a share started by shareToPlatform. On code 200 it raises the share count
 * on the Card and the label, then starts ShareCountRunnable to record it on the server; any other
 * code builds a failure tip that carries the code.
 */
package com.weltazo.point.fragment;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final PhotoDetailFragment fragment;

    ShareResultListener(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity postInfo) {
        String showText = fragment.getResources().getString(R.string.share_success);
        if (eCode != 200) {
            showText = fragment.getResources().getString(R.string.share_failed) + " [" + eCode + "]";
        } else {
            // A share count that does not parse skips both the local increment and the server
            // call, but the success tip still shows.
            try {
                int count = Integer.parseInt(fragment.photo.getShareAmount());
                fragment.photo.setShareAmount(String.valueOf(count + 1));
                fragment.shareTextView.setText(String.valueOf(count + 1));
                //分享更改到服务器
                new Thread(new ShareCountRunnable(this)).start();
            } catch (Exception ignored) {
            }
        }
        // Runs in both cases, with the success or failure text chosen above.
        Navigator.showTip(fragment.getActivity(), showText);
    }
}
