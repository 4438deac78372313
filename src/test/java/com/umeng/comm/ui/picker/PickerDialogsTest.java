/*
 * Drives the friend picker, the location picker and the avatar dialog with the main looper running
 * against TestServer, and checks their rows and results. setUp resets the SDK's location source,
 * starts the server, builds a fresh Activity and logs in Ann. waitFor polls a condition while
 * advancing the main looper, so results from the SDK's background threads get posted. follow and
 * scrollToEnd set up the paging cases.
 */
package com.umeng.comm.ui.picker;

import static com.umeng.comm.core.request.CommunityCalls.logIn;
import static com.umeng.comm.core.request.CommunityCalls.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.AbsListView;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.LocationItem;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.location.DefaultLocationSource;
import com.umeng.comm.core.location.LocationHelper;
import com.umeng.comm.core.net.UResponse;
import com.umeng.comm.core.operation.impl.OperationManager;
import com.umeng.comm.core.request.CommunityCalls;
import com.umeng.comm.core.request.UserApi;
import com.umeng.comm.core.response.UserInfoResponse;
import com.weltazo.point.R;
import com.weltazo.point.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The community SDK's friend and location pickers and its avatar dialog, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    /**
     * Host for the dialogs; each test gets a new one.
     */
    private Activity activity;
    private CommUser me;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the first test as well as after each test, because the source
        // keeps its first fix.
        freshLocationSource();
        TestServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        me = logIn("Ann");
    }

    /** The SDK's location source keeps its first fix for good: none is left from or for another test. */
    @After
    public void freshLocationSource() {
        LocationHelper.getInstance().setLocationSource(new DefaultLocationSource());
    }

    /** Runs the main looper, and the SDK's threads, until done holds (10 s at most). */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Checks the condition first, then moves the main looper's clock on by 10 ms and sleeps 10
        // ms of real time, about 10 s over 1000 rounds.
        for (int i = 0; i < 1000; i++) {
            if (done.call())
                return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Makes count new users, whom I follow. */
    private void follow(int count) throws Exception {
        // All users are logged in first, since each logIn replaces loginedUser; only then is Ann
        // restored so she can follow them all.
        List<CommUser> users = new ArrayList<>();
        for (int i = 0; i < count; i++)
            users.add(logIn("friend " + i));
        CommConfig.getConfig().loginedUser = me;
        for (CommUser user : users)
            assertEquals(0, CommunityCalls.<UResponse>reply(c -> new UserApi().followUser(user, c)).errCode);
    }

    /** Scrolls the list to its last row and lets it rest there, as a user does. */
    private static void scrollToEnd(BaseListDialog<?> dialog) {
        // Selects the last row, idles 100 ms so the list settles, then delivers the idle scroll
        // state by hand; the paging tests rely on that event to load the next page.
        dialog.listView.setSelection(dialog.adapter.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(dialog.listView).getOnScrollListener().onScrollStateChanged(dialog.listView,
                AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static <T> List<T> rows(BaseListDialog<T> dialog) {
        // A copy, so later changes to the adapter do not change the returned list.
        return new ArrayList<>(dialog.adapter.getData());
    }

    @Test
    public void theFriendPickerListsMyFollowingsPageByPageAndStoresThem() throws Exception {
        // With 21 followings the first page shows 20 and the second page adds the last one.
        follow(21);
        FriendPickerDialog dialog = new FriendPickerDialog(activity);
        dialog.show();
        waitFor(() -> dialog.adapter.getCount() == 20);
        scrollToEnd(dialog);
        waitFor(() -> dialog.adapter.getCount() == 21);
        List<CommUser> stored = reply(c -> OperationManager.getInstance().getFollowOperation()
                .queryFollowing(me.id, c));

        // Twenty-one distinct ids mean the two pages repeated no one.
        assertEquals(21, new HashSet<>(rows(dialog).stream().map(u -> u.id).collect(Collectors.toList())).size());
        assertEquals(new HashSet<>(rows(dialog).stream().map(u -> u.id).collect(Collectors.toList())),
                new HashSet<>(stored.stream().map(u -> u.id).collect(Collectors.toList())));

        // stored followings that come back after the pages list no one twice
        new FriendsListCallback(dialog).onSuccess(new ArrayList<>(stored));
        // After all 21 stored users are fed in again, the count stays at 21.
        assertEquals(21, dialog.adapter.getCount());
    }

    @Test
    public void loadMoreStaysOnWhileThereIsANextPage() throws Exception {
        // With 41 followings the pages give 20, 40 and 41, so loading more must still work after
        // the second page.
        follow(41);
        FriendPickerDialog dialog = new FriendPickerDialog(activity);
        dialog.show();
        waitFor(() -> dialog.adapter.getCount() == 20);
        scrollToEnd(dialog);
        waitFor(() -> dialog.adapter.getCount() == 40);
        scrollToEnd(dialog);
        waitFor(() -> dialog.adapter.getCount() == 41);
    }

    @Test
    public void theLocationPickerListsThePlacesNearTheFirstFixAndHandsOnThePickedOne() throws Exception {
        // With the permission granted and GPS enabled, the dialog can get a fix from the
        // LocationManager.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<LocationItem> picked = new ArrayList<>();
        LocationPickerDialog dialog = new LocationPickerDialog(activity);
        dialog.setSelectedCallback(new ResultCallback<LocationItem>() {
            @Override
            public void onSuccess(LocationItem item) {
                picked.add(item);
            }
        });
        dialog.show();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        // simulateLocation hands this fix to the registered listeners; it is the same point
        // ApiTest uses, so the same five places come back.
        shadowOf(manager).simulateLocation(fix);
        // Waits for more than one row, because row 0, the no-location entry, is there before any
        // places arrive.
        waitFor(() -> dialog.adapter.getCount() > 1);
        // Position 2 is the second place after row 0, 故宫博物院; picking it hands the item to the
        // callback and closes the dialog.
        dialog.listView.performItemClick(null, 2, 2);

        assertEquals(Arrays.asList("不显示位置", "天安门广场", "故宫博物院", "王府井", "南锣鼓巷", "后海"),
                rows(dialog).stream().map(p -> p.description).collect(Collectors.toList()));
        assertEquals(Arrays.asList("故宫博物院"), picked.stream().map(p -> p.description).collect(Collectors.toList()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aChosenAvatarIsUploadedAndBecomesMyIcon() throws Exception {
        // The picture is written as a PNG in the app's files directory, and its file URI is what
        // the dialog reads.
        File file = new File(activity.getFilesDir(), "avatar.png");
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String before = me.iconUrl;
        List<CommUser> updated = new ArrayList<>();
        AvatarEditDialog dialog = new AvatarEditDialog(activity, Uri.fromFile(file), new ResultCallback<CommUser>() {
            @Override
            public void onSuccess(CommUser user) {
                updated.add(user);
            }
        });
        dialog.show();
        // Pressing OK starts the upload; the callback fires once the new icon is known.
        dialog.findViewById(R.id.umeng_comm_avatar_ok).performClick();
        waitFor(() -> !updated.isEmpty());
        UserInfoResponse profile = reply(c -> new UserApi().fetchUserInfo(me.id, c));

        // The callback's user is the very object held as loginedUser, so the app's logged-in user
        // carries the new icon.
        assertSame(CommConfig.getConfig().loginedUser, updated.get(0));
        assertEquals(profile.data.iconUrl, CommConfig.getConfig().loginedUser.iconUrl);
        // before holds Ann's icon from login, so the icon must have changed.
        assertFalse(profile.data.iconUrl.equals(before));
        assertFalse(dialog.isShowing());
    }
}
