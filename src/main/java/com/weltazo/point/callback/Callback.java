/*
 * Single-method hook that takes no arguments and returns nothing.
 */
package com.weltazo.point.callback;

public interface Callback {
    void onComplete();
}
