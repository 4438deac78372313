/*
 * Routes broadcasts to the main activity by action. Left and right move through the photo pager,
 * and left also loads further pages. Up admires the photo, down opens comment input, and the login
 * actions start a platform login. Another action caches the last read photo. Connectivity and
 * login changes refresh the login state. The whole body runs inside one try, so any exception is
 * printed and the rest of that broadcast is skipped.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.TipPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

class MainBroadcastReceiver extends BroadcastReceiver {
    final NMainActivity activity;

    MainBroadcastReceiver(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals(NMainActivity.ACTION_LEFT)) {
                Log.d("broadcast", " on receive broadcast action left");
                if (this.activity.slideMenu.isClosed()) {
                    // On the last loaded photo, a left swipe loads the page for the next key in
                    // todayKeys while pageIndex is below 14. For example, 13 becomes 14 and loads
                    // todayKeys.get(14), so keys 0 to 14 are used. At 14 the AppEnd screen opens
                    // instead.
                    if (this.activity.photoAdapter.getCount() == this.activity.photoPager.getCurrentItem() + 1) {
                        if (this.activity.pageIndex < 14) {
                            this.activity.pageIndex = this.activity.pageIndex + 1;
                            // The key goes to the constructor, so execute gets an empty array. The
                            // new task is kept in photoLoadTask on the activity.
                            this.activity.photoLoadTask = this.activity.new PhotoLoadTask(this.activity.todayKeys.get(this.activity.pageIndex));
                            this.activity.photoLoadTask.execute(new String[0]);
                        } else {
                            Intent endIntent = new Intent(this.activity, AppEnd.class);
                            this.activity.startActivity(endIntent);
                        }
                    } else {
                        // Before the last loaded photo, a left swipe only animates to the next
                        // item.
                        this.activity.photoPager.setCurrentItem(this.activity.photoPager.getCurrentItem() + 1, true);
                    }
                } else {
                    // While the slide menu is open, a left swipe only closes it and hides the
                    // touch mask.
                    this.activity.slideMenu.closeMenu();
                    this.activity.touchMaskView.setVisibility(View.GONE);
                }
            } else if (intent.getAction().equals(NMainActivity.ACTION_RIGHT)) {
                // At item 0 there is no earlier item to move to, so a tip is shown in place of a
                // page change.
                if (this.activity.photoPager.getCurrentItem() == 0) {
                    String message = this.activity.getResources().getString(R.string.page_today);
                    Navigator.showTip(this.activity, message);
                } else {
                    this.activity.photoPager.setCurrentItem(this.activity.photoPager.getCurrentItem() - 1, true);
                }
            } else if (intent.getAction().equals(NMainActivity.ACTION_UP)) {
                // The tip appears centred over the pager and is marked shown before admire()
                // runs.
                if (this.activity.tipHelper.shouldShowTip()) {
                    String tip = this.activity.getResources().getString(R.string.first_do_admire);
                    TipPopup.create(this.activity, tip).showAtLocation(this.activity.photoPager, Gravity.CENTER, 0, 0);
                    this.activity.tipHelper.markTipShown();
                }
                this.activity.admire();
            } else if (intent.getAction().equals(NMainActivity.ACTION_DOWN)) {
                // The reply target travels as a serializable extra under reply_info and is null
                // when absent. The comment input opens only while the activity is not paused.
                Item item = (Item) intent.getSerializableExtra("reply_info");
                if (!this.activity.isPaused) {
                    this.activity.showCommentInput(this.activity.findViewById(R.id.comments_listView), item);
                }
            } else if (intent.getAction().equals(NMainActivity.ACTION_LOGIN_QQ)) {
                this.activity.loginWithPlatform(SHARE_MEDIA.QQ);
            } else if (intent.getAction().equals(NMainActivity.ACTION_LOGIN_SINA)) {
                this.activity.loginWithPlatform(SHARE_MEDIA.SINA);
            } else if (intent.getAction().equals(NMainActivity.ACTION_LOGIN_WEIXIN)) {
                this.activity.loginWithPlatform(SHARE_MEDIA.WEIXIN);
            } else if (intent.getAction().equals(NMainActivity.ACTION_SAVE_LOOKED_IMAGES)) {
                // The cache key is the fixed prefix followed by the value of StringUtil.today(),
                // so each such value gets its own entry.
                String dateKey = StringUtil.today();
                this.activity.app.writeCacheObject(this.activity.lastReadPhoto, "last_read_photo_" + dateKey);
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // After a connectivity change, data for the first key reloads only while the
                // no-network view is visible and the activity is not paused; the login state
                // refreshes either way.
                if (this.activity.noNetView.getVisibility() == View.VISIBLE) {
                    if (!this.activity.isPaused) {
                        this.activity.reloadDataFromServer(this.activity.todayKeys.get(0));
                    }
                }
                this.activity.refreshLoginState();
            } else if (intent.getAction().equals("save_login_info")) {
                this.activity.refreshLoginState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
