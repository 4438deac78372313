package com.weltazo.point.ui;

import android.util.Log;

import com.weltazo.point.util.HomeWatcher;
import com.weltazo.point.util.StringUtil;

class HomeKeyListener implements HomeWatcher.OnHomePressedListener {
    final MainActivity activity;

    HomeKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * A Home press stores the current time in lastResumeTime and sets needRefresh. A long press
     * only logs.
     */
    @Override
    public void onHomePressed() {
        Log.e("point.main", "onHomePressed");
        this.activity.lastResumeTime = System.currentTimeMillis();
        StringUtil.today();
        this.activity.needRefresh = true;
    }

    @Override
    public void onRecentAppsPressed() {
        Log.e("point.main", "onHomeLongPressed");
    }
}
