/*
 * Detail screen for one favourite passed in the intent extra "collect_bean". onCreate builds
 * photoItem from the card, shows the big picture, sets the zan icon from stored ids and loads the
 * first comment page. A like changes local state at once and is then sent on a new thread. A
 * comment is inserted at the top before a runnable sends it, and unpostComment removes it again
 * with a failure tip. Share and comment popups are rebuilt on each open, and the comment popup
 * hides the comment pager until it closes.
 */
package com.weltazo.point.ui;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltazo.point.R;
import com.weltazo.point.adapter.CommentWithoutAnimAdapter;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.bean.Selection;
import com.weltazo.point.bean.User;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 收藏详情（extra "collect_bean"）：大图，作者首评和评论，赞、分享、评论、删除收藏。
 * 右划图片分享，下划写评论，点图片看原图。
 */
public class MyCollectDetailActivity extends BaseActivity implements View.OnClickListener {

	Selection collectBean;
	/** the photo as the runnables read it: id = photo id, userPicUrl = big picture url */
	Item photoItem;
	/**
	 * Set only by onPause (true) and onResume (false).
	 */
	boolean isPaused;
	View commentPager;
	/**
	 * Reassigned on every showCommentPopup call, so sendComment reads the most recently opened
	 * popup.
	 */
	EditText commentEdit;
	/**
	 * commentAdapter is built on this list; every change here is followed by notifyDataSetChanged.
	 */
	private List<Item> comments = new ArrayList<Item>();
	private CommentWithoutAnimAdapter commentAdapter;
	private TextView zanText;
	private ImageView zanImage;
	private PopupWindow commentPopup;
	private PopupWindow sharePopup;
	private ReplyReceiver receiver = new ReplyReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collect_detail);
		// With the extra missing this is null and the next line throws, so callers must always put
		// a Selection under "collect_bean".
		collectBean = (Selection) getIntent().getSerializableExtra("collect_bean");
		Card card = collectBean.getCard();
		photoItem = new Item();
		photoItem.setId(card.getId());
		photoItem.setUserPicUrl(card.getBigPicUrl());

		ImageView image = (ImageView) findViewById(R.id.image);
		new ImageLoader().showImage(photoItem.getUserPicUrl(), image);
		image.setOnClickListener(new OpenPicDetailListener(this));
		image.setOnTouchListener(new DetailTouchListener(this));
		zanText = (TextView) findViewById(R.id.zan_textView);
		zanText.setText(card.getAdmireCount());
		zanImage = (ImageView) findViewById(R.id.zan_imageView);
		// Red icon when the photo id is among the stored ids, plain otherwise.
		zanImage.setImageResource(isAdmired() ? R.drawable.zan3_red : R.drawable.zan2);
		for (int id : new int[] { R.id.zan_imageView, R.id.share_btn, R.id.comment_btn, R.id.delete_btn }) {
			findViewById(id).setOnClickListener(this);
		}

		commentAdapter = new CommentWithoutAnimAdapter(this, app, comments);
		commentAdapter.setPhoto(card);
		commentPager = findViewById(R.id.comments_listView);
		((ViewPager) commentPager).setAdapter(commentAdapter);
		registerReceiver(receiver, new IntentFilter(NMainActivity.ACTION_DOWN));
		new CommentLoadTask().execute(card.getId());
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zan_imageView:
			toggleAdmire();
			break;
		case R.id.share_btn:
			showSharePopup(0, 0);
			break;
		case R.id.comment_btn:
			showCommentPopup(commentPager, null);
			break;
		case R.id.delete_btn:
			// Only the positive button gets a listener; cancel just closes the dialog.
			new AlertDialog.Builder(this).setTitle(R.string.collect_delete_confirm)
					.setPositiveButton(R.string.ok, new DetailDeleteConfirmListener(this))
					.setNegativeButton(R.string.cancel, null).show();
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
		}
	}

	/** Liked photo ids are kept comma-joined in the "last_admire_id" property. */
	private boolean isAdmired() {
		String ids = app.getProperty("last_admire_id");
		// Commas on both sides make an id match only as a whole entry: with "15,25" stored, id 5
		// looks for ",5," in ",15,25," and finds nothing.
		return ids != null && ("," + ids + ",").contains("," + photoItem.getId() + ",");
	}

	/** A tap likes the photo, or takes the like back; the count changes at once. */
	private void toggleAdmire() {
		// Read before the property changes; every branch below uses this old state.
		boolean admired = isAdmired();
		Card card = collectBean.getCard();
		// A missing property counts as empty, giving ",,".
		String ids = "," + (app.getProperty("last_admire_id") == null ? "" : app.getProperty("last_admire_id")) + ",";
		// Example with "3,5" stored and id 7: a like saves ",3,5,7". Tapping again reads
		// ",,3,5,7," and replaces ",7," with ",", saving ",,3,5,". The extra commas do no harm
		// because isAdmired only looks for ",id,".
		app.saveProperty("last_admire_id", admired ? ids.replace("," + photoItem.getId() + ",", ",") : ids + photoItem.getId());
		try {
			// "12" becomes "13" on a like and "11" on an unlike. A count that does not parse skips
			// only the text update; the property, icon and request still change.
			card.setAdmireCount(String.valueOf(Integer.parseInt(card.getAdmireCount()) + (admired ? -1 : 1)));
			zanText.setText(card.getAdmireCount());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		zanImage.setImageResource(admired ? R.drawable.zan2 : R.drawable.zan3_red);
		// The request starts only after the new state is already shown, and the runnable is chosen
		// from the old state.
		new Thread(admired ? new CollectCancelAdmireRunnable(this, photoItem.getId()) : new CollectAdmireRunnable(this)).start();
	}

	void showSharePopup(int x, int y) {
		View view = getLayoutInflater().inflate(R.layout.share_view, null);
		for (int id : new int[] { R.id.share_weixinfriend_imageView, R.id.share_weixincicle_imageView,
				R.id.share_qqfriend_imageView, R.id.share_sina_imageView }) {
			view.findViewById(id).setOnClickListener(this);
		}
		sharePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		sharePopup.setBackgroundDrawable(new ColorDrawable(0));
		sharePopup.setAnimationStyle(R.style.PopupAnimation);
		sharePopup.showAtLocation(commentPager, Gravity.BOTTOM, x, y);
	}

	private void share(SHARE_MEDIA platform) {
		// sharePopup is assigned only in showSharePopup, whose view is the only place the share
		// icons get this listener.
		sharePopup.dismiss();
		PointApplication.socialService.postShare(this, platform, new ShareResultToastListener(this));
	}

	/** 评论这张照片，或回复其中一条评论 */
	void showCommentPopup(View anchor, Item reply) {
		View content = View.inflate(this, R.layout.comment_input_popup, null);
		commentEdit = (EditText) content.findViewById(R.id.comment_input);
		// A plain comment keeps the layout's own hint.
		if (reply != null)
			commentEdit.setHint(getString(R.string.reply) + " " + reply.getUserName());
		content.findViewById(R.id.send_comment_btn).setOnClickListener(new MyCollectDetailReplyItemClickListener(this, reply));
		commentPopup = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		commentPopup.setBackgroundDrawable(new ColorDrawable(0));
		commentPopup.setOnDismissListener(new MyCollectDetailPopupDismissListener(this));
		// Hidden while the popup is open; MyCollectDetailPopupDismissListener shows it again.
		commentPager.setVisibility(View.INVISIBLE);
		commentPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		// The soft-input task runs 300 ms later on the Timer's own thread.
		new Timer().schedule(new ShowSoftInputTask(this), 300);
	}

	/** Takes back a comment that the server did not take, and says so. */
	void unpostComment(Item comment) {
		// List.remove(Object) matches with equals; if nothing matches, the list is unchanged but
		// the tip still shows.
		comments.remove(comment);
		commentAdapter.notifyDataSetChanged();
		Navigator.showTip(this, "评论失败");
	}

	/** 发送：新评论先显示在最前面，再发给服务器 */
	void sendComment(Item reply) {
		String text = commentEdit.getText().toString();
		// Empty text returns with the popup still open.
		if (StringUtil.isEmpty(text))
			return;
		if (!app.isLoggedIn()) {
			// The login screen opens with "comment", and the popup stays open with the typed text.
			Navigator.openLogin(this, "comment");
			return;
		}
		User user = app.getLoginUser();
		Item comment = new Item();
		comment.setUserId(user.getUserId());
		comment.setUserPicUrl(user.getPicUrl());
		comment.setUserName(user.getName());
		comment.setIsGood("0");
		comment.setIsSystemUser("0");
		comment.setIsTop("0");
		comment.setAdmire("0");
		// A reply puts the sender's name, the reply word and the target's name before the text,
		// then a colon and two spaces.
		comment.setComment(reply == null ? text
				: user.getName() + " " + getString(R.string.reply) + " " + reply.getUserName() + ":  " + text);
		// Index 0 puts it first in the list before the server answers.
		comments.add(0, comment);
		commentAdapter.notifyDataSetChanged();
		new Thread(reply == null ? new SendCommentRunnable(this, comment) : new ResendCommentRunnable(this, comment)).start();
		// Dismissing fires the dismiss listener, which shows the comment pager again.
		commentPopup.dismiss();
	}

	/** The first page of comments; its first entry is the author's own, shown on page 0. */
	private class CommentLoadTask extends AsyncTask<String, Void, List<Item>> {
		@Override
		protected List<Item> doInBackground(String... params) {
			try {
				// Only page 1 is ever fetched on this screen.
				return app.getPhotoComments(params[0], 1);
			} catch (ApiException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<Item> result) {
			// A failed fetch shows the not-connected tip and leaves the list as it is.
			if (result == null) {
				Navigator.showTip(MyCollectDetailActivity.this, getString(R.string.network_not_connected));
				return;
			}
			if (result.size() >= 1)
				result.remove(0);
			// Appended after any comments sendComment already inserted, so those stay on top.
			comments.addAll(result);
			commentAdapter.notifyDataSetChanged();
		}
	}
}
