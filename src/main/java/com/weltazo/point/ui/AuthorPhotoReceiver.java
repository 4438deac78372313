/*
 * Turns broadcasts into actions on the AuthorPhotoActivity it was built with. It picks a branch by
 * comparing the intent action against the activity's action constants, the platform connectivity
 * action and the literal "save_login_info". Paging moves the activity's photoPager one item at a
 * time. At the end of the loaded photos, it either asks a new PhotoListTask for the next page or
 * opens AppEnd. Other branches run the admire, reply popup, platform login, cache write and reload
 * paths on the activity, reading and changing its fields such as pageNum and photoListTask
 * directly.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.TipPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

class AuthorPhotoReceiver extends BroadcastReceiver {
    final AuthorPhotoActivity activity;

    AuthorPhotoReceiver(AuthorPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch runs inside one catch of Exception, so a null action (getAction() followed
        // by equals) or a failure inside an activity call is printed and that broadcast is
        // dropped.
        try {
            if (intent.getAction().equals(AuthorPhotoActivity.ACTION_NEXT_PAGE)) {
                // True only when the pager shows the last loaded photo; otherwise the pager just
                // scrolls forward with animation.
                if (activity.photoAdapter.getCount() == (activity.photoPager
                        .getCurrentItem() + 1)) {
                    // The loaded count is compared with pageNum times 10. With pageNum 2, a count
                    // of 20 means the last page came back full, so page 3 is requested; a count of
                    // 17 sends the user to AppEnd instead.
                    if (activity.photoAdapter.getCount() == (activity.pageNum * 10)) {
                        activity.pageNum++;
                        // The new task is stored on the activity before execute(), replacing any
                        // earlier reference.
                        activity.photoListTask = activity.new PhotoListTask(activity.author.getId(), activity.pageNum);
                        activity.photoListTask.execute();
                    } else {
                        Intent it = new Intent(activity,
                                AppEnd.class);
                        activity.startActivity(it);
                    }
                } else
                    activity.photoPager.setCurrentItem(activity.photoPager
                            .getCurrentItem() + 1, true);
            } else if (intent.getAction().equals(AuthorPhotoActivity.ACTION_PREV_PAGE)) {
                // Going back from item 0 does not move the pager; the page_today string is shown
                // as a tip instead.
                if (activity.photoPager.getCurrentItem() == 0) {
                    String tip = activity.getResources().getString(
                            R.string.page_today);
                    Navigator.showTip(activity, tip);
                } else
                    activity.photoPager.setCurrentItem(activity.photoPager
                            .getCurrentItem() - 1, true);
            } else if (intent.getAction().equals(AuthorPhotoActivity.ACTION_ADMIRE)) {
                // The first-admire tip appears once. markTipShown stops it reappearing, while the
                // admire itself always runs.
                if (activity.tipPrefs.shouldShowTip()) {
                    String tip = activity.getResources().getString(
                            R.string.first_do_admire);
                    TipPopup.create(activity, tip).showAtLocation(
                            activity.photoPager, Gravity.CENTER, 0, 0);
                    activity.tipPrefs.markTipShown();
                }
                activity.admirePhoto();
            } else if (intent.getAction().equals(AuthorPhotoActivity.ACTION_REPLY_COMMENT)) {
                Item info = (Item) intent.getSerializableExtra("reply_info");
                // The popup, anchored to the comments list view, opens only while the activity is
                // not paused; a reply broadcast during a pause is dropped.
                if (!activity.paused)
                    activity.showCommentPopup(
                            activity.findViewById(R.id.comments_listView), info);
            } else if (intent.getAction().equals(AuthorPhotoActivity.ACTION_LOGIN_QQ)) {
                activity.loginPlatform(SHARE_MEDIA.QQ);
            } else if (intent.getAction().equals(AuthorPhotoActivity.ACTION_LOGIN_SINA)) {
                activity.loginPlatform(SHARE_MEDIA.SINA);
            } else if (intent.getAction().equals(
                    AuthorPhotoActivity.ACTION_LOGIN_WEIXIN)) {
                activity.loginPlatform(SHARE_MEDIA.WEIXIN);
            } else if (intent.getAction().equals(
                    AuthorPhotoActivity.ACTION_SAVE_LOOKED_IMAGES)) {
                // Key is "last_read_photo_" plus StringUtil.today(), so an entry is
                // overwritten only when that string repeats.
                String today = StringUtil.today();
                activity.app.writeCacheObject(activity.currentPhoto, "last_read_photo_"
                        + today);
            } else if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The head and photos are loaded again only if the no-network image is showing
                // and the activity is not paused.
                if (activity.noNetImage.getVisibility() == View.VISIBLE
                        && !activity.paused)
                    activity.loadHeadAndPhotos();

            } else if (intent.getAction().equals("save_login_info")) {
                // Unlike the connectivity branch, this reload runs without checking the no-network
                // image or the paused flag.
                activity.loadHeadAndPhotos();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
