/*
 * Shows the users who follow the logged-in user in a list that can only load more, never refresh,
 * reusing the AuthorAdapter layout. onCreate binds the adapter to the users list and starts page
 * 1. Each load-more advances page and starts a FansLoadTask, whose result is appended to users on
 * the UI thread. The page counter and the users list are shared between onLoadMore and the task,
 * and a failed load rolls page back.
 */
package com.weltazo.point.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.adapter.AuthorAdapter;
import com.weltazo.point.bean.Order;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.logging.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表：关注我的用户，只加载更多（与关注列表同样的布局和适配器）
 */
public class MyFansActivity extends BaseActivity implements XListView.IXListViewListener {

	/**
	 * Backing list handed to the adapter; it is only ever appended to, on the UI thread in
	 * onPostExecute.
	 */
	private List<Order> users;
	private AuthorAdapter adapter;
	/**
	 * Last page requested, counting from 1; onLoadMore raises it before a load and onPostExecute
	 * lowers it again on failure.
	 */
	private int page = 1;
	private ProgressBar progressBar;
	private XListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		((TextView) findViewById(R.id.titlebar_textView)).setText("粉丝列表");
		listView = (XListView) findViewById(R.id.water_view);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		users = new ArrayList<Order>();
		adapter = new AuthorAdapter(this, users);
		listView.setAdapter(adapter);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// Page 1 is requested directly; page already holds 1, so onPreExecute shows the progress
		// bar for this first load.
		new FansLoadTask().execute(1);
	}

	class FansLoadTask extends AsyncTask<Integer, Object, List<Order>> {

		@Override
		protected void onPreExecute() {
			// Only the first page shows the progress bar; later pages leave it hidden.
			if (page == 1) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected List<Order> doInBackground(Integer... params) {
			// Results are copied into a fresh list, so onPostExecute receives null only when the
			// API call threw.
			List<Order> result = new ArrayList<Order>();
			try {
				result.addAll(app.getFansList(params[0]));
			} catch (ApiException e) {
				e.printStackTrace();
				return null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Order> result) {
			progressBar.setVisibility(View.INVISIBLE);
			listView.stopLoadMore();
			// A failed load shows the tip and takes back the page, so the next load-more asks for
			// it again.
			if (result == null) {
				page--;
				Navigator.showTip(MyFansActivity.this, getResources().getString(R.string.network_not_connected));
				return;
			}
			users.addAll(result);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// A page shorter than 10 was the last one.
		if (users.size() < page * 10) {
			// For example, with page 2 and 17 users, 17 < 20, so nothing more is requested.
			listView.stopLoadMore();
		} else {
			// With page 2 and 20 users, page becomes 3 and page 3 is requested.
			page += 1;
			new FansLoadTask().execute(page);
		}
	}
}
