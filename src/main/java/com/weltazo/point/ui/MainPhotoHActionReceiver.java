/*
 * Turns broadcasts into actions on MainPhotoHActivity by matching the intent action against the
 * activity's action constants, the system connectivity action and the literal "save_login_info".
 * Swipe actions move the photo pager, or at its end load the next page through a new PageLoadTask.
 * Up admires the photo, down opens the comment list or comment input, and the login actions start
 * a platform login. The remaining actions cache the current photo, reload the head and photos, or
 * prefetch comments. The receiver reads and writes activity fields such as page, loadTask and
 * paused directly.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.TipPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

class MainPhotoHActionReceiver extends BroadcastReceiver {
    final MainPhotoHActivity activity;

    MainPhotoHActionReceiver(MainPhotoHActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from a branch is caught and printed below, so a failing action never
        // propagates out of onReceive.
        try {
            if (intent.getAction().equals(MainPhotoHActivity.actionLeft)) {
                // 用户左划了
            activity.firstTipText.setVisibility(View.GONE);
                // The pager is on its last item when the count equals the current index plus one.
                // For example, with 10 photos index 9 is last, so the swipe tries to load more
                // instead of moving.
                if (activity.photoAdapter.getCount() == (activity.pager
                        .getCurrentItem() + 1)) {
                    // 当前已经是最后一张图片

                    if (activity.page < activity.listType.getPageCount()) {
                        // 继续加载下一页
                        activity.page++;
                        // page is incremented before the task is built, and each load gets a fresh
                        // PageLoadTask stored in loadTask, which replaces the earlier reference.
                        activity.loadTask = activity.new PageLoadTask(activity.listType);
                        activity.loadTask.execute();
                    } else {
                        // With every page loaded, list types 1 and 2 open AppEnd and type 5 shows
                        // a tip. Any other type leaves the swipe with no visible effect.
                        if (activity.listType.getType() == 1
                                || activity.listType.getType() == 2) {
                            // 无法加载更多了
                            Intent endIntent = new Intent(activity, AppEnd.class);
                            activity.startActivity(endIntent);
                        } else if (activity.listType.getType() == 5) {
                            Navigator.showTip(activity, "请看下一位的内容");
                        }
                    }

                } else {
                    // Not yet at the end, so the pager moves one item forward with a smooth
                    // scroll.
                    activity.pager.setCurrentItem(activity.pager
                            .getCurrentItem() + 1, true);
                }
            } else if (intent.getAction().equals(MainPhotoHActivity.actionRight)) {
                // 用户右划了
                if (activity.pager.getCurrentItem() == 0) {
                    // At index 0 there is no earlier item, so the page_today tip is shown instead
                    // of moving.
                    String tip = activity.getResources().getString(R.string.page_today);
                    Navigator.showTip(activity, tip);

                } else {
                    activity.pager.setCurrentItem(activity.pager
                            .getCurrentItem() - 1, true);

                }
            } else if (intent.getAction().equals(MainPhotoHActivity.actionUp)) {
                // 近期首次使用 则需提示
                if (activity.guideHelper.shouldShowTip()) {
                    // The admire hint appears only on first use, and markTipShown stops it
                    // reappearing. The admire itself runs either way.
                    String text = activity.getResources().getString(R.string.first_do_admire) ;
                    TipPopup.create(activity, text).showAtLocation(activity.pager, Gravity.CENTER, 0, 0);
                    activity.guideHelper.markTipShown();
                }
                activity.admirePhoto();
            } else if (intent.getAction().equals(MainPhotoHActivity.actionDown)) {
                Item reply = (Item) intent
                        .getSerializableExtra("reply_info");
                // Only while the activity is not paused: a swipe down (no reply) opens the comment
                // list, a reply picked on a comment opens the comment input.
                if (!activity.paused && reply == null) {
                    Navigator.openCommentList(activity, activity.currentPhoto);
                } else if (!activity.paused) {
                    activity.showCommentInput(activity.findViewById(R.id.comments_listView), reply);
                }
            } else if (intent.getAction().equals(MainPhotoHActivity.loginQq)) {
                // The three login actions differ only in the SHARE_MEDIA value passed to
                // loginPlatform.
                activity.loginPlatform(SHARE_MEDIA.QQ);
            } else if (intent.getAction().equals(MainPhotoHActivity.loginSina)) {
                activity.loginPlatform(SHARE_MEDIA.SINA);
            } else if (intent.getAction().equals(MainPhotoHActivity.loginWeixin)) {
                activity.loginPlatform(SHARE_MEDIA.WEIXIN);
            } else if (intent.getAction().equals(MainPhotoHActivity.saveLookedImages)) {
                // The cache key ends in today's date from StringUtil.today, so each day gets its
                // own key, and a later write on the same day replaces that day's entry.
                String date = StringUtil.today();
                activity.app.writeCacheObject(activity.currentPhoto,
                        "last_read_photo_" + date);
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (activity.noNetImage.getVisibility() == View.VISIBLE
                        && !activity.paused) {
                    // The head and photos are loaded again on a connectivity change only when the
                    // no-network image is showing and the activity is not paused.
                    activity.loadHeadAndPhotos();
                }

            } else if (intent.getAction().equals("save_login_info")) {
                // This reload is unconditional, unlike the connectivity branch, which requires the
                // no-network image to be visible and the activity not paused.
                activity.loadHeadAndPhotos();
            } else if (intent.getAction().equals(MainPhotoHActivity.actionLoadData)) {
                // The photo comes from the mPhoto extra rather than currentPhoto, so comments can
                // be prefetched for a photo other than the one shown.
                Card photo = (Card) intent.getSerializableExtra("mPhoto");
                activity.prefetchComments(photo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
