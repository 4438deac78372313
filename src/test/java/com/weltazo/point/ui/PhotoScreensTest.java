/*
 * Drives MainPhotoHActivity and the screens it opens under Robolectric against the test server
 * that Screens starts. Each test seeds its data through the app's own server calls, using signUp
 * and then post as that logged-in user. It then opens the photo pager and acts on it with clicks,
 * swipes and hand-built touch events. The screens do their work on other threads, so every step
 * that reaches the server is followed by Screens.waitFor, and results are checked both on the
 * screen's fields and on the server. Robolectric only records started activities, so each
 * following screen is built by hand from the intent that next or started returns.
 */
package com.weltazo.point.ui;

import static com.weltazo.point.ui.Screens.comment;
import static com.weltazo.point.ui.Screens.hasComment;
import static com.weltazo.point.ui.Screens.next;
import static com.weltazo.point.ui.Screens.ok;
import static com.weltazo.point.ui.Screens.onServer;
import static com.weltazo.point.ui.Screens.post;
import static com.weltazo.point.ui.Screens.signUp;
import static com.weltazo.point.ui.Screens.tip;
import static com.weltazo.point.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Query;
import com.weltazo.point.bean.User;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The photo screen: paging through a set of photos, liking, commenting, collecting, sharing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

	private PointApplication app;

	@Before
	public void setUp() throws Exception {
		app = Screens.app();
	}

	/** Opens the photo screen on a set the way its callers do: type 5 = an author's, 6 = one photo. */
	private MainPhotoHActivity open(int type, String keyword) throws Exception {
		// Type picks the set and the keyword names it: a user id for 5, a photo id for 6. The list
		// passed is empty, so the screen's photos come from its own fetch of page 1.
		Query query = new Query();
		query.setType(type);
		query.setPage(1);
		query.setKeyword(keyword);
		Intent intent = new Intent(app, MainPhotoHActivity.class).putExtra("type", query).putExtra("list",
				new ArrayList<Card>());
		MainPhotoHActivity a = Robolectric.buildActivity(MainPhotoHActivity.class, intent).setup().get();
		waitFor(() -> a.currentPhoto != null);
		return a;
	}

	private static void swipe(MainPhotoHActivity a, int dx) {
		// Swipes over the image of the pager's first child view. A negative dx drags left, to the
		// next photo; a positive one drags right, toward the previous photo.
		Screens.swipe(a.pager.getChildAt(0).findViewById(R.id.image), dx, 0);
	}

	private static String text(MainPhotoHActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void pageThroughAllOfAnAuthorsPhotos() throws Exception {
		User author = signUp("ray");
		// Eleven photos are one more than the ten a page holds, so the last one is reached only
		// after the screen loads page 2.
		for (int i = 0; i < 11; i++)
			post("photo " + i);
		MainPhotoHActivity a = open(5, author.getUserId());
		assertEquals(10, a.photoList.size());
		// Each swipe must move both the pager and currentPhoto to the same index, i, before the
		// next swipe is sent.
		for (int i = 1; i < 10; i++) {
			int item = i;
			swipe(a, -200);
			waitFor(() -> a.pager.getCurrentItem() == item && a.currentPhoto == a.photoList.get(item));
		}
		// A swipe on index 9, the end of page 1, loads the next page instead of turning, which
		// grows the list from 10 to 11. Only the following swipe reaches index 10, and because the
		// list runs newest first, that index holds the first photo posted, photo 0.
		swipe(a, -200);
		waitFor(() -> a.photoList.size() == 11);
		swipe(a, -200);
		waitFor(() -> a.pager.getCurrentItem() == 10);
		assertEquals("photo 0", a.currentPhoto.getFirstComments());
		swipe(a, -200);
		waitFor(() -> "请看下一位的内容".equals(tip()));
	}

	@Test
	public void likeAndCommentOnAPhoto() throws Exception {
		signUp("sue");
		Card photo = post("sue's");
		signUp("tom");
		MainPhotoHActivity a = open(6, photo.getId());
		assertEquals(View.GONE, a.findViewById(R.id.delete_btn).getVisibility());
		a.findViewById(R.id.zan_imageView).performClick();
		// The count already shows 1 when the click returns, before the server has the like; the
		// wait that follows checks the server's admire count.
		assertEquals("1", text(a, R.id.zan_textView));
		waitFor(() -> onServer(photo).getAdmireCount().equals("1"));

		a.findViewById(R.id.ping_textView).performClick();
		comment("well seen");
		waitFor(() -> hasComment(photo, "well seen"));
		a.findViewById(R.id.ping_textView).performClick();
		Screens.commentFails(() -> comment("lost"));

		// a swipe down opens all the comments
		Screens.swipe(a.pager.getChildAt(0).findViewById(R.id.image), 0, 200);
		Intent list = Screens.started(a);
		assertEquals(CommentListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(photo.getId(), ((Card) list.getSerializableExtra("photo")).getId());
	}

	/** Two fingers on the view at xs (one row), as one touch event. */
	private static MotionEvent fingers(int action, float... xs) {
		// Pointer ids equal their index and every finger sits at y 300, so only the spread in x
		// changes. For a pointer-down or pointer-up action, the caller must already have or-ed the
		// pointer index into the action.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 300;
		}
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	private static float scale(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void aPhotosPictureZoomsAndLinksToItsPages() throws Exception {
		Card lunch = null;
		for (Card c : app.getAuthorPhotos("2", 1, null, true)) // 阿博's, of the data file
			if ("1".equals(c.getParam()))
				lunch = c;
		MainPhotoHActivity a = open(6, lunch.getId());
		a.pager.getChildAt(0).findViewById(R.id.image).performClick();
		PicDetailActivity pic = Robolectric.buildActivity(PicDetailActivity.class, next(a)).setup().get();
		ImageView image = (ImageView) pic.findViewById(R.id.image);
		waitFor(() -> image.getDrawable() != null);
		float fitted = scale(image);
		// ACTION_POINTER_INDEX_SHIFT is 8, so 1 << 8 or-ed into the action marks pointer index 1,
		// the second finger, as the one going down or up.
		int second = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		image.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 200));
		image.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << second, 200, 300));
		image.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 150, 350));
		image.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 400)); // apart 200, then 300
		image.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | 1 << second, 100, 400));
		image.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, 100));
		// The fingers are 100 apart at pointer-down, 200 at the first move and 300 at the second.
		// 1.5 is 300 / 200, so the zoom counts from the first move's spread; counting from the
		// spread at pointer-down would give 3.
		assertEquals(1.5f * fitted, scale(image), 0.01f);
		assertFalse(pic.isFinishing()); // a pinch is no tap

		assertEquals(View.VISIBLE, pic.findViewById(R.id.buy_btn).getVisibility());
		pic.findViewById(R.id.about_btn).performClick();
		WebActivity web = Robolectric.buildActivity(WebActivity.class, next(pic)).setup().get();
		assertEquals("https://example.com/noodles/about",
				shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

		// a page that asks for a file gets the one chosen, as the web view calls it
		WebChromeClient chrome = shadowOf((WebView) web.findViewById(R.id.web_view)).getWebChromeClient();
		// The app's chrome client is asked by reflection for a public two-argument
		// openFileChooser, since WebChromeClient declares no such method for the test to call.
		// getMethod throws if the client lacks it.
		Method openFileChooser = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class);
		openFileChooser.setAccessible(true);
		Uri[] given = new Uri[1];
		openFileChooser.invoke(chrome, (ValueCallback<Uri>) uri -> given[0] = uri, "image/*");
		Uri chosen = Uri.parse("content://media/external/images/media/7");
		// The screen must have started a chooser. Answering that intent with RESULT_OK and the
		// content Uri makes the screen pass the Uri on to the callback.
		shadowOf(web).receiveResult(next(web), Activity.RESULT_OK, new Intent().setData(chosen));
		assertEquals(chosen, given[0]);
	}

	@Test
	public void collectAndShareAPhoto() throws Exception {
		signUp("uma");
		Card photo = post("uma's");
		MainPhotoHActivity a = open(6, photo.getId());
		// The button's text changes at once, but the favourite reaches the app later, hence the
		// wait.
		a.findViewById(R.id.menu_collect_btn).performClick();
		assertEquals("已收藏", text(a, R.id.menu_collect_btn));
		waitFor(() -> app.isFavoritePhoto(photo));

		a.findViewById(R.id.share_btn).performClick();
		Screens.popup().findViewById(R.id.share_qqfriend_imageView).performClick();
		waitFor(() -> "分享成功".equals(tip()));
		assertEquals("1", text(a, R.id.share_textView));
		waitFor(() -> onServer(photo).getShareAmount().equals("1"));
	}

	@Test
	public void deleteMyOwnPhotos() throws Exception {
		User me = signUp("vic");
		Card first = post("first");
		Card second = post("second");
		YuanChuangActivity mine = Robolectric.buildActivity(YuanChuangActivity.class).setup().get();
		waitFor(() -> mine.findViewById(R.id.leftLinear) != null);
		mine.findViewById(R.id.leftLinear).performClick();
		MainPhotoHActivity a = Robolectric.buildActivity(MainPhotoHActivity.class, next(mine)).setup().get();
		assertEquals(second.getId(), a.currentPhoto.getId());
		a.findViewById(R.id.delete_btn).performClick();
		ok();
		// With one of two photos deleted, the screen stays open and shows the one left, and the
		// server's list shrinks to 1. Deleting that last photo then closes the screen.
		waitFor(() -> a.photoList.size() == 1 && a.currentPhoto.getId().equals(first.getId()));
		assertFalse(a.isFinishing());
		assertEquals(1, app.getAuthorPhotos(me.getUserId(), 1, null, true).size());

		a.findViewById(R.id.delete_btn).performClick();
		ok();
		waitFor(a::isFinishing);
		assertEquals(0, app.getAuthorPhotos(me.getUserId(), 1, null, true).size());
	}

	@Test
	public void aPhotoIsLikedOnceAndALoggedOutCommentGoesToLogin() throws Exception {
		signUp("wes");
		Card photo = post("wes's");
		MainPhotoHActivity a = open(6, photo.getId());
		swipe(a, 200);
		waitFor(() -> "已经是第一张图片了".equals(tip()));
		a.findViewById(R.id.zan_imageView).performClick();
		a.findViewById(R.id.zan_imageView).performClick();
		assertEquals("已经赞过了", tip());
		assertEquals("1", text(a, R.id.zan_textView));
		waitFor(() -> onServer(photo).getAdmireCount().equals("1"));

		// With the session cleared, the comment leads to LoginActivity instead, and the server
		// stores nothing.
		app.clearSession();
		a.findViewById(R.id.ping_textView).performClick();
		comment("anonymous");
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		assertFalse(hasComment(photo, "anonymous"));
	}
}
