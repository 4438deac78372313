/*
 * Opens the comment screens under Robolectric against the local server and acts on them as a user
 * would: sending comments, tapping rows, likes, share and collect, saving the big picture, and the
 * popups of two comment pagers. Each test builds its data through PointApplication, usually an
 * owner's photo with two comments by a guest. Server effects are awaited with waitFor because the
 * screens load and post on other threads, while on-screen counts are checked at once.
 */
package com.weltazo.point.ui;

import static com.weltazo.point.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.TestServer;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.bean.Profile;
import com.weltazo.point.bean.Query;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.util.FirstRunManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The comment list, a post with its article, the big picture, and the comment pagers of the photo
 * viewer (CommentWithoutAnimAdapter) and of an author's photos (CommentAdapter).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

	/**
	 * The guest comments in this order, so newest-first lists show beta before alpha.
	 */
	private static final String[] BOTH = { "alpha", "beta" };
	private PointApplication app;
	private String owner, guest;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		// frames only as the clock moves: an author's photos have tag views that animate forever
		ShadowChoreographer.setPaused(true);
		app = (PointApplication) RuntimeEnvironment.getApplication();
	}

	/** Waits till no other thread runs app code: AppConfig loses a save made while another thread reads. */
	private static void quiet() throws Exception {
		// Matches frames of app classes but not of the com.weltazo.point.server package, so the
		// in-JVM server threads do not keep the wait going.
		waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey() != Thread.currentThread()
				&& Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().matches("com\\.weltazo\\.point\\.(?!server).*"))));
	}

	private String newUser(String name) throws Exception {
		String email = UUID.randomUUID().toString().substring(0, 8) + "@example.com";
		// Returns the email, as it is the login name later switches need; the password is always
		// secret1.
		app.registerUser(email, "secret1", name);
		app.loginByPassword(email, "secret1");
		return email;
	}

	/** A new owner's photo, first words "first words", with guest's comments alpha and beta; then user logs in. */
	private Card photo(String user) throws Exception {
		// owner and guest are fields so tests can log in as either afterwards; with user null,
		// guest stays logged in and owns both comments.
		owner = newUser("owner");
		File image = new File(app.getFilesDir(), "p.jpg");
		Files.write(image.toPath(), new byte[] { 1, 2, 3 });
		assertTrue(app.uploadPhoto(image, "first words", "tag"));
		Card photo = app.getAuthorPhotos(app.getLoginUser().getUserId(), 1, null, true).get(0);
		guest = newUser("guest");
		for (String text : BOTH)
			app.commentPhoto(photo.getId(), text);
		if (user != null)
			newUser(user);
		return photo;
	}

	private Item comment(Card photo, String text) throws Exception {
		return app.getPhotoComments(photo.getId(), 1).stream().filter(c -> text.equals(c.getComment())).findFirst().orElse(null);
	}

	/** Whether guest got a reply (message type 3) to their comment. */
	private boolean guestGotReply() throws Exception {
		app.loginByPassword(guest, "secret1");
		return app.getMessages(1, null, null).stream().anyMatch(m -> m.getMessageType() == 3);
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup takes the activity through create, start and resume, so its loads have been
		// started when it returns.
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	private static Intent with(Card photo) {
		return new Intent().putExtra("photo", photo);
	}

	/** Taps a row of the XListView as the user does (position 0 is the pull header, -1 the footer). */
	private static void tapRow(View list, int position) {
		// The rows live in the ListView that is the XListView's first child; -1 maps to the last
		// position, the footer.
		ListView rows = (ListView) ((XListView) list).getChildAt(0);
		position = position < 0 ? rows.getCount() - 1 : position;
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, 0);
	}

	private static void send(Activity screen, String text) {
		((EditText) screen.findViewById(R.id.myCommentEditText)).setText(text);
		screen.findViewById(R.id.send_comment_btn).performClick();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void commentListShowsTheCommentsAndPostsANewOne() throws Exception {
		Card photo = photo("ria");
		CommentListActivity list = start(CommentListActivity.class, with(photo));
		// Two comments by guest; the pinned first words are not in this adapter.
		waitFor(() -> list.adapter.getCount() == 2);
		assertEquals("beta", list.comments.get(0).getComment());
		assertEquals("alpha", list.comments.get(1).getComment());

		send(list, "hello");
		// The sent comment is at the top before the server has it; the next line waits for the
		// server copy.
		assertEquals("hello", list.comments.get(0).getComment());
		waitFor(() -> comment(photo, "hello") != null);
		Screens.commentFails(() -> send(list, "lost"));
		// A send that fails leaves hello on top, so the failed comment is not kept in the list.
		assertEquals("hello", list.comments.get(0).getComment());
	}

	@Test
	public void aCommentListThatFailsToLoadSaysSoAndAsksForThePageAgain() throws Exception {
		// Logs in as an account from the server's data file and picks its photo with that title;
		// the loop keeps the last match, or null if none.
		app.loginByPassword("anna@example.com", "anna123");
		Card sunrise = null;
		for (Card photo : app.getAuthorPhotos(app.getLoginUser().getUserId(), 1, null, true))
			sunrise = "早安".equals(photo.getTitle()) ? photo : sunrise;
		Intent intent = with(sunrise);
		CommentListActivity list = TestServer.whileDown(() -> {
			// The screen is built while the server is down, and the wait ends when a newer popup
			// than before shows, the network tip checked below.
			PopupWindow before = shadowOf(app).getLatestPopupWindow();
			CommentListActivity opened = start(CommentListActivity.class, intent);
			waitFor(() -> shadowOf(app).getLatestPopupWindow() != before);
			return opened;
		});
		assertEquals(app.getString(R.string.network_not_connected), Screens.tip());
		// With the server back, loading again fetches the page and its two comments arrive.
		list.onLoadMore();
		waitFor(() -> list.comments.size() == 2);
	}

	@Test
	public void commentListRepliesToTheTappedComment() throws Exception {
		Card photo = photo("ria");
		CommentListActivity list = start(CommentListActivity.class, with(photo));
		waitFor(() -> list.adapter.getCount() == 2);
		// Position 2 is the second comment row, after the pull header at 0; it was written by
		// guest, hence the reply hint.
		tapRow(list.findViewById(R.id.water_view), 2);
		assertEquals("回复：guest", list.commentEdit.getHint().toString());
		send(list, "thanks");
		// The stored reply is prefixed with the replier and the replied-to name.
		waitFor(() -> comment(photo, "ria 回复 guest:  thanks") != null);
		assertTrue(guestGotReply());
	}

	@Test
	public void commentListLikesAComment() throws Exception {
		Card photo = photo("fan");
		// A saved id of 9 followed by beta's id contains beta's id as text; if beta is 42 the
		// property reads 942, and the like count stays 0 only when ids are matched whole.
		app.saveProperty("admire_comment_ids", "9" + comment(photo, "beta").getId() + ","); // another comment's like
		CommentListActivity list = start(CommentListActivity.class, with(photo));
		waitFor(() -> list.findViewById(R.id.zan_item) != null);
		assertEquals("0", text(list.findViewById(R.id.rightcomment_zanNum_textView)));
		// The click saves the like id, so background app threads must be idle first.
		quiet();
		list.findViewById(R.id.zan_item).performClick();
		assertEquals("1", text(list.findViewById(R.id.rightcomment_zanNum_textView)));
		waitFor(() -> "1".equals(comment(photo, "beta").getAdmire()));
	}

	@Test
	public void aPostOpensFromTheHottestListWithItsArticleAndComments() throws Exception {
		NMainActivity main = Robolectric.buildActivity(NMainActivity.class).setup().get();
		waitFor(() -> main.tabs.get(0).fragment.getView() != null);
		XListView hottest = (XListView) main.tabs.get(0).fragment.getView().findViewById(R.id.water_view);
		waitFor(() -> hottest.getAdapter().getCount() > 0);
		// Row 1 is the adapter's item 0, since the header holds row 0; the tap queues the post's
		// intent, which is started by hand.
		tapRow(hottest, 1);
		MainNewsActivity news = start(MainNewsActivity.class, shadowOf(main).getNextStartedActivity());
		String id = ((Card) hottest.getAdapter().getItem(0)).getId();
		assertEquals(id, news.news.getId());
		String article = app.getPhotoContent(id);
		List<Item> server = app.getPhotoComments(id, 1);
		assertFalse(article.isEmpty());
		// The post shows one comment fewer than the server, as the pinned first words appear as
		// the article text instead.
		waitFor(() -> article.equals(text(news.articleView)) && news.comments.size() == server.size() - 1);
	}

	@Test
	public void aPostIsLikedAndTheLikeTakenBack() throws Exception {
		Card photo = photo("fan");
		MainNewsActivity news = start(MainNewsActivity.class, with(photo));
		quiet();
		View likes = news.findViewById(R.id.zan_textView);
		// Tapping the like image toggles: the count reads 1, then 0 on the second tap, each later
		// confirmed by the server.
		news.findViewById(R.id.zan_imageView).performClick();
		assertEquals("1", text(likes));
		waitFor(() -> "1".equals(app.getPhotoDetail(photo.getId()).get(0).getAdmireCount()));
		news.findViewById(R.id.zan_imageView).performClick();
		assertEquals("0", text(likes));
		waitFor(() -> "0".equals(app.getPhotoDetail(photo.getId()).get(0).getAdmireCount()));
	}

	@Test
	public void aPostIsSharedAndCollected() throws Exception {
		Card photo = photo(null);
		MainNewsActivity news = start(MainNewsActivity.class, with(photo));
		news.findViewById(R.id.share_imageView).performClick();
		// A share target in the share popup records the share, which then shows on the post's
		// share count.
		popup().findViewById(R.id.share_weixinfriend_imageView).performClick();
		waitFor(() -> "1".equals(app.getPhotoDetail(photo.getId()).get(0).getShareAmount()));
		assertEquals("1", text(news.findViewById(R.id.share_textView)));
		news.findViewById(R.id.menu_collect_btn).performClick();
		waitFor(() -> app.isFavoritePhoto(photo));
	}

	@Test
	public void aPostLoadsMoreCommentsAndRepliesToTheTappedOne() throws Exception {
		Card photo = photo(null);
		// With the two earlier ones there are 24 comments by guest; the first page shows 19 and
		// the footer tap loads the rest, ending with the oldest, alpha, at index 23.
		for (int i = 1; i <= 22; i++)
			app.commentPhoto(photo.getId(), "c" + i);
		newUser("ria");
		MainNewsActivity news = start(MainNewsActivity.class, with(photo));
		waitFor(() -> news.comments.size() == 19);
		tapRow(news.findViewById(R.id.water_view), -1);
		waitFor(() -> news.comments.size() == 24);
		assertEquals("alpha", news.comments.get(23).getComment());

		// After loading, row 2 is still a comment by guest, so the hint names guest.
		tapRow(news.findViewById(R.id.water_view), 2);
		assertEquals("回复：guest", news.commentEditText.getHint().toString());
		send(news, "thanks");
		waitFor(() -> comment(photo, "ria 回复 guest:  thanks") != null);
		assertTrue(guestGotReply());
		Screens.commentFails(() -> send(news, "lost"));
		// Replies are stored with a prefix, hence endsWith; the failed one must not remain.
		assertTrue(news.comments.stream().noneMatch(c -> c.getComment().endsWith("lost")));
	}

	@Test
	public void theBigPictureIsSavedAndClosesOnATap() throws Exception {
		Card photo = photo(null);
		MainNewsActivity news = start(MainNewsActivity.class, with(photo));
		news.findViewById(R.id.image).performClick();
		PicDetailActivity pic = start(PicDetailActivity.class, shadowOf(news).getNextStartedActivity());
		File dir = new File(Environment.getExternalStorageDirectory(), "Point");
		// Counts files already in the Point folder so a new saved file is seen even after earlier
		// runs.
		int saved = dir.exists() ? dir.list().length : 0;
		pic.findViewById(R.id.saveimage_btn).performClick();
		waitFor(() -> dir.exists() && dir.list().length > saved);

		View image = pic.findViewById(R.id.image);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart form a tap on the picture, which finishes
		// the screen.
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(pic.isFinishing());
	}

	/** The comment pager of the photo viewer as a message opens it (host 0) or of the author's photos. */
	private ViewPager pager(int host, Card photo) throws Exception {
		Activity screen;
		if (host == 0) {
			new FirstRunManager(app).markFirstCreated(); // no swipe hint tip
			Query query = new Query();
			// The viewer starts with an empty list and a type 6 query whose keyword is the photo
			// id.
			query.setType(6);
			query.setPage(1);
			query.setKeyword(photo.getId());
			screen = start(MainPhotoHActivity.class, new Intent().putExtra("type", query).putExtra("list", new ArrayList<Card>()));
		} else {
			Profile author = new Profile();
			author.setId(photo.getUserId());
			author.setNickName("owner");
			screen = start(AuthorPhotoActivity.class, new Intent().putExtra("author", author));
		}
		ViewPager pager = (ViewPager) screen.findViewById(R.id.comments_listView);
		waitFor(() -> find(pager, "beta") != null);
		return pager;
	}

	/** The left or right text of the comment beginning with text, turning the pager to it; or null. */
	private static TextView find(ViewPager pager, String text) {
		for (int p = 0; pager.getAdapter() != null && p < pager.getAdapter().getCount(); p++) {
			// Each page is shown in turn; only views that are shown count, so hidden left or right
			// texts of a row are skipped.
			pager.setCurrentItem(p, false);
			for (int i = 0; i < pager.getChildCount(); i++)
				for (int id : new int[] { R.id.leftTextView, R.id.rightheadTextView }) {
					TextView view = (TextView) pager.getChildAt(i).findViewById(id);
					if (view.isShown() && text(view).startsWith(text))
						return view;
				}
		}
		return null;
	}

	/** Taps the comment (unless text is null); returns its popup's view of the left or the right id. */
	private static View open(ViewPager pager, String text, int leftId, int rightId) {
		if (text != null)
			find(pager, text).performClick();
		View view = popup().findViewById(leftId);
		return view != null ? view : popup().findViewById(rightId);
	}

	@Test
	public void commentPagersLikeComments() throws Exception {
		for (int host = 0; host < 2; host++) {
			Card photo = photo("fan");
			String otherLikes = "";
			for (String text : BOTH)
				otherLikes += "9" + comment(photo, text).getId() + ",";
			app.saveProperty("admire_comment_ids", otherLikes);
			// host 0 is the photo viewer and host 1 the author's photos, each with a fresh photo.
			ViewPager pager = pager(host, photo);
			for (String text : BOTH) {
				quiet();
				open(pager, text, R.id.zan_leftComment_imageView, R.id.zan_rightComment_imageView).performClick();
				// Reads the latest popup again without tapping; its like count must already be 1.
				View count = open(pager, null, R.id.leftcomment_zanNum_textView, R.id.rightcomment_zanNum_textView);
				assertEquals("1", text(count));
				waitFor(() -> "1".equals(comment(photo, text).getAdmire()));
			}
		}
	}

	@Test
	public void commentPagersDeleteOwnComments() throws Exception {
		for (int host = 0; host < 2; host++) {
			Card photo = photo(null);
			ViewPager pager = pager(host, photo);
			for (String text : BOTH) {
				View button = open(pager, text, R.id.reply_btn, 0);
				// guest is logged in and wrote both comments, so the button offers deletion
				// instead of reply.
				assertEquals("删除", text(button));
				button.performClick();
				assertNull(find(pager, text));
				waitFor(() -> comment(photo, text) == null);
			}
		}
	}

	@Test
	public void commentPagersReplyToComments() throws Exception {
		for (int host = 0; host < 2; host++) {
			Card photo = photo("ria");
			ViewPager pager = pager(host, photo);
			// alpha, left, then right: the sent reply shows first and moves the comments by one
			for (String text : BOTH) {
				// Every reply targets alpha; since guest wrote it, the stored text names guest in
				// both rounds.
				View button = open(pager, "alpha", R.id.reply_btn, 0);
				assertEquals("回复", text(button));
				button.performClick();
				waitFor(() -> popup().findViewById(R.id.comment_input) != null);
				((EditText) popup().findViewById(R.id.comment_input)).setText("re " + text);
				popup().findViewById(R.id.send_comment_btn).performClick();
				waitFor(() -> comment(photo, "ria 回复 guest:  re " + text) != null);
			}
		}
	}

	@Test
	public void commentPagersReportComments() throws Exception {
		for (int host = 0; host < 2; host++) {
			ViewPager pager = pager(host, photo("ria"));
			for (String text : BOTH) {
				PopupWindow before = shadowOf(app).getLatestPopupWindow();
				// A long press asks through a dialog; its positive button reports, and a newer
				// popup carrying report_success ends the wait.
				find(pager, text).performLongClick();
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				waitFor(() -> shadowOf(app).getLatestPopupWindow() != before
						&& app.getString(R.string.report_success).equals(text(popup())));
			}
		}
	}

	@Test
	public void loggedOutWritersAreSentToLoginAndTheAuthorKeepsTheFirstWords() throws Exception {
		Card photo = photo(null);
		// Logged out, a send from the post starts LoginActivity directly, while the comment list
		// starts it for a result with request code 100.
		app.clearSession();
		MainNewsActivity news = start(MainNewsActivity.class, with(photo));
		send(news, "anon");
		assertEquals(LoginActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
		CommentListActivity list = start(CommentListActivity.class, with(photo));
		send(list, "anon");
		ShadowActivity.IntentForResult login = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(100, login.requestCode);

		// Back as owner, the pinned first words in the author pager keep their delete button, but
		// it is invisible.
		app.loginByPassword(owner, "secret1");
		View delete = open(pager(1, photo), "first words", R.id.reply_btn, 0);
		assertEquals(View.INVISIBLE, delete.getVisibility());
	}
}
