/*
 * Detail screen for one Card post. onCreate builds a header with the picture, author, first
 * comment, like and share counts and buttons, puts it above an XListView of comments, and starts
 * the title load and the first comment page. Likes are tracked locally in the "last_admire_id"
 * property and sent to the server by background tasks. A new comment is shown at the top before it
 * is posted on a thread; a failed post comes back through unpostComment. More comments load in
 * pages of ten through onLoadMore.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltazo.point.R;
import com.weltazo.point.adapter.CommentListAdapter;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.DensityUtil;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.util.TextCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文详情页面: one post (extra "photo", a Card) with its picture, author, article text, like,
 * share and collect buttons, and its comments, which the user can answer.
 */
public class MainNewsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Comes from the "photo" extra and is used without a null check, so that extra is required.
	 */
	Card news;
	ImageView headImageView;
	TextView shareTextView;
	View stampView;
	/**
	 * Read once in onCreate; while it is true, a collect tap does nothing.
	 */
	boolean collected;
	/**
	 * null for a plain comment; otherwise sendComment uses it to build the reply line.
	 */
	Item replyTarget;
	/**
	 * The adapter holds this same list, so every change here must be followed by
	 * notifyDataSetChanged.
	 */
	List<Item> comments = new ArrayList<Item>();
	EditText commentEditText;
	TextView articleView;

	private TextView zanTextView;
	private ImageView zanImageView;
	private XListView listView;
	private CommentListAdapter adapter;
	private PopupWindow sharePopup;
	/** Comment page number, from 1. */
	private int page = 1;
	/**
	 * Created with the field so it exists before registerReceiver runs in onCreate; it is
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver loginReceiver = new NewsLoginReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_news);
		news = (Card) getIntent().getSerializableExtra("photo");

		// Inflated with no parent because it goes into the list as a header, not into the layout.
		View head = getLayoutInflater().inflate(R.layout.main_news_head, null);
		ImageView image = (ImageView) head.findViewById(R.id.image);
		ImageLoader imageLoader = new ImageLoader();
		imageLoader.showImage(news.getBigPicUrl(), image);
		image.setOnClickListener(this);
		imageLoader.showImage(news.getUserPicUrl(), (ImageView) head.findViewById(R.id.leftheadImageView));
		((TextView) head.findViewById(R.id.nameTextView)).setText(news.getUserName());
		((TextView) head.findViewById(R.id.leftTextView)).setText(TextCodec.decode(news.getFirstComments()));
		articleView = (TextView) head.findViewById(R.id.article_textView);
		zanTextView = (TextView) head.findViewById(R.id.zan_textView);
		// The count is a String, so setText shows it as text instead of taking it as a resource
		// id; the same holds for the share count.
		zanTextView.setText(news.getAdmireCount());
		zanImageView = (ImageView) head.findViewById(R.id.zan_imageView);
		zanImageView.setImageResource(isAdmired() ? R.drawable.zan3_red : R.drawable.zan2);
		zanImageView.setOnClickListener(this);
		shareTextView = (TextView) head.findViewById(R.id.share_textView);
		shareTextView.setText(news.getShareAmount());
		head.findViewById(R.id.share_imageView).setOnClickListener(this);
		head.findViewById(R.id.menu_collect_btn).setOnClickListener(this);
		collected = app.isFavoritePhoto(news);

		listView = (XListView) findViewById(R.id.water_view);
		listView.addHeaderView(head);
		// Only loading more is enabled; pulling down does nothing, and onRefresh is empty.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setItemSelector(R.drawable.listview_selector);
		listView.setOnItemClickListener(new ReplyItemClickListener(this));
		listView.setOnScrollListener(new ScrollListener(this));
		adapter = new CommentListAdapter(comments, this, app);
		adapter.setTopic(news);
		listView.setAdapter(adapter);

		stampView = findViewById(R.id.stamp_view);
		headImageView = (ImageView) findViewById(R.id.myheadImageView);
		commentEditText = (EditText) findViewById(R.id.myCommentEditText);
		findViewById(R.id.send_comment_btn).setOnClickListener(this);
		// When logged out, the own avatar keeps its layout default; a later login broadcast
		// reaches loginReceiver.
		if (app.isLoggedIn()) {
			Navigator.loadImage(headImageView, app.getLoginUser().getPicUrl());
		}
		registerReceiver(loginReceiver, new IntentFilter("save_login_info"));

		// The title load runs on a plain thread and is handed a TitleHandler created here on the
		// main thread.
		new Thread(new TitleLoadTask(this, new TitleHandler(this))).start();
		// page is 1 here, and CommentLoadTask captures it when it is constructed.
		new CommentLoadTask().execute(news.getId());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(loginReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image:
			Intent intent = new Intent(this, PicDetailActivity.class);
			intent.putExtra("picurl", news.getBigPicUrl());
			intent.putExtra("mPhoto", news);
			startActivity(intent);
			break;
		case R.id.zan_imageView:
			toggleAdmire();
			break;
		case R.id.menu_collect_btn:
			// A post is collected once: the stamp shows and fades, and the favourite is stored.
			if (!collected) {
				stampView.setVisibility(View.VISIBLE);
				Animation stamp = AnimationUtils.loadAnimation(this, R.anim.stamp_anim);
				stamp.setAnimationListener(new NewsSlideAnimationListener(this));
				stampView.startAnimation(stamp);
				new Thread(new NewsFavoriteTask(this)).start();
			}
			break;
		case R.id.share_imageView:
			View view = getLayoutInflater().inflate(R.layout.share_view, null);
			view.findViewById(R.id.share_weixinfriend_imageView).setOnClickListener(this);
			view.findViewById(R.id.share_weixincicle_imageView).setOnClickListener(this);
			view.findViewById(R.id.share_qqfriend_imageView).setOnClickListener(this);
			view.findViewById(R.id.share_sina_imageView).setOnClickListener(this);
			// Focusable, so it takes touches and the back key while shown. A new popup is built on
			// every tap and kept in sharePopup so share() can close it.
			sharePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			// A background is set so a touch outside can close the popup.
			sharePopup.setBackgroundDrawable(new BitmapDrawable());
			sharePopup.setAnimationStyle(R.style.PopupAnimation);
			sharePopup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.share_weixinfriend_imageView:
			share(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.share_weixincicle_imageView:
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.share_qqfriend_imageView:
			share(SHARE_MEDIA.QQ);
			break;
		case R.id.share_sina_imageView:
			share(SHARE_MEDIA.SINA);
			break;
		case R.id.send_comment_btn:
			sendComment();
			break;
		}
	}

	private void share(SHARE_MEDIA platform) {
		// sharePopup is never null here, because the share icons exist only inside that popup.
		sharePopup.dismiss();
		PointApplication.socialService.postShare(this, platform, new NewsSharePostListener(this));
	}

	/** Liked post ids are kept comma-joined in the "last_admire_id" property. */
	private boolean isAdmired() {
		String ids = app.getProperty("last_admire_id");
		// The stored list and the id are both wrapped in commas, so only whole ids match: with
		// "12,34", id 3 is not found in ",12,34," but id 34 is.
		return ids != null && ("," + ids + ",").contains("," + news.getId() + ",");
	}

	/** A tap likes the post, or takes the like back; the count changes at once. */
	private void toggleAdmire() {
		// The state is read before the property is rewritten; it decides the new list, the count
		// change, the icon and which task runs.
		boolean admired = isAdmired();
		String ids = app.getProperty("last_admire_id");
		// The extra commas let the replace match the first and last ids too. Example: stored
		// "5,8", liked id 8: ",5,8," becomes ",5,". Unliked id 9: ",5,8,9" is saved. Leftover
		// commas do no harm, because isAdmired only looks for the id between commas.
		ids = "," + (ids == null ? "" : ids) + ",";
		app.saveProperty("last_admire_id", admired ? ids.replace("," + news.getId() + ",", ",") : ids + news.getId());
		try {
			// The count moves at once, e.g. "7" becomes "8" on a like and "6" on an undo. A count
			// that is not a number keeps its text, while the icon and the server call still go
			// ahead.
			news.setAdmireCount(String.valueOf(Integer.parseInt(news.getAdmireCount()) + (admired ? -1 : 1)));
			zanTextView.setText(news.getAdmireCount());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		zanImageView.setImageResource(admired ? R.drawable.zan2 : R.drawable.zan3_red);
		// The like task gets the id and the author tags; the cancel task gets only the activity.
		new Thread(admired ? new NewsCancelAdmireTask(this) : new NewsAdmireTask(this, news.getId(), news.getAuthorTags())).start();
	}

	/** Takes back a comment that the server did not take, and says so. */
	void unpostComment(Item comment) {
		// The Item is removed by equals, so it should be the very Item that sendComment inserted.
		comments.remove(comment);
		adapter.notifyDataSetChanged();
		Navigator.showTip(this, "评论失败");
	}

	/** Shows the comment at the top at once and posts it; a reply names the comment answered. */
	private void sendComment() {
		String content = commentEditText.getText().toString();
		// Empty text returns before the login check, so no login page opens for an empty comment.
		if (StringUtil.isEmpty(content)) {
			return;
		}
		if (!app.isLoggedIn()) {
			// The text is not cleared, so it is still in the box after logging in.
			Navigator.openLogin(this, "comment");
			return;
		}
		Item comment = new Item();
		comment.setUserId(app.getLoginUser().getUserId());
		// A reply shows as "A reply B:  text", with the word from R.string.reply and two spaces
		// after the colon. Only the raw text goes to CommentReplyTask.
		comment.setComment(replyTarget == null ? content : app.getLoginUser().getName() + " "
				+ getString(R.string.reply) + " " + replyTarget.getUserName() + ":  " + content);
		comment.setUserPicUrl(app.getLoginUser().getPicUrl());
		comment.setUserName(app.getLoginUser().getName());
		comment.setAdmire("0");
		// Inserted at index 0, so it shows first before the server has answered; that is why a
		// failure needs unpostComment.
		comments.add(0, comment);
		adapter.notifyDataSetChanged();
		new Thread(new CommentReplyTask(this, comment, replyTarget, content)).start();
		// Cleared only after the task is built, since the task already holds the text.
		commentEditText.setText(null);
		DensityUtil.hideKeyboard(this);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Another page is asked for only while every page so far came back full.
		if (comments.size() < page * 10) {
			listView.showNoMoreData();
		} else {
			// page is raised before the task is built, because CommentLoadTask captures page at
			// construction.
			page++;
			new CommentLoadTask().execute(news.getId());
		}
	}

	/** Loads comment page {@link #page}; page 1 drops its first entry, as the comment list does. */
	private class CommentLoadTask extends AsyncTask<String, Void, List<Item>> {
		/**
		 * Fixed at construction, so the page requested and the page checked in onPostExecute are
		 * the same even if page moves on.
		 */
		private final int pageNum = page;

		@Override
		protected List<Item> doInBackground(String... params) {
			try {
				// Runs on the AsyncTask worker. An ApiException becomes null, which onPostExecute
				// reports as no network.
				return app.getPhotoComments(params[0], pageNum);
			} catch (ApiException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<Item> result) {
			// The footer spinner stops on every outcome, success or failure.
			listView.stopLoadMore();
			if (result == null) {
				Navigator.showTip(MainNewsActivity.this, getString(R.string.network_not_connected));
				return;
			}
			// A page of fewer than ten entries is the last one; with 7 results, for example, the
			// list stops offering more.
			if (result.size() < 10) {
				listView.showNoMoreData();
			}
			// This comes after the size test, so the dropped entry still counts toward a full page
			// of ten.
			if (pageNum == 1 && result.size() >= 1) {
				result.remove(0);
			}
			comments.addAll(result);
			adapter.notifyDataSetChanged();
		}
	}
}
