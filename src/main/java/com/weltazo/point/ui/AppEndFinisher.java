/*
 * A Runnable that calls finish() on the AppEnd it was given whenever it is run.
 */
package com.weltazo.point.ui;

class AppEndFinisher implements Runnable {
    final AppEnd appEnd;

    AppEndFinisher(AppEnd appEnd) {
        this.appEnd = appEnd;
    }

    @Override
    public void run() {
        this.appEnd.finish();
    }
}
