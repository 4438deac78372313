/*
 * Covers login by share platform and by email, messages and replies, followed users and fans,
 * profiles, interest tags, the user's own photos and logout. Each test drives activities with
 * Robolectric against the test server. Outcomes are checked against direct PointApplication calls,
 * on screen through texts and toggle states, and through Screens.tip and toasts. Helpers type into
 * and read views, find the follow toggle in a user's row, and open screens while TestServer is
 * down so that their failure path and a later load more can be checked. Failed sign-ins are driven
 * by calling the auth and data listeners directly, with platform values and result codes.
 */
package com.weltazo.point.ui;

import static com.weltazo.point.ui.Screens.next;
import static com.weltazo.point.ui.Screens.signUp;
import static com.weltazo.point.ui.Screens.tip;
import static com.weltazo.point.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weltazo.point.R;
import com.weltazo.point.TestServer;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.bean.Order;
import com.weltazo.point.bean.User;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.util.BitmapLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging in, messages, followed users and fans, profiles, tags, my photos and settings. */
@RunWith(RobolectricTestRunner.class)
public class PeopleScreensTest {

	private PointApplication app;

	@Before
	public void setUp() throws Exception {
		app = Screens.app();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void socialLoginsFromTheLoginScreenSendTheNameAndPictureAndCloseIt() throws Exception {
		// Name prefixes of the users each platform button creates, in the same order as the
		// buttons.
		String[] names = { "qq_", "sina_", "weixin_" };
		int[] buttons = { R.id.login_qq_btn, R.id.login_sina_btn, R.id.login_weixin_btn };
		for (int i = 0; i < buttons.length; i++) {
			// The session is cleared first, so isLoggedIn can only turn true through this
			// platform's button.
			app.clearSession();
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			login.findViewById(buttons[i]).performClick();
			waitFor(() -> app.isLoggedIn() && login.isFinishing());
			User me = app.getLoginUser();
			assertTrue(me.getName().startsWith(names[i]));
			// The server's record of the user must hold the same nickname and picture URL, and the
			// picture must be fetchable, showing that the login sent both.
			Order onServer = app.getUserDetail(app, me.getUserId());
			assertEquals(me.getName(), onServer.getNickName());
			assertEquals(me.getPicUrl(), onServer.getUserPicUrl());
			assertNotNull(BitmapLoader.fetchBitmap(me.getPicUrl()));
		}
	}

	@Test
	public void failedPlatformSignInsShowTheButtonsAgainOrEndTheScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The listener is called directly instead of through a real sign-in. A cancel or an error
		// after onStart must leave the row of login buttons visible.
		LoginAuthListener auth = new LoginAuthListener(login);
		View buttons = login.findViewById(R.id.login_buttons);
		auth.onStart(SHARE_MEDIA.QQ);
		auth.onCancel(SHARE_MEDIA.QQ);
		assertEquals(View.VISIBLE, buttons.getVisibility());
		auth.onStart(SHARE_MEDIA.SINA);
		auth.onError(new SocializeException(500, "refused"), SHARE_MEDIA.SINA);
		assertEquals(View.VISIBLE, buttons.getVisibility());

		// A result code of 500 with no data ends the login screen with a toast; the same code ends
		// the loading screen for the other two platforms.
		new LoginDataListener(login, SHARE_MEDIA.QQ, null).onComplete(500, null);
		assertEquals("授权失败，请重试", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		for (SHARE_MEDIA platform : new SHARE_MEDIA[] { SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN }) {
			Intent toLoading = new Intent().putExtra("platform", platform);
			LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, toLoading).setup().get();
			new LoadingAuthListener(loading, platform, null).onComplete(500, null);
			assertTrue(loading.isFinishing());
		}
	}

	@Test
	public void sideMenuQqLoginGoesThroughTheLoadingScreen() throws Exception {
		NMainActivity main = Robolectric.buildActivity(NMainActivity.class).setup().get();
		main.findViewById(R.id.login_qq_btn).performClick();
		// The side menu's button starts the loading screen for a result. Built from that intent,
		// LoadingActivity logs in and finishes with RESULT_OK, and the menu then shows the new
		// user's name.
		waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
		Intent loading = shadowOf(main).getNextStartedActivityForResult().intent;
		LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(app.getLoginUser().getName().startsWith("qq_"));
		waitFor(() -> main.userNameView.getText().toString().equals(app.getLoginUser().getName()));
	}

	@Test
	public void registerByEmailThenLogIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_email_btn).performClick();
		EmailLoginActivity byEmail = Robolectric.buildActivity(EmailLoginActivity.class, next(login)).setup().get();
		byEmail.findViewById(R.id.go_register).performClick();
		Intent toRegister = shadowOf(byEmail).getNextStartedActivityForResult().intent;
		EmailRegisterActivity register = Robolectric.buildActivity(EmailRegisterActivity.class, toRegister).setup().get();
		// A random 8-character prefix gives each run a new address, so registration doesn't meet
		// one already taken.
		String email = UUID.randomUUID().toString().substring(0, 8) + "@example.com";
		type(register, R.id.email_edittext, email);
		type(register, R.id.pwd_edittext, "secret1");
		type(register, R.id.nickname_edittext, "nina");
		register.findViewById(R.id.register_btn).performClick();
		waitFor(register::isFinishing);
		// Registration was started for a result, so its result code and intent are handed back by
		// hand; the email it returns must fill the login form.
		shadowOf(byEmail).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		assertEquals(email, text(byEmail, R.id.email_edittext));

		type(byEmail, R.id.pwd_edittext, "secret1");
		byEmail.findViewById(R.id.login_btn).performClick();
		waitFor(() -> byEmail.isFinishing() && login.isFinishing());
		// Logging in must finish the email screen with result code 1 and the login screen behind
		// it too.
		assertEquals(1, shadowOf(byEmail).getResultCode());
		assertEquals("nina", app.getLoginUser().getName());
	}

	@Test
	public void emailFormsShowWhatIsWrong() throws Exception {
		// Only a malformed email is typed before registering, so the tip must be about the email.
		// The login form is then tried empty, and with a wrong password.
		EmailRegisterActivity register = Robolectric.buildActivity(EmailRegisterActivity.class).setup().get();
		type(register, R.id.email_edittext, "not-an-email");
		register.findViewById(R.id.register_btn).performClick();
		assertEquals("请输入正确的邮箱", tip());

		EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("请输入邮箱", tip());
		type(login, R.id.email_edittext, "anna@example.com");
		type(login, R.id.pwd_edittext, "wrong1");
		login.findViewById(R.id.login_btn).performClick();
		// The server's own error text is shown, after a round trip, hence the wait; the screen
		// stays open and nobody is logged in.
		waitFor(() -> "Wrong password".equals(tip()));
		assertFalse(login.isFinishing());
		assertFalse(app.isLoggedIn());
	}

	@Test
	public void readMessagesAndReplyToOne() throws Exception {
		// ann posts, bob comments, then ann is logged back in so her message list holds bob's
		// comment.
		User ann = signUp("ann");
		Card photo = Screens.post("mine");
		User bo = signUp("bob");
		assertTrue(app.commentPhoto(photo.getId(), "nice one"));
		app.saveLoginUser(ann);

		MessegeActivity a = Robolectric.buildActivity(MessegeActivity.class).setup().get();
		XListView list = (XListView) a.findViewById(R.id.water_view);
		waitFor(() -> list.getAdapter().getCount() > 0);
		// Clicking the row at position 1 must show the reply bar, where the reply is typed and
		// sent.
		list.performItemClick(null, 1, 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.comment_linear3).getVisibility());
		type(a, R.id.myCommentEditText, "thanks");
		a.findViewById(R.id.send_comment_btn).performClick();
		waitFor(() -> "回复成功".equals(tip()));
		// The reply is read at index 1 because the photo's own words come first. It must be stored
		// under ann with text ending in thanks.
		Item reply = app.getPhotoComments(photo.getId(), 1).get(1); // after the pinned first words
		assertEquals(ann.getUserId(), reply.getUserId());
		assertTrue(reply.getComment().endsWith("thanks"));
		// Logging in as bob checks that the reply reached him as his newest message.
		app.saveLoginUser(bo);
		assertEquals(3, app.getMessages(1, null, null).get(0).getMessageType());

		// a reply that fails ends its progress
		TestServer.whileDown(() -> {
			type(a, R.id.myCommentEditText, "again");
			a.findViewById(R.id.send_comment_btn).performClick();
			// With the server down, the failed reply must still end by hiding the progress bar.
			waitFor(() -> a.progressBar.getVisibility() == View.GONE);
			return null;
		});
	}

	/** The toggle of the row of the list showing name. */
	private static ToggleButton toggleOf(XListView list, String name) {
		// Searches only the rows laid out so far and returns null when none shows the name, which
		// callers poll for with waitFor.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView nameView = (TextView) row.findViewById(R.id.authorTextView);
			if (nameView != null && name.equals(nameView.getText().toString()))
				return (ToggleButton) row.findViewById(R.id.point_topic_togglebutton);
		}
		return null;
	}

	/**
	 * True when any user on the page has the given id.
	 */
	private static boolean lists(List<Order> users, String id) {
		for (Order u : users) {
			if (u.getId().equals(id))
				return true;
		}
		return false;
	}

	@Test
	public void seeFollowedUsersAndFansAndUnfollowOne() throws Exception {
		User cleo = signUp("cleo");
		User dan = signUp("dan");
		// dan follows cleo, then cleo logs in, so dan appears among her fans, not yet followed
		// back.
		app.careUser(cleo.getUserId());
		app.saveLoginUser(cleo);

		MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
		XListView fanList = (XListView) fans.findViewById(R.id.water_view);
		waitFor(() -> toggleOf(fanList, "dan") != null);
		ToggleButton fan = toggleOf(fanList, "dan");
		assertFalse(fan.isChecked());
		fan.performClick(); // follows the fan back
		waitFor(() -> "关注成功".equals(tip()));
		((BaseAdapter) fanList.getAdapter()).notifyDataSetChanged(); // the row is drawn anew
		// Idling the main looper runs the redraw, so the toggle read next belongs to the redrawn
		// row.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(toggleOf(fanList, "dan").isChecked());

		// Now that cleo follows dan, his toggle in her followed list starts checked. Unchecking it
		// must also drop him from page 1 of getCareList.
		MyCareUserActivity care = Robolectric.buildActivity(MyCareUserActivity.class).setup().get();
		XListView careList = (XListView) care.findViewById(R.id.water_view);
		waitFor(() -> toggleOf(careList, "dan") != null);
		ToggleButton followed = toggleOf(careList, "dan");
		assertTrue(followed.isChecked());
		followed.performClick();
		waitFor(() -> "取消关注成功".equals(tip()));
		assertFalse(followed.isChecked());
		assertFalse(lists(app.getCareList(1), dan.getUserId()));
	}

	/** Opens a screen while the server is down; returns it once it has shown a tip and done holds. */
	private static <T extends Activity> T openOffline(Class<T> screen, Intent intent, Predicate<T> done)
			throws Exception {
		// The latest popup is remembered, so only a tip shown by this screen ends the wait. Once
		// done holds, the 300 ms sleep and the looper idle let the failed load's remaining
		// callbacks run while still offline.
		return TestServer.whileDown(() -> {
			PopupWindow before = shadowOf(Screens.app()).getLatestPopupWindow();
			T opened = Robolectric.buildActivity(screen, intent.setClass(Screens.app(), screen)).setup().get();
			waitFor(() -> shadowOf(Screens.app()).getLatestPopupWindow() != before && done.test(opened));
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			return opened;
		});
	}

	@Test
	public void listsThatFailToLoadSaySoAndAskForThePageAgain() throws Exception {
		// Logs in with an existing account whose first followed user, bo, also shows among her
		// fans and owns the profile opened below.
		app.loginByPassword("anna@example.com", "anna123");
		String bo = app.getCareList(1).get(0).getId();
		String failed = app.getString(R.string.network_not_connected);
		MyCareUserActivity care = openOffline(MyCareUserActivity.class, new Intent(), screen -> true);
		assertEquals(failed, tip());
		// With the server back, load more must fill the list that failed, showing the row named
		// 阿博.
		care.onLoadMore();
		waitFor(() -> toggleOf((XListView) care.findViewById(R.id.water_view), "阿博") != null);
		MyFansActivity fans = openOffline(MyFansActivity.class, new Intent(), screen -> true);
		assertEquals(failed, tip());
		fans.onLoadMore();
		waitFor(() -> toggleOf((XListView) fans.findViewById(R.id.water_view), "阿博") != null);

		PersonInfoActivity profile = openOffline(PersonInfoActivity.class, new Intent().putExtra("uid", bo),
				screen -> !screen.loadingDialog.isShowing());
		assertEquals(failed, tip());
		profile.onLoadMore();
		waitFor(() -> profile.feedAdapter.getCount() > 0);
		// The author list is only given time to fail offline; load more must then show an author
		// picture.
		FoundActivity found = TestServer.whileDown(() -> {
			FoundActivity opened = Robolectric.buildActivity(FoundActivity.class).setup().get();
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			return opened;
		});
		found.onLoadMore();
		waitFor(() -> found.findViewById(R.id.authorImageView) != null);
	}

	@Test
	public void followSomeoneFromTheirProfile() throws Exception {
		User eve = signUp("eve");
		Screens.post("eve's");
		signUp("fay");
		Intent intent = new Intent(app, PersonInfoActivity.class).putExtra("uid", eve.getUserId());
		PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class, intent).setup().get();
		// Waits for both the name and her feed, so the toggle and the first feed row exist before
		// they are used.
		waitFor(() -> "eve".equals(profile.nameView.getText().toString()) && profile.feedAdapter.getCount() > 0);
		assertFalse(profile.likeToggle.isChecked());
		profile.likeToggle.performClick();
		waitFor(() -> "关注成功".equals(tip()));
		assertTrue(lists(app.getCareList(1), eve.getUserId()));

		// her photo opens in the photo screen, which pages on past it without showing it twice
		profile.feedAdapter.getView(0, null, null).findViewById(R.id.leftLinear).performClick();
		// getView builds row 0 on its own; clicking its left item starts MainPhotoHActivity with
		// her photos.
		MainPhotoHActivity photos = Robolectric.buildActivity(MainPhotoHActivity.class, next(profile)).setup().get();
		waitFor(() -> photos.currentPhoto != null);
		Screens.swipe(photos.pager.getChildAt(0).findViewById(R.id.image), -200, 0);
		// Paging past her only photo shows a tip instead of adding it again, so the list still
		// holds one photo.
		waitFor(() -> "请看下一位的内容".equals(tip()));
		assertEquals(1, photos.photoList.size());
	}

	@Test
	public void aLoggedOutUserIsSentToLoginFromTheAuthorList() throws Exception {
		FoundActivity found = Robolectric.buildActivity(FoundActivity.class).setup().get();
		waitFor(() -> found.findViewById(R.id.authorImageView) != null);
		found.findViewById(R.id.authorImageView).performClick();
		// Logged out, both the author picture and the follow toggle must send to the login screen;
		// the toggle's intent also carries the tag extra carefans.
		assertEquals(LoginActivity.class.getName(), next(found).getComponent().getClassName());
		found.findViewById(R.id.point_topic_togglebutton).performClick();
		Intent login = next(found);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("carefans", login.getStringExtra("tag"));
	}

	@Test
	public void saveInterestTags() throws Exception {
		// tags that fail to load leave the grid empty
		TestServer.whileDown(() -> {
			// Offline, one second and an idle looper give the tag load time to fail, and the grid
			// must still have no cells.
			TagActivity offline = Robolectric.buildActivity(TagActivity.class).setup().get();
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, ((GridView) offline.findViewById(R.id.mytags_gridView)).getChildCount());
			return null;
		});
		signUp("gus");
		TagActivity tags = Robolectric.buildActivity(TagActivity.class).setup().get();
		GridView grid = (GridView) tags.findViewById(R.id.mytags_gridView);
		waitFor(() -> grid.getChildCount() > 0);
		// Clicks the tag whose text is 美食, then the girl button, then saves.
		for (int i = 0; i < grid.getChildCount(); i++) {
			TextView tag = (TextView) grid.getChildAt(i).findViewById(R.id.tag_grid_textView);
			if (tag.getText().toString().equals("美食"))
				tag.performClick();
		}
		tags.findViewById(R.id.girl_radiobutton).performClick();
		tags.findViewById(R.id.save_button).performClick();
		waitFor(tags::isFinishing);
		String saved = app.getUserDetail(app, app.getLoginUser().getUserId()).getTagPrimes();
		// The saved primes are compared as sets, so their order doesn't matter. The same two
		// values must be on the server and on the local login user.
		assertEquals(Set.of("3", "7"), Set.of(saved.split(",")));
		assertEquals(Set.of("3", "7"), Set.of(app.getLoginUser().getTagPrimes().split(",")));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void myPhotosListFromTheIntroductionAndOpenInThePhotoScreen() throws Exception {
		signUp("hal");
		Card photo = Screens.post("hal's");
		OptionIntruduceActivity intro = Robolectric.buildActivity(OptionIntruduceActivity.class).setup().get();
		// The introduction button opens the user's own photos. Their first row opens the photo
		// screen with a list whose first card is hal's post.
		intro.findViewById(R.id.introduce_yuanchuang_btn).performClick();
		YuanChuangActivity mine = Robolectric.buildActivity(YuanChuangActivity.class, next(intro)).setup().get();
		waitFor(() -> mine.findViewById(R.id.leftLinear) != null);
		mine.findViewById(R.id.leftLinear).performClick();
		Intent open = next(mine);
		assertEquals(MainPhotoHActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(photo.getId(), ((List<Card>) open.getSerializableExtra("list")).get(0).getId());
	}

	@Test
	public void myInfoShowsMeAndLogOutInSettings() throws Exception {
		signUp("ida");
		// Likes her own new photo so the count on the info screen starts with one like.
		app.admirePhoto(Screens.post("ida's").getId(), "", false);
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		assertEquals("ida", text(info, R.id.myinfo_name_textView));
		waitFor(() -> text(info, R.id.myinfo_count_textView).startsWith("获赞1次"));
		// The main screen is set up and paused before logout. Resuming it then must show the login
		// layout and hide the logged-in one.
		ActivityController<NMainActivity> main = Robolectric.buildActivity(NMainActivity.class).setup().pause();
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.set_logout_btn).performClick();
		assertFalse(app.isLoggedIn());
		main.resume();
		assertEquals(View.VISIBLE, main.get().loginLayout.getVisibility());
		assertEquals(View.GONE, main.get().loginResultLayout.getVisibility());
	}
}
