/*
 * Lists the users the current user follows and loads further pages when the list is pulled up.
 * Each CareUserLoadTask fetches the page number it is given, appends the users to the list and
 * refreshes the adapter. page is the shared counter: onLoadMore raises it before a fetch, and a
 * failed fetch lowers it again. Pull-to-refresh is turned off, so onRefresh does nothing.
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

public class MyCareUserActivity extends BaseActivity implements XListView.IXListViewListener {

	private List<Order> users;
	private AuthorAdapter adapter;
	private int page = 1;
	private ProgressBar progressBar;
	private CareUserLoadTask loadTask;
	private TextView tipView;
	private XListView listView;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		
		initViews();
		loadTask = new CareUserLoadTask();
		loadTask.execute(1);
	}

	private void initViews() {
		titleView=(TextView) findViewById(R.id.titlebar_textView);
		titleView.setText("关注列表");
		tipView = (TextView) findViewById(R.id.tip_textView);
		listView = (XListView) findViewById(R.id.water_view);
		listView.setPullLoadEnable(true);
		// Only pulling up to load more is enabled, which is why onRefresh is left empty.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		
		users = new ArrayList<Order>();
		adapter = new AuthorAdapter(this, users);
		listView.setAdapter(adapter);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
	
	}

	class CareUserLoadTask extends
			AsyncTask<Integer, Object, List<Order>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The spinner shows only for the first page; load-more relies on the list footer
			// instead.
			if (page == 1) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected List<Order> doInBackground(Integer... params) {
			return loadUsers(params);
		}

		@Override
		protected void onPostExecute(List<Order> result) {
			showUsers(result);
		}

		protected List<Order> loadUsers(Integer... params) {
			// Copies the API result into a new list; an ApiException returns null instead, which
			// showUsers reads as a failure.
			List<Order> result = new ArrayList<Order>();
			try {
				result.addAll(app.getCareList(params[0]));
			} catch (ApiException e) {
				// showUsers reports the failure.
				e.printStackTrace();
				return null;
			}
			return result;
		}

		protected void showUsers(List<Order> result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.INVISIBLE);
			listView.stopLoadMore();
			// A failed load shows the tip and takes back the page, so the next load-more asks for
			// it again.
			if (result == null) {
				page--;
				Navigator.showTip(MyCareUserActivity.this, getResources().getString(R.string.network_not_connected));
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
		// The code assumes pages of ten. With page 1 and 10 users, 10 < 10 is false, so page 2 is
		// fetched. With 7 users, loading stops, since a short page means there are no more.
		if (users.size() < page * 10) {
			listView.stopLoadMore();
		}else {
			page+=1;
			loadTask = new CareUserLoadTask();
			loadTask.execute(page);
		}
	}
}
