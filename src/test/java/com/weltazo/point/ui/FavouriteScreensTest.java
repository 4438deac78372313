/*
 * Exercises the favourites grid, the favourite detail screen and the author photo pager, each test
 * first signing up users and posting photos through the Screens helpers. Favourites are added
 * straight through PointApplication.addFavorite. Each screen is built with Robolectric from the
 * intent the previous one started, taken with Screens.next. Results are checked on screen and
 * again in application or server state. The checks poll with waitFor, because loads, likes and
 * comments finish asynchronously.
 */
package com.weltazo.point.ui;

import static com.weltazo.point.ui.Screens.comment;
import static com.weltazo.point.ui.Screens.hasComment;
import static com.weltazo.point.ui.Screens.next;
import static com.weltazo.point.ui.Screens.ok;
import static com.weltazo.point.ui.Screens.onServer;
import static com.weltazo.point.ui.Screens.post;
import static com.weltazo.point.ui.Screens.signUp;
import static com.weltazo.point.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Profile;
import com.weltazo.point.bean.Selection;
import com.weltazo.point.lib.internal.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My favourites, a favourite's detail, and an author's photos. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteScreensTest {

	/**
	 * Set by setUp before each test; favourite writes into it and the assertions read favourites
	 * back from it.
	 */
	private PointApplication app;

	@Before
	public void setUp() throws Exception {
		app = Screens.app();
	}

	/**
	 * Posts a photo as whoever is logged in and saves it as a favourite wrapped in a Selection. It
	 * returns the posted Card so tests can look it up on the server or among the favourites.
	 */
	private Card favourite(String words) throws Exception {
		Card photo = post(words);
		Selection favourite = new Selection();
		favourite.setCard(photo);
		app.addFavorite(favourite);
		return photo;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Whether page 0 of the comment pager shows the author's name. */
	private static boolean showsAuthor(ViewGroup pager, String name) {
		// Checks every child the pager has laid out, so the match holds whichever child currently
		// shows page 0. A sofa view that is hidden, or shows a different name, doesn't count.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View sofa = pager.getChildAt(i).findViewById(R.id.sofaTextView);
			if (sofa.getVisibility() == View.VISIBLE && name.equals(text(sofa)))
				return true;
		}
		return false;
	}

	private MyCollectActivity openFavourites(int count) throws Exception {
		MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		// Waits for exactly count cells, then checks the header, which has two spaces before the
		// number; with 2 favourites it must end in two spaces and 2.
		waitFor(() -> a.photosGridView.getChildCount() == count);
		assertEquals("我的收藏  " + count, text(a.collectCountView));
		return a;
	}

	@Test
	public void seeFavouritesAndDeleteOne() throws Exception {
		signUp("lea");
		Card first = favourite("first");
		favourite("second");
		MyCollectActivity a = openFavourites(2);
		GridView grid = a.photosGridView;
		// The long click on cell 1 comes before its delete icon is clicked and confirmed with
		// ok(). Cell 1 holds the favourite added first, which is why isFavoritePhoto(first) ends
		// false.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
		grid.getChildAt(1).findViewById(R.id.del_imageView).performClick();
		ok();
		waitFor(() -> text(a.collectCountView).equals("我的收藏  1"));
		assertEquals(1, app.getFavorites().size());
		assertFalse(app.isFavoritePhoto(first));
	}

	@Test
	public void openAFavouritesDetailAndLikeAndCommentOnIt() throws Exception {
		signUp("max");
		Card photo = favourite("liked");
		MyCollectActivity list = openFavourites(1);
		list.photosGridView.performItemClick(list.photosGridView.getChildAt(0), 0, 0);
		MyCollectDetailActivity detail = Robolectric.buildActivity(MyCollectDetailActivity.class, next(list)).setup().get();
		// A newly posted photo has no likes, so the count starts at "0". One tap must show "1" at
		// once, before the server's count is polled.
		assertEquals("0", text(detail.findViewById(R.id.zan_textView)));
		ViewGroup comments = (ViewGroup) detail.findViewById(R.id.comments_listView);
		waitFor(() -> showsAuthor(comments, "max"));
		detail.findViewById(R.id.zan_imageView).performClick();
		assertEquals("1", text(detail.findViewById(R.id.zan_textView)));
		// The screen count changes right away, but the server count only follows once the like
		// request completes, hence the wait.
		waitFor(() -> onServer(photo).getAdmireCount().equals("1"));

		detail.findViewById(R.id.comment_btn).performClick();
		comment("lovely");
		waitFor(() -> hasComment(photo, "lovely"));
		detail.findViewById(R.id.comment_btn).performClick();
		// The comment button is pressed again, and commentFails expects this second comment not to
		// go through.
		Screens.commentFails(() -> comment("lost"));
	}

	@Test
	public void deletingInTheDetailReloadsTheFavourites() throws Exception {
		signUp("ned");
		favourite("gone");
		MyCollectActivity list = openFavourites(1);
		list.photosGridView.performItemClick(list.photosGridView.getChildAt(0), 0, 0);
		MyCollectDetailActivity detail = Robolectric.buildActivity(MyCollectDetailActivity.class, next(list)).setup().get();
		detail.findViewById(R.id.delete_btn).performClick();
		ok();
		// Deleting from the detail must both finish it and reload the grid behind it, so both
		// conditions are awaited together; the header then ends in a count of 0.
		waitFor(() -> detail.isFinishing() && text(list.collectCountView).equals("我的收藏  0"));
		assertTrue(app.getFavorites().isEmpty());
	}

	@Test
	public void browseAnAuthorsPhotosLikeCollectAndComment() throws Exception {
		signUp("jo");
		Card older = post("older");
		Card newer = post("newer");
		// A second sign-up makes kim the logged-in user, so jo's photos are liked, collected and
		// commented on by someone other than their author.
		signUp("kim");
		FoundActivity found = Robolectric.buildActivity(FoundActivity.class).setup().get();
		XListView authors = (XListView) found.findViewById(R.id.water_view);
		waitFor(() -> authors.getAdapter().getCount() > 0);
		// Position 1 is the row whose started intent carries jo as the author extra, as the next
		// assertion checks.
		authors.performItemClick(null, 1, 0);
		Intent intent = next(found);
		assertEquals("jo", ((Profile) intent.getSerializableExtra("author")).getNickName());
		AuthorPhotoActivity a = Robolectric.buildActivity(AuthorPhotoActivity.class, intent).setup().get();
		waitFor(() -> a.currentPhoto != null);
		// Of jo's two photos, the pager opens on the one posted last.
		assertEquals(newer.getId(), a.currentPhoto.getId());
		// A movement of 2 by 1 pixels must still count as a tap and start PicDetailActivity.
		Screens.swipe(a.photoPager.getChildAt(0).findViewById(R.id.image), 2, 1); // a tap that moves a little
		assertEquals(PicDetailActivity.class.getName(), Screens.started(a).getComponent().getClassName());
		a.findViewById(R.id.zan_btn).performClick();
		waitFor(() -> onServer(newer).getAdmireCount().equals("1"));

		// A 200-pixel swipe to the left pages from the newer photo to the older one, which is then
		// collected and commented on.
		Screens.swipe(a.photoPager.getChildAt(0).findViewById(R.id.image), -200, 0);
		waitFor(() -> a.currentPhoto.getId().equals(older.getId()));
		a.findViewById(R.id.collect_btn).performClick();
		waitFor(() -> app.isFavoritePhoto(older));
		a.findViewById(R.id.comment_btn).performClick();
		comment("great");
		waitFor(() -> hasComment(older, "great"));
		a.findViewById(R.id.comment_btn).performClick();
		Screens.commentFails(() -> comment("lost"));
	}
}
