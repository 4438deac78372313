/*
 * Stand-in for the Umeng social SDK's parameters of a login with a token: the platform account
 * whose token it is.
 */
package com.umeng.socialize.model;

public class TokenParams {

    public final Platform platform;

    public TokenParams(Platform platform) {
        this.platform = platform;
    }
}
