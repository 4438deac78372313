/*
 * Calls finish() on the AppEnd it holds whenever the attached view is clicked.
 */
package com.weltazo.point.ui;

import android.view.View;

class EndClickListener implements View.OnClickListener {
    final AppEnd appEnd;

    EndClickListener(final AppEnd appEnd) {
        this.appEnd = appEnd;
    }
    
    public void onClick(final View v) {
        this.appEnd.finish();
    }
}
