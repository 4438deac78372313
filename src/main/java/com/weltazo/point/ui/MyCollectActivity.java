/*
 * Screen that lists the photos saved as favourites in a grid. onCreate binds the views, registers
 * one receiver for login, user and refresh actions, and starts LoadCollectionsTask. That task
 * reads the favourites off the UI thread and sets a new CollectPhotoAdapter on the grid. Item
 * clicks, long clicks, the delete dialog, share results and platform logins go to small listener
 * classes that hold this activity. The share button opens a popup whose four icons route back into
 * onClick and on to share().
 */
package com.weltazo.point.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltazo.point.R;
import com.weltazo.point.adapter.CollectPhotoAdapter;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Selection;
import com.weltazo.point.util.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：本机收藏的照片九宫格。点一张看详情，长按后点删除图标取消收藏。
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

	CollectPhotoAdapter collectionAdapter;
	GridView photosGridView;
	/**
	 * The grid adapter is built on this list, so grid positions are indices into it.
	 */
	List<Selection> collections = new ArrayList<Selection>();
	/**
	 * Cards of collections in the same order, rebuilt together with it on each load.
	 */
	List<Card> collectedItems = new ArrayList<Card>();
	TextView collectCountView;
	private ImageView userHeadImage;
	private PopupWindow sharePopup;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so each instance registers it exactly
	 * once.
	 */
	private MyCollectReceiver receiver = new MyCollectReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collect);
		collectCountView = (TextView) findViewById(R.id.collect_count_textView);
		userHeadImage = (ImageView) findViewById(R.id.myheadImageView);
		findViewById(R.id.share_btn).setOnClickListener(this);
		photosGridView = (GridView) findViewById(R.id.photos_gridView);
		photosGridView.setOnItemClickListener(new CollectItemClickListener(this));
		photosGridView.setOnItemLongClickListener(new CollectItemLongClickListener(this));

		IntentFilter filter = new IntentFilter();
		// All seven actions go into one filter, so the single receiver gets every one of them.
		for (String action : new String[] { "action_showdialog", NMainActivity.refreshUser,
				NMainActivity.ACTION_LOGIN_QQ, NMainActivity.ACTION_LOGIN_SINA,
				NMainActivity.ACTION_LOGIN_WEIXIN, "save_login_info", "action_refresh" }) {
			filter.addAction(action);
		}
		registerReceiver(receiver, filter);
		refreshUserInfo();
		// The grid stays empty until onPostExecute sets the adapter.
		new LoadCollectionsTask().execute(new Void[0]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_btn:
			// The share icons get this listener only inside this popup view, so share() always
			// runs after sharePopup has been assigned.
			View view = getLayoutInflater().inflate(R.layout.share_view, null);
			for (int id : new int[] { R.id.share_weixinfriend_imageView, R.id.share_weixincicle_imageView,
					R.id.share_qqfriend_imageView, R.id.share_sina_imageView }) {
				view.findViewById(id).setOnClickListener(this);
			}
			sharePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			// Color 0 is fully transparent, so the popup gets a background drawable that shows
			// nothing.
			sharePopup.setBackgroundDrawable(new ColorDrawable(0));
			sharePopup.setAnimationStyle(R.style.PopupAnimation);
			sharePopup.showAtLocation(photosGridView, Gravity.BOTTOM, 0, 0);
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

	private void share(SHARE_MEDIA platform) {
		// The popup closes before the share starts; the outcome arrives at CollectShareListener.
		sharePopup.dismiss();
		PointApplication.socialService.postShare(this, platform, new CollectShareListener(this));
	}

	/** 删除图标点过后确认：确定删掉这条收藏，取消只去掉选中 */
	void showDeleteDialog(Context context, int position) {
		// Both buttons get the same grid position, so either listener knows which favourite the
		// dialog is about.
		new AlertDialog.Builder(context).setTitle(R.string.collect_delete_confirm)
				.setPositiveButton(R.string.ok, new DeleteCollectConfirmListener(this, position))
				.setNegativeButton(R.string.cancel, new CancelCollectDialogListener(this, position))
				.show();
	}

	/** 登录后显示自己的头像 */
	void refreshUserInfo() {
		// With no logged-in user the head image is removed from the layout rather than left blank.
		if (app.isLoggedIn()) {
			userHeadImage.setVisibility(View.VISIBLE);
			Navigator.loadImage(userHeadImage, app.getLoginUser().getPicUrl());
		} else {
			userHeadImage.setVisibility(View.GONE);
		}
	}

	/**
	 * The result of doOauthVerify arrives at CollectAuthListener.
	 */
	void authorizePlatform(SHARE_MEDIA platform) {
		PointApplication.socialService.doOauthVerify(this, platform, new CollectAuthListener(this));
	}

	/** 从数据库读出收藏，最新的在前；选中状态随新的 adapter 清空 */
	class LoadCollectionsTask extends AsyncTask<Void, Void, List<Selection>> {
		@Override
		protected List<Selection> doInBackground(Void... params) {
			return app.getFavorites();
		}

		@Override
		protected void onPostExecute(List<Selection> result) {
			// Both lists are cleared and refilled in place, so other holders of these list
			// references see the new contents.
			collections.clear();
			collections.addAll(result);
			collectedItems.clear();
			for (Selection collection : collections) {
				collectedItems.add(collection.getCard());
			}
			collectionAdapter = new CollectPhotoAdapter(collections, MyCollectActivity.this);
			photosGridView.setAdapter(collectionAdapter);
			// The count follows the label and two spaces; for example, three favourites end the
			// title with "  3".
			collectCountView.setText("我的收藏  " + collections.size());
		}
	}
}
