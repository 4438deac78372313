/*
 * Shows one user's profile: a header with name, praise count, avatar and a follow toggle, above a
 * paged list of that user's photos. onCreate builds the views and reads the "uid" extra, then
 * loadData starts two loads: a plain thread running PersonInfoLoadTask with a handler for the
 * profile, and a FeedLoadTask for the first page of photos. The items list is shared with the
 * adapter, so each task appends to it and then notifies the adapter. The outer page counter is
 * shared between onLoadMore, which advances it, and showResult, which rolls it back when a load
 * fails. bindHeader reads personInfo, so it can only run after that field has been filled.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weltazo.point.R;
import com.weltazo.point.adapter.PhotoListAdapter;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Query;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.util.Navigator;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoActivity extends BaseActivity implements XListView.IXListViewListener{
	XListView listView;
	TextView nameView;
	TextView zanTimeView;
	ImageView avatarView;
	ToggleButton likeToggle;
	PhotoListAdapter feedAdapter;
	/**
	 * 记录最近一次刷新的时间.
	 */
	private long lastRefreshTime;
	/**
	 * 记录当前加载的页面.
	 */
	private int page;

	/**
	 * 记录当前的列表数据.
	 */
	private List<Card> items;

	/**
	 * 当前任务实例.
	 */
	private FeedLoadTask loadTask;
	
	private Query feedRequest;
	Intent intent;
	com.weltazo.point.bean.Order personInfo;
	com.weltazo.point.widget.LoadingDialog loadingDialog;
	String uid;
	
	String currentUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info);
		initViews();
		intent = getIntent();
		uid = intent.getStringExtra("uid");
		// uid must be read before loadData, because the feed request uses it as its keyword.
		currentUserId=app.getLoginUser().getUserId();
		loadData();
	}
	
	private void initViews() {
		listView = (XListView) findViewById(R.id.water_view);
		listView.setPullLoadEnable(true);
		// Pull-to-refresh is off and onRefresh is empty, so only scrolling to the bottom triggers
		// a load.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		// 更改headview
		View headview = LayoutInflater.from(this).inflate(R.layout.person_info_headview, null);
		nameView = (TextView)headview.findViewById(R.id.nameTextView);
		zanTimeView = (TextView)headview.findViewById(R.id.zan_time_TextView);
		avatarView = (ImageView)headview.findViewById(R.id.userportart_imageView);
		likeToggle=(ToggleButton)headview.findViewById(R.id.point_toggle_btn);
		
		likeToggle.setOnClickListener(new FollowToggleClickListener(this));
		likeToggle.setOnCheckedChangeListener(new NoopCheckedListener(this));
		listView.addHeaderView(headview);
	}
	
	final void bindHeader() {
		nameView.setText(personInfo.getNickName());
		zanTimeView.setText("评论被赞"+personInfo.getAdmireAmount()+"次");
		Navigator.loadImage(avatarView, personInfo.getUserPicUrl());
		// Only the exact string "1" checks the toggle, and any other value unchecks it; a null
		// getIsCare() would throw here.
		if(personInfo.getIsCare().equals("1")) {
			likeToggle.setChecked(true);
		}else {
			likeToggle.setChecked(false);
		}
	}

	private void loadData() {
		showLoadingDialog();
		PersonInfoHandler handler = new PersonInfoHandler(this);
		new Thread(new PersonInfoLoadTask(this,handler)).start();
		
		// The adapter keeps this same list, so adding to items and calling notifyDataSetChanged is
		// how new photos reach the screen.
		items = new ArrayList<Card>();
		feedAdapter = new PhotoListAdapter(this, items);
		
		feedRequest=new Query();
		feedRequest.setType(5);
		feedRequest.setKeyword(uid);
		feedRequest.setPage(1);
		feedAdapter.setType(feedRequest);
		listView.setAdapter(feedAdapter);

		// The feed loads when it has never been refreshed (the value is 0) or when more than 15
		// minutes (900,000 ms) have passed since the last first-page load.
		if ((lastRefreshTime == 0)|| ((System.currentTimeMillis() - lastRefreshTime) > (15 * 60 * 1000))) {
			com.umeng.common.Log.d("fragment", "ffon start.. to refresh data..................latest.");
			page = 1;
			loadTask = new FeedLoadTask(page, true);
			loadTask.execute();
		}
	}
	
	private void showLoadingDialog() {
		loadingDialog=new com.weltazo.point.widget.LoadingDialog(this);
		loadingDialog.setMessage("加载中");
		loadingDialog.show();
	}

	@Override
	public void onRefresh() {}
	
	@Override
	public void onLoadMore() {
		// Each page is taken to hold 10 photos, so a short list means the last page was partial.
		// For example, at page 2 with 17 items (17 < 20) no more data is shown, while with 20
		// items page 3 is requested.
		if (items.size() < ((page) * 10)) {
			listView.showNoMoreData();
		} else {
			page++;
			loadTask = new FeedLoadTask(page, true);
			loadTask.execute();
		}
	}

	private class FeedLoadTask extends AsyncTask<String, ApiException, List<Card>> {

		/**
		 * These fields shadow the activity's page; the task sends its own copy, while showResult
		 * checks and changes the activity's counter.
		 */
		private int		page	= 1;
		private boolean	refresh	= false;

		public FeedLoadTask(int page, boolean refresh) {
			this.page = page;
			this.refresh = refresh;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<Card> doInBackground(String... args) {
			return loadFeed(args);
		}

		protected List<Card> loadFeed(String... args) {
			List<Card> listCard = null;
			try {
				listCard = app.getAuthorPhotos(feedRequest.getKeyword(), page, feedRequest,true);
			} catch (ApiException e) {
				e.printStackTrace();
				// The task then returns null, so the list stays as it was and showResult reports it.
				publishProgress(e);
			} catch (Exception e) {
				e.printStackTrace();
				publishProgress(ApiException.wrap(e));
			}
			return listCard;
		}

		@Override
		protected void onPostExecute(List<Card> results) {
			showResult(results);
		}

		protected void showResult(List<Card> results) {
			listView.stopRefresh();
			listView.stopLoadMore();
			// A first-page result replaces the list instead of adding to it, and stamps the time
			// that loadData checks.
			if (PersonInfoActivity.this.page == 1) {
				items.clear();
				lastRefreshTime = System.currentTimeMillis();
			}

			// A null result still stops both list indicators and notifies the adapter; it shows the
			// tip and takes back the page, so the next load-more asks for it again.
			if (results != null) {
				items.addAll(results);
			} else {
				PersonInfoActivity.this.page--;
				Navigator.showTip(PersonInfoActivity.this, getResources().getString(R.string.network_not_connected));
			}
			feedAdapter.notifyDataSetChanged();
		}
	}
}
