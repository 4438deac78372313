package com.weltazo.point.ui;

import android.util.Log;

import com.weltazo.point.util.HomeWatcher;
import com.weltazo.point.util.StringUtil;

class HomeKeyListener implements HomeWatcher.OnHomePressedListener {
    final NMainActivity activity;

    HomeKeyListener(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * A Home press stores the current time in lastBackTime and sets hasPendingAdmire. A long press
     * only logs.
     */
    @Override
    public void onHomePressed() {
        Log.e("point.main", "onHomePressed");
        this.activity.lastBackTime = System.currentTimeMillis();
        StringUtil.today();
        this.activity.hasPendingAdmire = true;
    }

    @Override
    public void onRecentAppsPressed() {
        Log.e("point.main", "onHomeLongPressed");
    }
}
