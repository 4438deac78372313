/*
 * Stand-in for the Umeng social SDK's Sina Weibo handler.
 */
package com.umeng.socialize.sso;

public class i extends u {

    public i() {
        super(5659);
    }
}
