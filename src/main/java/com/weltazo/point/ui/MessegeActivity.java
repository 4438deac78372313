/*
 * Shows the user's messages in a pull-to-refresh list and lets the user reply to some of them.
 * Every fetch runs in a MessageLoadTask. The first load and load-more pass no time, so their
 * results are appended and lastCursor moves to the last item's date. A refresh passes a cached
 * time, and its results go to the top of the list. Tapping a message of type 2 or 3 opens the
 * reply bar, sendReply sends the text on a background thread, and Back closes the bar before it
 * leaves the screen.
 */
package com.weltazo.point.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.adapter.MessageAdapter;
import com.weltazo.point.bean.UserMessage;
import com.weltazo.point.lib.internal.PLA_AdapterView;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.DensityUtil;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MessegeActivity extends BaseActivity implements
		PLA_AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private XListView listView;
	private List<UserMessage> messages;
	private MessageAdapter adapter;
	private MessageLoadTask loadTask;
	private int page = 1;
	/**
	 * The page size that showMessages compares against; a fetch that returns fewer than this many
	 * items marks the end of the list.
	 */
	private int pageSize = 10;
	ProgressBar progressBar;
	private boolean isLoading;
	// 发送评论回复布局
	private LinearLayout commentLayout;
	// 发送评论按钮
	private TextView sendButton;
	// 我的头像
	private ImageView headImageView;
	// 评论框中
	private EditText commentEditText;
	/**
	 * The date of the last appended message; onLoadMore passes it as the cursor, so each load-more
	 * continues after the oldest item already shown.
	 */
	private String lastCursor;
	/**
	 * Set by onItemClick to the tapped message.
	 */
	UserMessage selectedMessage;
	TextView tipTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_messege);

		listView = (XListView) findViewById(R.id.water_view);
		listView.setOnItemClickListener(this);

		this.messages = new ArrayList<UserMessage>();
		adapter = new MessageListAdapter(this, messages,
				this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		listView.setItemSelector(R.drawable.hide_listview_yellow_selector);
		progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
		listView.setAdapter(adapter);
		// Both arguments are null, so showMessages treats this first page like a load-more: it
		// appends the items and sets lastCursor.
		loadTask = new MessageLoadTask(null, null);
		loadTask.execute(page);
		listView.setOnItemClickListener(this);

		commentLayout = (LinearLayout) findViewById(R.id.comment_linear3);
		headImageView = (ImageView) findViewById(R.id.myheadImageView);

		// 根据登录状态加载头像
		if (app.isLoggedIn()) {
			Navigator.loadImage(headImageView, app.getLoginUser()
					.getPicUrl());
		}

		sendButton = (TextView) findViewById(R.id.send_comment_btn);
		sendButton.setOnClickListener(new MessageClickListener(this));

		commentEditText = (EditText) findViewById(R.id.myCommentEditText);
		tipTextView=(TextView) findViewById(R.id.tip_textView);
	}

	@Override
	public void onRefresh() {
		String time = null;
		// A missing cache entry becomes an empty string rather than null, because a non-null time
		// is what sends the result to the prepend branch.
		if (app.readCacheObject("last_get_messege_time") != null) {
			time = (String) app.readCacheObject("last_get_messege_time");
		} else {
			time = "";
		}
		loadTask = new MessageLoadTask(time, null);
		loadTask.execute(1);
	}

	@Override
	public void onLoadMore() {
		if (listView.isNoMoreData()) {
			listView.stopLoadMore();
			Navigator.showTip(this, "无更多数据");
		} else {
			// Only a cursor and no time, so the result is appended after the current items.
			loadTask = new MessageLoadTask(null,
					lastCursor);
			loadTask.execute(1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Only the task held in loadTask is cancelled; each refresh or load-more replaces this
		// reference.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is one ahead of the messages index, so position 1 is messages.get(0).
		selectedMessage = messages.get(position - 1);
		// Types 2 and 3 get the same reply hint and open the reply bar; any other type leaves the
		// bar as it is.
		if (selectedMessage.getMessageType() == 2) {
			commentEditText.setHint("回复"
					+ selectedMessage.getFromUserNickName());
			commentLayout.setVisibility(View.VISIBLE);
		} else if (selectedMessage.getMessageType() == 3) {
			commentEditText.setHint("回复"
					+ selectedMessage.getFromUserNickName());
			commentLayout.setVisibility(View.VISIBLE);
		}
	}

	final void sendReply() {

		ReplySuccessHandler sendHandler = new ReplySuccessHandler(
				this);

		String comment = commentEditText.getText().toString();
		// Blank input does nothing; otherwise the spinner shows and the input is cleared while the
		// send is still running on its own thread.
		if (!StringUtil.isEmpty(comment)) {
			progressBar.setVisibility(View.VISIBLE);
			new Thread(new ReplySendRunnable(this, comment, sendHandler))
					.start();
			commentEditText.setText(null);
			DensityUtil.hideKeyboard(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the reply bar is open, Back only hides it and consumes the key; otherwise the
		// activity handles Back as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& commentLayout.getVisibility() == View.VISIBLE) {
			commentLayout.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * time and cursor decide both the request and, in showMessages, whether the result is appended
	 * or prepended.
	 */
	private class MessageLoadTask extends AsyncTask<Integer, Object, List<UserMessage>> {
		private String time;
		private String cursor;

		public MessageLoadTask(String time, String cursor) {
			this.time = time;
			this.cursor = cursor;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		protected List<UserMessage> loadMessages(Integer... mode) {
			List<UserMessage> messages = null;
			try {
				messages = app.getMessages(mode[0],
						time, cursor);
				// An empty list reports a data error but is still returned, so showMessages treats
				// it as a success with no items.
				if (messages.size() == 0)
					publishProgress(new ApiException[] { ApiException
							.wrap(new Exception(getResources().getString(R.string.data_error))) });
			} catch (ApiException e) {
				e.printStackTrace();
				publishProgress(new ApiException[] { e });
				messages = null;
			} catch (Exception e) {
				e.printStackTrace();
				publishProgress(new ApiException[] { ApiException.wrap(e) });
				messages = null;
			}
			// Null only after an exception; in that case showMessages only hides the progress bar.
			return messages;
		}

		@Override
		protected List<UserMessage> doInBackground(Integer... mode) {
			return loadMessages(mode);
		}

		protected void showMessages(List<UserMessage> result) {
			super.onPostExecute(result);

			progressBar.setVisibility(View.GONE);

			if (result != null) {

				// time 为空时是加载更多，追加到末尾；否则是刷新，插入到顶部
				if (time == null) {

					// For example, a page of 7 items is less than 10, so the list shows that there
					// is no more data.
					if (result.size() < pageSize) {
						listView.showNoMoreData();
					}

					if (result.size() > 0) {
						lastCursor = result.get(result.size() - 1).getDateTime();
					}

					listView.stopLoadMore();
					messages.addAll(result);
				} else {
					listView.stopRefresh();
					// Index 0 puts refreshed messages above the existing ones.
					messages.addAll(0, result);
				}

				adapter.notifyDataSetChanged();
			}
		}

		protected void showErrors(ApiException... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			// The cast holds because every publishProgress call in loadMessages passes an
			// ApiException array.
			showErrors((ApiException[]) values);
		}

		@Override
		protected void onPostExecute(List<UserMessage> result) {
			showMessages(result);
		}
	}
}
