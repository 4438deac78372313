/*
 * Background job that asks the app to refresh the recommended tags; an ApiException is printed and
 * dropped, so the caller gets no result or signal.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class RefreshTask implements Runnable {

    final  NMainActivity  activity;
    RefreshTask(NMainActivity activity)
    {
        this.activity =   activity;
    }
    @Override
    public void run() {
        try {
            activity.app.refreshRecommendedTags();
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

}
