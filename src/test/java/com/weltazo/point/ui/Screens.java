/*
 * Gives the screen tests one way to reach the app and its server, and one way to wait. Every
 * helper starts from app(), which starts the server before returning the Robolectric application.
 * waitFor is the only synchronisation: it polls a condition while advancing the main looper and
 * letting real time pass for the app's threads. The popup, tip and dialog helpers read whatever
 * Robolectric recorded last, so they must be called right after the action that shows it. next
 * consumes the started intent it returns.
 */
package com.weltazo.point.ui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.TestServer;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.bean.User;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the screen tests share: the stand-in server, waiting for the app's threads, new users and photos. */
final class Screens {

	/** Starts the server (once per JVM) and gives the app. */
	static PointApplication app() throws Exception {
		TestServer.start();
		return (PointApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper, and the app's threads, until done holds (10 s at most). */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// The condition is checked before each round, so one already true returns without idling.
		// Each round moves the looper's clock 100 ms and sleeps 100 ms, so 100 rounds allow about
		// 10 s of each before fail.
		for (int i = 0; i < 100; i++) {
			if (done.call())
				return;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		fail("timed out");
	}

	/** Registers a new user through the app and logs in as them. */
	static User signUp(String nickname) throws Exception {
		// Eight characters of a random UUID keep each email new on a server that every test in the
		// JVM shares.
		String email = UUID.randomUUID().toString().substring(0, 8) + "@example.com";
		PointApplication app = app();
		assertTrue(app.registerUser(email, "secret1", nickname) instanceof User);
		User user = (User) app.loginByPassword(email, "secret1");
		shadowOf(Looper.getMainLooper()).idle(); // its "save_login_info" broadcast
		return user;
	}

	/** Posts a photo as the logged-in user; returns it as the server lists it. */
	static Card post(String words) throws Exception {
		PointApplication app = app();
		File image = new File(app.getFilesDir(), "p.jpg");
		FileOutputStream out = new FileOutputStream(image);
		out.write(new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9 });
		out.close();
		// The photo returned is the newest on the user's first page. If the same user posted again
		// in between, this would return that later photo instead.
		assertTrue(app.uploadPhoto(image, words, ""));
		return app.getAuthorPhotos(app.getLoginUser().getUserId(), 1, null, true).get(0);
	}

	/** The activity the screens started next (null when none). */
	static Intent next(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so a second call sees the next
		// intent or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The activity the screens start next, once they do. */
	static Intent started(Activity activity) throws Exception {
		Intent[] intent = new Intent[1];
		waitFor(() -> (intent[0] = next(activity)) != null);
		return intent[0];
	}

	/** The text of the tip shown last. */
	static String tip() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Also null when the latest popup holds something other than a TextView, such as a menu,
		// so an older tip is not reported.
		return popup == null || !(popup.getContentView() instanceof TextView) ? null
				: ((TextView) popup.getContentView()).getText().toString();
	}

	/** What the popup shown last shows. */
	static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Writes text into the comment popup the screen opened last and sends it. */
	static void comment(String text) {
		((EditText) popup().findViewById(R.id.comment_input)).setText(text);
		popup().findViewById(R.id.send_comment_btn).performClick();
	}

	/** Sends a comment while the server is down, and waits till the screen says it was not posted. */
	static void commentFails(Runnable send) throws Exception {
		TestServer.whileDown(() -> {
			send.run();
			// The popup shown just after sending is remembered, so the wait needs a newer popup
			// carrying the failure text rather than an earlier tip.
			PopupWindow sent = shadowOf(app()).getLatestPopupWindow();
			waitFor(() -> shadowOf(app()).getLatestPopupWindow() != sent && "评论失败".equals(tip()));
			return null;
		});
	}

	/** The photo as the server has it now. */
	static Card onServer(Card photo) throws Exception {
		return app().getPhotoDetail(photo.getId()).get(0);
	}

	/** Whether the server lists a comment with this text on the photo. */
	static boolean hasComment(Card photo, String text) throws Exception {
		for (Item c : app().getPhotoComments(photo.getId(), 1)) {
			// Matches the end of each stored comment, so text before the words still counts. Only
			// page 1 of the comments is searched.
			if (c.getComment().endsWith(text))
				return true;
		}
		return false;
	}

	/** Presses OK on the dialog shown last, once there is one. */
	static void ok() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** A finger moved by dx, dy over the view. */
	static void swipe(View view, int dx, int dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
	}
}
