/*
 * Shared by the SDK tests: reply turns a callback-based request into a blocking call, and logIn
 * signs in a new user the way the app does. Callbacks are posted to the main looper, which under
 * Robolectric runs only when idled, so reply keeps idling it while it waits.
 */
package com.umeng.comm.core.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.response.LoginUserResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/** What the community SDK tests share: waiting for a callback, and logging in as a caller does. */
public final class CommunityCalls {

    private CommunityCalls() {
    }

    /** The reply that the request's callback gets on the main thread (10 s at most). */
    public static <T> T reply(Consumer<ResultCallback<T>> request) throws Exception {
        // Every reply is collected here, so a callback that fires more than once can be caught.
        List<T> replies = new ArrayList<>();
        request.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T reply) {
                replies.add(reply);
            }
        });
        // Up to 1000 rounds of 10 ms sleep plus a main-looper idle, about 10 s in all, stopping at
        // the first reply.
        for (int i = 0; i < 1000 && replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails when nothing came in time, or when more than one reply had arrived by the last
        // idle.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    /** Logs in through the SDK as a new QQ user and keeps the user the server gives, as a caller does. */
    public static CommUser logIn(String name) throws Exception {
        CommUser user = new CommUser(UUID.randomUUID().toString());
        user.name = name;
        user.source = Source.QQ;
        LoginUserResponse login = reply(c -> new UserApi().postUser(user, c));
        // This makes later requests go as this user and replaces any earlier login.
        CommConfig.getConfig().loginedUser = login.data;
        return login.data;
    }
}
