/*
 * Drives each Point API call of PointApplication against the local server started by TestServer,
 * so every test shares that server's accounts and photos. Tests make fresh users with random
 * emails, upload a tiny image, and check the lists, counts and messages the server then reports.
 * Several switch accounts by saving a User with only id and name instead of logging in. The
 * offline test cuts the network through Robolectric so the same calls fall back to what earlier
 * calls cached.
 */
package com.weltazo.point.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.weltazo.point.TestServer;
import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.bean.Order;
import com.weltazo.point.bean.Query;
import com.weltazo.point.bean.UserMessage;
import com.weltazo.point.bean.Tag;
import com.weltazo.point.bean.Template;
import com.weltazo.point.bean.User;
import com.weltazo.point.logging.ApiClient;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each job of the Point API through PointApplication, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

	private PointApplication app;

	@Before
	public void setUp() throws Exception {
		// Must run before any API call; repeated calls keep the servers already running.
		TestServer.start();
		app = (PointApplication) RuntimeEnvironment.getApplication();
	}

	/** Registers a new user and logs in as them; returns their id. */
	private String signUp(String nickname) {
		// Eight random characters keep the address unique, so sign-ups never clash with accounts
		// made by earlier tests on the same server.
		String email = UUID.randomUUID().toString().substring(0, 8) + "@example.com";
		// registerUser yields a User on success and an ApiResponse on refusal, as the duplicate
		// email in registerThenLogInByEmail shows.
		assertTrue(app.registerUser(email, "secret1", nickname) instanceof User);
		User user = (User) app.loginByPassword(email, "secret1");
		return user.getUserId();
	}

	private Card upload(String title) throws Exception {
		File image = new File(app.getFilesDir(), title + ".jpg");
		FileOutputStream out = new FileOutputStream(image);
		// The bytes start with the JPEG start-of-image marker 0xFFD8 and end with end-of-image
		// 0xFFD9, with three bytes between.
		out.write(new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9 });
		out.close();
		assertTrue(app.uploadPhoto(image, "first words", title));
		// The upload is found again by its title on the first page of the user's photos, so each
		// test uses its own title.
		for (Card card : app.getUserPhotos("1", true, new Query())) {
			if (title.equals(card.getTitle()))
				return card;
		}
		throw new AssertionError("uploaded photo not listed: " + title);
	}

	private static boolean contains(List<Card> cards, Card card) {
		for (Card c : cards) {
			if (c.getId().equals(card.getId()))
				return true;
		}
		return false;
	}

	@Test
	public void registerThenLogInByEmail() {
		String email = UUID.randomUUID().toString().substring(0, 8) + "@example.com";
		User registered = (User) app.registerUser(email, "secret1", "dora");
		assertTrue(app.registerUser(email, "other1", "dora") instanceof ApiResponse);

		Object wrong = app.loginByPassword(email, "wrong1");
		assertTrue(wrong instanceof ApiResponse);
		assertFalse(((ApiResponse) wrong).getMsg().isEmpty());
		assertFalse(app.isLoggedIn());

		User user = (User) app.loginByPassword(email, "secret1");
		assertEquals(registered.getUserId(), user.getUserId());
		assertEquals("dora", app.getLoginUser().getName());
		assertTrue(app.isLoggedIn());
	}

	@Test
	public void platformLoginIsKeptOnlyWhenAccepted() {
		User user = new User();
		user.setName("pat");
		assertFalse(app.loginByOpenId(user, ""));
		assertFalse(app.isLoggedIn());

		assertTrue(app.loginByOpenId(user, "qq-" + UUID.randomUUID()));
		assertTrue(app.isLoggedIn());
		assertEquals(user.getUserId(), app.getLoginUser().getUserId());
	}

	@Test
	public void uploadedPhotoIsInEveryList() throws Exception {
		String me = signUp("eve");
		Card photo = upload("harbour");
		assertEquals(me, photo.getUserId());

		Query hottest = new Query();
		List<Card> page = null;
		// Walks hottest pages from 1 until one holds the photo or comes back empty; page is null
		// only before the first fetch.
		for (int n = 1; page == null || !page.isEmpty() && !contains(page, photo); n++)
			page = app.getHottestPhotos(String.valueOf(n), true, hottest, null, null);
		assertTrue(contains(page, photo));
		// The call writes a number of at least 1 into the query's keyword.
		assertTrue(Integer.parseInt(hottest.getKeyword()) >= 1);
		assertTrue(contains(app.getDayPhotos(StringUtil.today()), photo));
		Query author = new Query();
		List<Card> mine = app.getAuthorPhotos(me, 1, author, true);
		assertEquals(1, mine.size());
		// With one photo by this author the query records a single page.
		assertEquals(1, author.getPageCount());
		assertEquals("first words", app.getPhotoContent(photo.getId()));

		assertTrue(app.getPhotoDetail(photo.getId()).get(0).getBigPicUrl().startsWith("http://127.0.0.1"));
	}

	@Test
	public void admireAndCancel() throws Exception {
		signUp("fay");
		Card photo = upload("field");
		// The third argument false adds a like and true takes it back, so the count goes 1 then 0;
		// a share raises the share amount to 1.
		assertTrue(app.admirePhoto(photo.getId(), "", false));
		assertEquals("1", app.getPhotoDetail(photo.getId()).get(0).getAdmireCount());
		assertTrue(app.admirePhoto(photo.getId(), "", true));
		assertEquals("0", app.getPhotoDetail(photo.getId()).get(0).getAdmireCount());
		assertTrue(app.sharePhoto(photo.getId()));
		assertEquals("1", app.getPhotoDetail(photo.getId()).get(0).getShareAmount());
	}

	@Test
	public void commentReplyAndList() throws Exception {
		signUp("gus");
		Card photo = upload("tower");
		assertTrue(app.commentPhoto(photo.getId(), "nice light"));
		List<Item> comments = app.getPhotoComments(photo.getId(), 1);
		// the author's first words come first, pinned
		assertEquals("first words", comments.get(0).getComment());
		assertEquals("1", comments.get(0).getIsTop());
		Item first = comments.get(1);
		assertEquals("nice light", first.getComment());
		assertEquals("gus", first.getUserName());

		// The reply adds a third comment to the list, after the pinned first words and nice light.
		assertTrue(app.replyComment(photo.getId(), "thanks", first, first.getComment(), ""));
		comments = app.getPhotoComments(photo.getId(), 1);
		assertEquals(3, comments.size());
		assertTrue(app.admireCommentOfPhoto(photo, first));
		assertTrue(app.reportComment(first.getId()));
		assertTrue(app.deleteComment(comments.get(1).getId()));
		// Deleting one comment leaves two of the three.
		assertEquals(2, app.getPhotoComments(photo.getId(), 1).size());
	}

	@Test
	public void followUnfollowCareAndFans() throws Exception {
		String star = signUp("hal");
		String fan = signUp("ivy");
		// careUser answers status 1 when the follow is accepted; the logged-in user here is the
		// second one signed up, following the first.
		assertEquals(1, app.careUser(star).getStatus());
		List<Order> cares = app.getCareList(1);
		assertEquals(star, cares.get(0).getId());
		assertEquals("1", cares.get(0).getIsCare());

		signUp("joe");
		app.careUser(fan);
		app.clearSession();
		// back as the fan: joe follows them, they follow nobody back
		User fanUser = new User();
		fanUser.setUserId(fan);
		fanUser.setName("ivy");
		app.saveLoginUser(fanUser);
		List<Order> fans = app.getFansList(1);
		assertEquals(1, fans.size());
		// IsCare 0 marks that the fan does not follow the third user back.
		assertEquals("0", fans.get(0).getIsCare());

		// The fan followed star above, so cancelling leaves the care list empty.
		assertEquals(1, app.cancelCareUser(star).getStatus());
		assertTrue(app.getCareList(1).isEmpty());
	}

	@Test
	public void commentOnSomeonesPhotoIsTheirMessage() throws Exception {
		String owner = signUp("kim");
		Card photo = upload("bridge");
		signUp("lou");
		app.commentPhoto(photo.getId(), "where is this?");

		User ownerUser = new User();
		ownerUser.setUserId(owner);
		ownerUser.setName("kim");
		app.saveLoginUser(ownerUser);
		// The count is a string; reading the messages marks them read, so it drops from 1 to 0.
		assertEquals("1", app.getUnreadMessageCount(app));
		List<UserMessage> messages = app.getMessages(1, null, null);
		assertEquals(1, messages.size());
		// Message type 2 is what a comment on the owner's photo produces.
		assertEquals(2, messages.get(0).getMessageType());
		assertEquals("lou", messages.get(0).getFromUserNickName());
		assertEquals("where is this?", messages.get(0).getComments());
		assertEquals("0", app.getUnreadMessageCount(app));
	}

	@Test
	public void listsLoadedOnlineAreShownOfflineAndOthersAreEmpty() throws Exception {
		String star = signUp("oli");
		Card photo = upload("meadow");
		signUp("pia");
		app.careUser(star);
		app.commentPhoto(photo.getId(), "lovely");
		assertEquals(1, app.getCareList(1).size());
		User starUser = new User();
		starUser.setUserId(star);
		starUser.setName("oli");
		app.saveLoginUser(starUser);
		assertEquals(1, app.getFansList(1).size());
		assertEquals(1, app.getMessages(1, null, null).size());

		// Clearing the active network makes the app treat itself as offline, so the lists below
		// come from what the online calls cached per page.
		shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(null);
		assertEquals(star, app.getCareList(1).get(0).getId());
		assertEquals("0", app.getFansList(1).get(0).getIsCare());
		assertEquals("lovely", app.getMessages(1, null, null).get(0).getComments());
		assertTrue(contains(app.getUserPhotos("1", false, new Query()), photo));
		// pages never fetched are empty
		assertTrue(app.getCareList(9).isEmpty());
		assertTrue(app.getFansList(9).isEmpty());
		assertTrue(app.getMessages(9, null, null).isEmpty());
		assertTrue(app.getUserPhotos("9", false, new Query()).isEmpty());
		assertTrue(app.getDayPhotos("2000-01-01").isEmpty());
		assertTrue(app.getAuthors(9).isEmpty());
		assertTrue(app.getHottestPhotos("9", false, new Query(), null, null).isEmpty());
	}

	@Test
	public void failedRepliesAreErrorsAndFreeTheirConnections() throws Exception {
		// Dropping the cached keys forces getPointKey to ask the server, which is down inside
		// whileDown, so it must throw ApiException.
		app.removeProperties(new String[] { "today_key", "point_key" });
		TestServer.whileDown(() -> {
			try {
				ApiClient.getPointKey(app);
				fail("a key that could not be fetched");
			} catch (ApiException expected) {
			}
			return null;
		});
		// Three 404 replies in a row each throw, and the tags call after them must still succeed,
		// so failed replies may not leave the client unable to make further requests.
		for (int i = 0; i < 3; i++) {
			try {
				ApiClient.postForm(ApiClient.baseUrl + "/none", ApiClient.buildKeyParams(app), app);
				fail("a reply of 404");
			} catch (ApiException expected) {
			}
		}
		assertFalse(app.getTags().isEmpty());
	}

	@Test
	public void tagsListedAndUserTagsSaved() throws Exception {
		List<Tag> tags = app.getTags();
		assertFalse(tags.isEmpty());
		assertFalse(tags.contains(new Tag(2)));
		assertFalse(tags.contains(new Tag(3)));

		signUp("max");
		int prime = tags.get(0).getPrime();
		// The same prime fills all three tag slots, so the stored tagPrimes string equals that
		// single value.
		assertTrue(app.updateUserTags(String.valueOf(prime), String.valueOf(prime), String.valueOf(prime)));
		Order me = app.getUserDetail(app, app.getLoginUser().getUserId());
		assertEquals(String.valueOf(prime), me.getTagPrimes());
	}

	@Test
	public void templatesListed() throws Exception {
		List<Template> templates = app.getPhotoModels("1");
		assertFalse(templates.isEmpty());
		assertTrue(templates.get(0).getBigPicUrl().startsWith("http://127.0.0.1"));
	}

	@Test
	public void deletedPhotoIsGone() throws Exception {
		String me = signUp("ned");
		Card photo = upload("dune");
		assertTrue(app.deletePhoto(photo.getId()));
		// getAuthorPhotos also takes a null query.
		assertTrue(app.getAuthorPhotos(me, 1, null, true).isEmpty());
		assertFalse(contains(app.getUserPhotos("1", true, new Query()), photo));
	}
}
