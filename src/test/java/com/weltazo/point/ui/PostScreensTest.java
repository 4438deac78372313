/*
 * Drives the two ways to post under Robolectric. In the first, a template from ChooseModelActivity
 * opens PostPictureActivity, which needs tag words and a picture before it starts PostPicActivity.
 * In the second, the post button of NMainActivity leads through a popup and a source dialog to the
 * gallery or the camera. Gallery answers are fed back with Robolectric's receiveResult against the
 * intent the screen started, and the camera is checked only through the output path it is given.
 * Posts are checked on the server through latest, the user's newest photo.
 */
package com.weltazo.point.ui;

import static com.weltazo.point.ui.Screens.next;
import static com.weltazo.point.ui.Screens.signUp;
import static com.weltazo.point.ui.Screens.started;
import static com.weltazo.point.ui.Screens.tip;
import static com.weltazo.point.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.weltazo.point.R;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.tagview.TagView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Posting a picture: made on a template, or picked from the gallery on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {

	private PointApplication app;

	@Before
	public void setUp() throws Exception {
		app = Screens.app();
	}

	/** Answers the gallery the screen opened with a picture of the server's sample data. */
	private static void pick(Activity screen) {
		// next removes the gallery intent from Robolectric's queue. Answering that same intent
		// lets receiveResult find the request code the screen used.
		Intent gallery = next(screen);
		Uri picture = Uri.fromFile(new File("stubs/server/data/photo1.png").getAbsoluteFile());
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
	}

	/** Answers the gallery the screen opened with a picture that can't be read, then lets it work. */
	private static void pickUnreadable(Activity screen) throws Exception {
		Uri gone = Uri.parse("content://media/external/images/media/404");
		// The stream throws on its first read, so decoding this Uri fails as if the picture were
		// gone.
		shadowOf(screen.getContentResolver()).registerInputStream(gone, new InputStream() {
			@Override
			public int read() throws IOException {
				throw new FileNotFoundException(gone.toString());
			}
		});
		shadowOf(screen).receiveResult(next(screen), Activity.RESULT_OK, new Intent().setData(gone));
		// The fixed sleep leaves time for work done off the main thread, and idle then runs
		// whatever that work posted back. No condition is awaited, because the caller expects
		// nothing to change.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the post screen of the first template. */
	private static PostPictureActivity chooseTemplate() throws Exception {
		ChooseModelActivity choose = Robolectric.buildActivity(ChooseModelActivity.class).setup().get();
		waitFor(() -> choose.findViewById(R.id.leftLinear) != null);
		choose.findViewById(R.id.leftLinear).performClick();
		// windowFocusChanged(true) follows setup, as a window shown on screen would receive it.
		return Robolectric.buildActivity(PostPictureActivity.class, next(choose)).setup().windowFocusChanged(true).get();
	}

	/** The logged-in user's newest photo on the server. */
	private Card latest() throws Exception {
		return app.getAuthorPhotos(app.getLoginUser().getUserId(), 1, null, true).get(0);
	}

	@Test
	public void postAPictureMadeOnATemplate() throws Exception {
		signUp("oli");
		PostPictureActivity post = chooseTemplate();
		post.addPhotoView.performClick();
		Screens.popup().findViewById(R.id.getfromgallert_textview).performClick();
		pick(post);
		waitFor(() -> post.pictureBitmap != null);
		// a picture that can't be read leaves the one shown
		Bitmap shown = post.pictureBitmap;
		post.addPhotoView.performClick();
		Screens.popup().findViewById(R.id.getfromgallert_textview).performClick();
		pickUnreadable(post);
		// assertSame demands the very Bitmap shown before, so the failed pick replaced nothing.
		assertSame(shown, post.pictureBitmap);
		post.tagTextView.performClick();
		post.commentEditText.setText("sunny day");
		post.findViewById(R.id.send_comment_btn).performClick();
		assertEquals("sunny day", post.tagTextView.getText().toString());
		// This click starts PostPicActivity. started waits for the intent, which is then built
		// into the send screen.
		post.findViewById(R.id.post_pic_btn).performClick();

		PostPicActivity send = Robolectric.buildActivity(PostPicActivity.class, started(post)).setup().get();
		((EditText) send.findViewById(R.id.firstCommentTextView)).setText("my first words");
		send.findViewById(R.id.post_pic_btn).performClick();
		waitFor(send::isFinishing);
		assertEquals(NMainActivity.class.getName(), next(send).getComponent().getClassName());
		assertEquals("my first words", latest().getFirstComments());
	}

	@Test
	public void aTemplatePostNeedsWordsAndAPicture() throws Exception {
		signUp("pia");
		PostPictureActivity post = chooseTemplate();
		// Words are checked before the picture. With neither, the tip asks for words; with words
		// alone, it asks for a picture, and no screen is started.
		post.findViewById(R.id.post_pic_btn).performClick();
		assertEquals("您还没有输入文字", tip());
		post.tagTextView.performClick();
		post.commentEditText.setText("words");
		post.findViewById(R.id.send_comment_btn).performClick();
		post.findViewById(R.id.post_pic_btn).performClick();
		assertEquals("您还没有添加图片", tip());
		assertNull(next(post));
	}

	/** The file a camera intent asks the camera to write. */
	private static String output(Intent capture) {
		// Returns the path of the EXTRA_OUTPUT Uri, in the same form as pickedImagePath, so the
		// two compare as strings.
		return ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
	}

	@Test
	public void photosTakenWithoutExternalStorageAreReadFromWhereTheCameraWritesThem() throws Exception {
		// With external storage removed, each screen must still remember exactly the path it
		// handed the camera, whatever place it chose.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		NMainActivity main = Robolectric.buildActivity(NMainActivity.class).setup().get();
		main.findViewById(R.id.post_btn).performClick();
		Screens.popup().findViewById(R.id.takephoto_textView).performClick();
		assertEquals(output(next(main)), main.pickedImagePath);
		main.findViewById(R.id.post_btn).performClick();
		Screens.popup().findViewById(R.id.getfromgallert_textview).performClick();
		// Item 1 of the source dialog leads to the camera here; item 0 leads to the gallery in the
		// next test.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(output(next(main)), main.pickedImagePath);
		PostPictureActivity post = chooseTemplate();
		post.addPhotoView.performClick();
		Screens.popup().findViewById(R.id.takephoto_textView).performClick();
		assertEquals(output(next(post)), post.pickedImagePath);
	}

	@Test
	public void postAPhotoPickedOnTheMainScreenWithATag() throws Exception {
		signUp("quin");
		NMainActivity main = Robolectric.buildActivity(NMainActivity.class).setup().get();
		main.findViewById(R.id.post_btn).performClick();
		Screens.popup().findViewById(R.id.getfromgallert_textview).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		pick(main);
		Intent toPost = started(main);
		assertEquals(PostPicActivity.class.getName(), toPost.getComponent().getClassName());
		// a picture that can't be read posts nothing, not the one picked before
		main.findViewById(R.id.post_btn).performClick();
		Screens.popup().findViewById(R.id.getfromgallert_textview).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		pickUnreadable(main);
		// Null proves that the unreadable pick started nothing, because started already took the
		// earlier PostPicActivity intent off the queue.
		assertNull(next(main));

		PostPicActivity post = Robolectric.buildActivity(PostPicActivity.class, toPost).setup().get();
		post.findViewById(R.id.add_tagbtn).performClick();
		((EditText) Screens.popup().findViewById(R.id.rightheadEditText)).setText("lake");
		// Sends the tag typed in the popup, which adds a TagView as the last child of tagRoot.
		Screens.popup().findViewById(R.id.send_comment_btn).performClick();
		// the tag's shown icon is the one that animates
		TagView tag = (TagView) post.tagRoot.getChildAt(post.tagRoot.getChildCount() - 1);
		assertEquals(View.VISIBLE, tag.currentIcon.getVisibility());
		assertNotNull(tag.currentIcon.getAnimation());
		post.findViewById(R.id.post_pic_btn).performClick();
		waitFor(post::isFinishing);
		Card posted = latest();
		assertEquals("lake", posted.getTitle());
		// Posted from the main screen without a first comment, the photo takes the tag as its
		// title and a dash as its first comment.
		assertEquals("—", posted.getFirstComments());
	}
}
