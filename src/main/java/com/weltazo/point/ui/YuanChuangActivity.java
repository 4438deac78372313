/*
 * Shows a pull-to-refresh, load-more list of Card items fetched for the logged-in user. Each
 * refresh or load-more builds a new LoadTask for the current page. The task calls getAuthorPhotos
 * off the main thread with a Query of type 4. Back on the main thread it stops the list
 * indicators, clears items on page 1 and appends the result. The latest task is cancelled when the
 * activity is destroyed.
 */
package com.weltazo.point.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.weltazo.point.R;
import com.weltazo.point.adapter.PhotoListAdapter;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Query;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.Navigator;

import java.util.ArrayList;
import java.util.List;

public class YuanChuangActivity extends BaseActivity implements XListView.IXListViewListener {
	/**
	 * The Query is shared by the adapter and every fetch. Its own page stays 1, while the page
	 * counter lives in the page field.
	 */
	private Query params;
	/**
	 * Page last requested. showResult reads this field, not the task's pageNumber, to decide
	 * whether to clear the list.
	 */
	private int page = 1;
	/**
	 * Most recently started task; only this one is cancelled in onDestroy.
	 */
	private LoadTask loadTask;
	private PhotoListAdapter adapter;
	/**
	 * Backing list shared with the adapter, which is notified after each append.
	 */
	private List<Card> items;
	private XListView listView;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.yuanchuang);
		initViews();
	}

	private void initViews() {
		this.listView = (XListView) findViewById(R.id.water_view);
		this.listView.setPullRefreshEnable(true);
		this.listView.setPullLoadEnable(true);
		this.listView.setXListViewListener(this);

		params = new Query();
		params.setType(4);
		params.setPage(1);
		
		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		items = new ArrayList<Card>();
		adapter = new PhotoListAdapter(this, items);
		adapter.setType(params);
		this.listView.setAdapter(adapter);

		// getLoginUser must return a user here, because its id is the first fetch argument.
		loadTask = new LoadTask(app.getLoginUser().getUserId(), page, true);
		loadTask.execute();
	}

	@Override
	public void onRefresh() {
		// Reset to 1 so that showResult clears the old items before adding the new first page.
		page = 1;
		loadTask = new LoadTask(app.getLoginUser().getUserId(), page, true);
		loadTask.execute();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the task starts. After the first page, a load-more requests page 2,
		// and showResult appends without clearing.
		page++;
		loadTask = new LoadTask(app.getLoginUser().getUserId(), page, true);
		loadTask.execute();
	}

	/**
	 * Fetches one page. doInBackground returns the cards, or null on failure after publishing the
	 * exception. onPostExecute passes the list to showResult on the main thread.
	 */
	private class LoadTask extends AsyncTask<String, ApiException, List<Card>> {
		/**
		 * Holds the user id, passed as the first argument to getAuthorPhotos.
		 */
		private String keyword;
		private int pageNumber;
		private boolean refreshing;

		public LoadTask(String keyword, int pageNumber, boolean refreshing) {
			this.keyword = keyword;
			this.pageNumber = pageNumber;
			this.refreshing = refreshing;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<Card> doInBackground(String... param) {
			List<Card> photos = null;
			try {
				photos = app.getAuthorPhotos(keyword, pageNumber, params, refreshing);
			} catch (ApiException e) {
				e.printStackTrace();
				this.publishProgress(e);
				photos = null;
			} catch (Exception e) {
				e.printStackTrace();
				// Exceptions that are not ApiException are wrapped, so onProgressUpdate always
				// receives ApiException.
				this.publishProgress(ApiException.wrap(e));
				photos = null;
			}
			return photos;
		}

		@Override
		protected void onPostExecute(List<Card> result) {
			this.showResult(result);
		}

		protected void showResult(List<Card> result) {
			listView.stopRefresh();
			listView.stopLoadMore();
			// The progress bar is hidden and the list cleared only when page is 1 at completion
			// time.
			if (page == 1) {
				progressBar.setVisibility(View.GONE);
				items.clear();
			}

			// null shows the network tip and leaves items unchanged. An empty list shows the
			// no-data tip and still notifies the adapter.
			if (result != null) {
				if (result.size() == 0) {
					Navigator.showTip(YuanChuangActivity.this, YuanChuangActivity.this.getResources().getString(R.string.data_null));
				}
				items.addAll(result);
				adapter.notifyDataSetChanged();
			} else {
				Navigator.showTip(YuanChuangActivity.this, YuanChuangActivity.this.getResources().getString(R.string.network_not_connected));
			}
		}

		@Override
		protected void onProgressUpdate(ApiException... exception) {
			this.showError(exception);
		}

		/**
		 * Forwards the exceptions to the base AsyncTask onProgressUpdate, so nothing is shown to
		 * the user here.
		 */
		protected void showError(ApiException... exception) {
			super.onProgressUpdate(exception);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(true) interrupts a running fetch. A cancelled task gets onCancelled instead of
		// onPostExecute, so showResult does not run.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

}
