/*
 * Checks PointApplication under Robolectric without any server: the application singleton and its
 * push handlers, favourites, the saved login user, day photos parsed from cached JSON, and comment
 * keyword masking. Each test takes the application Robolectric built from the manifest, so state
 * such as the login user lives in that one object for the test.
 */
package com.weltazo.point.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.weltazo.point.R;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Selection;
import com.weltazo.point.bean.User;
import com.weltazo.point.util.StringUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PointApplicationTest {

	/**
	 * The cast holds only while the manifest names PointApplication as the application class.
	 */
	private PointApplication app() {
		return (PointApplication) RuntimeEnvironment.getApplication();
	}

	@Test
	public void startsFromTheManifestWithItsPushHandlers() {
		PointApplication app = app();
		assertSame(app, PointApplication.getInstance());
		PushAgent agent = PushAgent.getInstance(app);
		assertTrue(agent.getMessageHandler() instanceof PushMessageHandler);
		assertTrue(agent.getNotificationClickHandler() instanceof NotificationClickHandler);

		// A message with builder_id 1 must produce a notification on the notification_view layout
		// with a small icon set.
		UMessage message = new UMessage();
		message.builder_id = 1;
		message.title = "new comment";
		Notification notification = agent.getMessageHandler().getNotification(app, message);
		assertEquals(R.layout.notification_view, notification.contentView.getLayoutId());
		assertNotNull(notification.getSmallIcon());
	}

	@Test
	public void favouriteIsListedAndRemoved() {
		PointApplication app = app();
		Card card = new Card();
		card.setId("17");
		card.setTitle("sea");
		card.setFirstComments("first comment");
		Selection favourite = new Selection();
		favourite.setCard(card);

		assertTrue(app.addFavorite(favourite));
		List<Selection> favourites = app.getFavorites();
		assertEquals(1, favourites.size());
		assertEquals("sea", favourites.get(0).getCard().getTitle());
		assertEquals("first comment", favourites.get(0).getCard().getFirstComments());
		assertTrue(app.isFavoritePhoto(card));

		// Removing reports whether the favourite was there: true once, then false for the same
		// one.
		assertTrue(app.removeFavorite(favourite));
		assertTrue(app.getFavorites().isEmpty());
		assertFalse(app.removeFavorite(favourite));
	}

	@Test
	public void savedUserIsLoggedInUntilTheSessionIsCleared() {
		PointApplication app = app();
		assertFalse(app.isLoggedIn());
		User user = new User();
		user.setUserId("5");
		user.setName("anna");
		app.saveLoginUser(user);

		assertTrue(app.isLoggedIn());
		assertEquals("5", app.getLoginUser().getUserId());
		app.clearSession();
		assertFalse(app.isLoggedIn());
	}

	@Test
	public void theLoginUserIsNeverReadHalfWritten() {
		PointApplication app = app();
		User user = new User();
		user.setName("anna");
		app.saveLoginUser(user);
		// The writer rewrites the cached login user 300 times while this thread keeps asking
		// isLoggedIn; a read that caught a partly written entry would fail the assert, and the
		// loop ends when the writer dies.
		Thread writer = new Thread(() -> {
			for (int i = 0; i < 300; i++)
				app.writeCacheObject(user, "login_user");
		});
		writer.start();
		while (writer.isAlive())
			assertTrue(app.isLoggedIn());
	}

	@Test
	public void dayPhotosParseIntoCardsOldestFirst() throws Exception {
		PointApplication app = app();
		String day = StringUtil.today();
		// The cache key is "photo_list" plus the day; the JSON lists id 2 before id 1 and the
		// parse returns id 1 first, mapping pic_big_url to getBigPicUrl and author_tags to
		// getAuthorTags.
		app.writeCacheObject("{\"status\":1,\"dayPhotos\":["
				+ "{\"id\":\"2\",\"title\":\"late\",\"pic_big_url\":\"http://h/2.jpg\",\"admireCount\":\"4\"},"
				+ "{\"id\":\"1\",\"title\":\"early\",\"userName\":\"anna\",\"author_tags\":\"5,7\"}]}",
				"photo_list" + day);

		List<Card> cards = app.getDayPhotos(day);
		assertEquals(2, cards.size());
		assertEquals("1", cards.get(0).getId());
		assertEquals("anna", cards.get(0).getUserName());
		assertEquals("5,7", cards.get(0).getAuthorTags());
		assertEquals("late", cards.get(1).getTitle());
		assertEquals("http://h/2.jpg", cards.get(1).getBigPicUrl());
		assertEquals("4", cards.get(1).getAdmireCount());
	}

	@Test
	public void commentsHaveTheBannedWordsMasked() {
		// The four-letter word becomes four dots, and null gives an empty string rather than an
		// exception.
		assertEquals("you .... there", app().filterKeywords("you fuck there"));
		assertEquals("", app().filterKeywords(null));
	}
}
