/*
 * Shows the comments on one photo card, loads them page by page in the background, and lets a
 * logged-in user post a new comment or a reply. Each CommentLoadTask fetches one page and merges
 * it into the comments list behind the adapter: page 1 replaces the list and later pages are
 * appended. A posted comment is put at the top of the list at once and sent on a separate thread,
 * and unpostComment can take it back. A user who is not logged in is sent to LoginActivity, whose
 * result can lead on to OAuth login. A receiver for the "save_login_info" broadcast is registered
 * in onCreate and released in onDestroy.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.adapter.CommentListAdapter;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.util.DensityUtil;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表页面
 */
public class CommentListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Holds the most recently started load task, which is the only one onDestroy cancels.
	 */
	private CommentLoadTask loadTask;
	/**
	 * The page the activity has asked for. It starts at 1, grows in onLoadMore and drops back by
	 * one when a load fails.
	 */
	private int page = 1;

	private XListView listView;
	private ProgressBar progressBar;

	CommentListAdapter adapter;
	/**
	 * This list is the adapter's data. When it is empty, sendComment replaces both the list and
	 * the adapter.
	 */
	List<Item> comments;

	Card photo;
	private Intent intent;
	EditText commentEdit;
	ImageView avatarView;
	private TextView sendButton;
	/**
	 * When non-null, sendComment posts a reply and prefixes the text with both user names.
	 */
	Item replyTo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list_layout);

		findViewById(R.id.title_bar_collect_btn).setVisibility(View.GONE);
		findViewById(R.id.comment_root).setOnClickListener(this);

		intent = getIntent();

		// The intent must carry a Card extra named "photo", and its id keys every load.
		photo = (Card) intent.getSerializableExtra("photo");

		listView = (XListView) findViewById(R.id.water_view);
		listView.setPullLoadEnable(true);
		// Only load-more is used, so onRefresh is left empty.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setItemSelector(R.drawable.listview_selector);

		comments = new ArrayList<Item>();
		adapter = new CommentListAdapter(comments, this, app);
		adapter.setTopic(photo);

		listView.setAdapter(adapter);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		// The first page is requested at once, keyed by the photo's id.
		loadTask = new CommentLoadTask(photo, page);
		loadTask.execute(photo.getId());

		avatarView = (ImageView) findViewById(R.id.myheadImageView);
		sendButton = (TextView) findViewById(R.id.send_comment_btn);

		sendButton.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.myCommentEditText);

		commentEdit.requestFocus();
		
		// The avatar is filled only for a logged-in user. onActivityResult fills it again after a
		// RESULT_OK for request 101.
		if (app.isLoggedIn()) {
			Navigator.loadImage(avatarView, app.getLoginUser().getPicUrl());
		}

		listView.setOnItemClickListener(new CommentItemClickListener(this));
		registerLoginReceiver();
	}
	
	/**
	 * The receiver listens for the "save_login_info" action, and the unregisterReceiver call in
	 * onDestroy must balance this registration.
	 */
	private void registerLoginReceiver() {

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("save_login_info");
		registerReceiver(loginReceiver, intentFilter);
	}


	/**
	 * This field is set when the instance is created, so it already exists when onCreate registers
	 * it.
	 */
	BroadcastReceiver loginReceiver = new SaveLoginReceiver(this);

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// A further page is requested only when the list holds at least page*10 items. For
		// example, on page 2 with 20 items, page 3 is loaded; with 15 items, no more data is
		// shown.
		if (comments.size() < page * 10) {
			listView.showNoMoreData();
		} else {
			page++;
			loadTask = new CommentLoadTask(photo, page);
			loadTask.execute(photo.getId());
		}
	}

	private class CommentLoadTask extends AsyncTask<String, ApiException, List<Item>> {

		/**
		 * The task keeps its own copy of the page it was made for, so onPreExecute checks that
		 * page even if the activity's page changes later.
		 */
		private int page;
		private Card photo;

		public CommentLoadTask(Card photo, int page) {
			this.photo = photo;
			this.page = page;
		}

		@Override
		protected List<Item> doInBackground(String... params) {
			return loadComments(params);
		}

		@Override
		protected void onPostExecute(List<Item> result) {
			showComments(result);
		}

		@Override
		protected void onProgressUpdate(ApiException... values) {
			publishError(values);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only the first load shows the progress bar. Later pages show none.
			if (page == 1) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected void publishError(ApiException... values) {
			super.onProgressUpdate(values);
		}

		/**
		 * Any exception leaves the result null. An ApiException is also published as progress
		 * first.
		 */
		protected List<Item> loadComments(String... params) {
			List<Item> comments = null;
			try {
				// This runs on the background thread, and params[0] is the photo id passed to
				// execute.
				comments = app.getPhotoComments(params[0], page);
			} catch (ApiException e) {
				e.printStackTrace();
				publishProgress(e);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return comments;
		}

		protected void showComments(List<Item> comments) {
			progressBar.setVisibility(View.GONE);
			// A null result means the load failed: the list is left unchanged, the tip is shown
			// and the page is taken back, so the next load-more asks for it again.
			if (comments != null) {

				listView.stopRefresh();

				listView.stopLoadMore();

				if (comments.size() < 10) {
					listView.showNoMoreData();
				}

				// The activity's page, not the task's own copy, decides whether the list is
				// replaced.
				if (CommentListActivity.this.page == 1) {
					progressBar.setVisibility(View.GONE);
					// For page 1, the list is cleared before the new items are added, so it is
					// replaced rather than appended to.
					CommentListActivity.this.comments.clear();
					// the first entry of the first page is dropped
					if (comments.size() >= 1) {
						comments.remove(0);
					}
				}

				if (comments != null) {
					CommentListActivity.this.comments.addAll(comments);
					adapter.notifyDataSetChanged();
				} else {
					Navigator.showTip(CommentListActivity.this, getResources().getString(R.string.network_not_connected));
				}
			} else {
				listView.stopLoadMore();
				CommentListActivity.this.page--;
				Navigator.showTip(CommentListActivity.this, getResources().getString(R.string.network_not_connected));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_comment_btn:
			sendComment(replyTo);
			break;
		case R.id.comment_root:
			finish();
			overridePendingTransition(0, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 is the LoginActivity that sendComment starts, and a result code of 100 from
		// it starts OAuth login.
		if (requestCode == 100 && resultCode == 100) {
			loginWithPlatform(SHARE_MEDIA.SINA);

		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			Navigator.loadImage(avatarView, app.getLoginUser().getPicUrl());
		}

	}

	private void loginWithPlatform(SHARE_MEDIA platform) {
		// Verification runs through the application's shared socialService, and
		// CommentAuthListener receives the outcome for this activity.
		PointApplication.socialService.doOauthVerify(this, platform, new CommentAuthListener(this));
	}

	/** Takes back a comment that the server did not take, and says so. */
	void unpostComment(Item comment) {
		// List.remove(Object) drops the first equal element. If the comment is no longer in the
		// list, nothing is removed, but the tip still shows.
		comments.remove(comment);
		adapter.notifyDataSetChanged();
		Navigator.showTip(this, "评论失败");
	}

	private void sendComment(Item replyTo) {

		Item comment;
		// Blank input does nothing, not even a tip.
		if (!StringUtil.isEmpty(commentEdit.getText().toString())) {

			if (app.isLoggedIn()) {
				comment = new Item();
								// The comment is built locally from the current user's id, name
								// and picture, with an admire count of "0".
								comment.setUserId(app.getLoginUser().getUserId());
				String content = commentEdit.getText().toString();
				if (replyTo != null) {
					// A reply is prefixed with both names. For example, "A reply B:  hello", where
					// B is replyTo's user name.
					content = app.getLoginUser().getName() + " " + getResources().getString(R.string.reply) + " " + replyTo.getUserName() + ":  " + content;
				}
				comment.setComment(content);
				comment.setUserPicUrl(app.getLoginUser().getPicUrl());
				comment.setUserName(app.getLoginUser().getName());
				comment.setAdmire("0");

				if (comments != null && comments.size() != 0) {
					// A non-empty list gets the new comment at index 0, so it shows first.
					comments.add(0, comment);
					adapter.notifyDataSetChanged();
				} else {
					// An empty list is replaced with a new one, and a new adapter is built on it
					// because the old adapter still holds the old list.
					comments = new ArrayList<Item>();
					comments.add(comment);
					adapter = new CommentListAdapter(comments, this, app);
					adapter.setTopic(photo);
					listView.setAdapter(adapter);
				}

				// The raw typed text, without any reply prefix, is read here before the field is
				// cleared. The task receives it along with the built comment and replyTo.
				String comStr = commentEdit.getText().toString();

				new Thread(new CommentSubmitTask(this, comment, replyTo, comStr)).start();

				commentEdit.setText(null);

				DensityUtil.hideKeyboard(this);
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				// Request code 100 is the one onActivityResult checks for.
				startActivityForResult(intent, 100);
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches the registration in onCreate; without it the receiver would stay registered
		// after the activity is gone.
		unregisterReceiver(loginReceiver);
		if (loadTask != null) {
			// Passing true allows a running background fetch to be interrupted.
			loadTask.cancel(true);
		}
		loadTask = null;
	}
}
