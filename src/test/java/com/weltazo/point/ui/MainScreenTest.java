/*
 * Starts the app from the splash and checks the main screen's three tabs against what
 * PointApplication fetches directly from the test server. Tab 0 holds the hottest photos, tab 1
 * the latest photos and tab 2 the authors. startMain follows the splash's started intent into
 * NMainActivity, and list digs a tab's XListView out of its fragment. pull and drag send raw touch
 * sequences to a list and to the side menu. Other tests reload while TestServer is down, open each
 * side menu entry and show the unread message count.
 */
package com.weltazo.point.ui;

import static com.weltazo.point.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.weltazo.point.R;
import com.weltazo.point.TestServer;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Profile;
import com.weltazo.point.bean.Query;
import com.weltazo.point.bean.User;
import com.weltazo.point.lib.internal.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the splash, then the main screen with its three tabs of the server's photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private PointApplication app;

	@Before
	public void setUp() throws Exception {
		app = Screens.app();
	}

	private static XListView list(NMainActivity main, int tab) {
		// Tab 0 is the hottest photos, 1 the latest and 2 the authors, matching the direct fetches
		// the tests compare against. The tab's fragment must already have a view.
		return (XListView) main.tabs.get(tab).fragment.getView().findViewById(R.id.water_view);
	}

	private NMainActivity startMain() throws Exception {
		// The splash must start NMainActivity and finish itself. The intent it started is reused,
		// so the main screen receives whatever the splash put on it.
		final AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		Intent next = Screens.started(start);
		assertEquals(NMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());
		return Robolectric.buildActivity(NMainActivity.class, next).setup().get();
	}

	@Test
	public void splashOpensTheMainScreenWithTheHottestPhotos() throws Exception {
		final NMainActivity main = startMain();
		waitFor(() -> list(main, 0).getAdapter().getCount() > 0);
		// The first card of page "1", fetched directly, must be the first row, so the list's order
		// is checked as well as its loading.
		Card hottest = app.getHottestPhotos("1", true, new Query(), null, null).get(0);
		assertEquals(hottest.getId(), ((Card) list(main, 0).getAdapter().getItem(0)).getId());
	}

	@Test
	public void latestAndAuthorTabsListTheirsAfterATabChange() throws Exception {
		final NMainActivity main = startMain();
		// Clicking the second indicator child must move the pager at once, before the list is
		// awaited.
		main.indicator.getChildAt(1).performClick();
		assertEquals(1, main.tabPager.getCurrentItem());
		waitFor(() -> list(main, 1).getAdapter().getCount() > 0);
		Card latest = app.getUserPhotos("1", true, new Query()).get(0);
		assertEquals(latest.getId(), ((Card) list(main, 1).getAdapter().getItem(0)).getId());

		main.indicator.getChildAt(2).performClick();
		assertEquals(2, main.tabPager.getCurrentItem());
		waitFor(() -> list(main, 2).getAdapter().getCount() > 0);
		Profile author = app.getAuthors(1).get(0);
		assertEquals(author.getId(), ((Profile) list(main, 2).getAdapter().getItem(0)).getId());
	}

	@Test
	public void pullingTheLatestListDownReloadsIt() throws Exception {
		final NMainActivity main = startMain();
		main.indicator.getChildAt(1).performClick();
		waitFor(() -> list(main, 1).getAdapter().getCount() > 0);

		// Posting after the list has loaded gives the server a newer photo that only a reload can
		// show; its first comments hold the posted words.
		Screens.signUp("olga");
		Screens.post("fresh");
		pull(list(main, 1));
		waitFor(() -> "fresh".equals(((Card) list(main, 1).getAdapter().getItem(0)).getFirstComments()));
	}

	/** A finger pulling the list down from its top. */
	private static void pull(XListView list) {
		// Down at y 100, then 20 moves every 20 pixels from 120 to 500, then up at 500 after 600
		// ms, a 400-pixel pull downwards that starts at the top of the list.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
		for (int y = 120; y <= 500; y += 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 200, 500, 0));
	}

	/** A finger dragging across the view from x to toX, along the title bar. */
	private static void drag(View view, int x, int toX) {
		long t = SystemClock.uptimeMillis();
		// Ten moves at 20 ms intervals, all at y 24. For a drag from 20 to 300, step 5 sits at 20
		// + 280 * 5 / 10 = 160, and step 10 lands on toX.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 24, 0));
		for (int step = 1; step <= 10; step++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x + (toX - x) * step / 10, 24, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, toX, 24, 0));
	}

	@Test
	public void loadsThatFailSaySoAndKeepTheListsShown() throws Exception {
		final NMainActivity main = startMain();
		// The counts are taken once all three tabs have loaded, so the final loop proves that each
		// failed reload left its list as it was.
		int[] counts = new int[3];
		waitFor(() -> {
			for (int tab = 0; tab < 3; tab++)
				counts[tab] = list(main, tab).getAdapter().getCount();
			return counts[0] > 0 && counts[1] > 0 && counts[2] > 0;
		});
		String noNetwork = app.getString(R.string.network_not_connected);
		// the hottest and latest lists pulled down, and the authors reloaded as after a login
		Runnable[] loads = { () -> pull(list(main, 0)), () -> pull(list(main, 1)),
				() -> app.sendBroadcast(new Intent("save_login_info")) };
		TestServer.whileDown(() -> {
			for (Runnable load : loads) {
				// Each failure must show a new popup holding the no-network tip. Comparing against
				// the popup from before the load tells this failure apart from an earlier tip with
				// the same text.
				PopupWindow before = shadowOf(app).getLatestPopupWindow();
				load.run();
				waitFor(() -> shadowOf(app).getLatestPopupWindow() != before && noNetwork.equals(Screens.tip()));
			}
			return null;
		});
		// The lists keep the rows from before the failed loads; none is cleared or shrunk.
		for (int tab = 0; tab < 3; tab++)
			assertEquals(counts[tab], list(main, tab).getAdapter().getCount());
	}

	@Test
	public void sideMenuEntriesOpenTheirScreens() throws Exception {
		final NMainActivity main = startMain();
		// The menu is dragged only once its message button is clickable.
		waitFor(() -> main.menuMsgBtn.isClickable());
		// a drag to the right opens the menu, and one back to the left closes it
		drag(main.slideMenu, 20, 300);
		assertFalse(main.slideMenu.isClosed());
		drag(main.slideMenu, 300, 20);
		assertTrue(main.slideMenu.isClosed());
		// Each menu button id is paired with the activity its click must start; the entries are
		// clicked in turn on the same main screen.
		Object[][] entries = { { R.id.menu_msg_btn, MessegeActivity.class },
				{ R.id.menu_collect_btn, MyCollectActivity.class }, { R.id.menu_care_btn, MyCareUserActivity.class },
				{ R.id.menu_fans_btn, MyFansActivity.class }, { R.id.menu_info_btn, MyInfoActivity.class },
				{ R.id.menu_tag_btn, TagActivity.class }, { R.id.menu_set_btn, SetActivity.class },
				{ R.id.menu_intro_btn, OptionIntruduceActivity.class } };
		for (Object[] entry : entries) {
			main.findViewById((Integer) entry[0]).performClick();
			assertEquals(((Class<?>) entry[1]).getName(),
					Screens.next(main).getComponent().getClassName());
		}
	}

	@Test
	public void unreadMessagesShowInTheMenu() throws Exception {
		// pia owns the photo and guest comments on it. pia is then logged back in, so the main
		// screen shows one unread message under her name.
		User owner = Screens.signUp("pia");
		Card photo = Screens.post("mine");
		Screens.signUp("guest");
		app.commentPhoto(photo.getId(), "lovely");
		app.saveLoginUser(owner);

		final NMainActivity main = startMain();
		waitFor(() -> "1".equals(main.messageNumberView.getText().toString()));
		assertEquals("pia", main.userNameView.getText().toString());
	}
}
