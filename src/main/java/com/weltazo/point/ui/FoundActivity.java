/*
 * Shows a list of author profiles loaded page by page, and opens AuthorPhotoActivity for an author
 * the user taps. Each FoundLoadTask receives a page number, fetches that page in the background
 * and appends it to the authors list behind the adapter. A page that fails to load lowers page
 * again, so the next load-more requests it once more.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.weltazo.point.R;
import com.weltazo.point.adapter.AuthorListAdapter;
import com.weltazo.point.bean.Profile;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.lib.internal.PLA_AdapterView;
import com.weltazo.point.lib.internal.XListView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FoundActivity extends BaseActivity implements
		PLA_AdapterView.OnItemClickListener, XListView.IXListViewListener {
	
	private XListView listView;
	private List<Profile> authors;
	private AuthorListAdapter adapter;
	private int page = 1;
	private boolean loading;
	private FoundLoadTask loadTask;
	/**
	 * A page shorter than this length means there is no more data.
	 */
	private int pageSize = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found);
		listView = (XListView) findViewById(R.id.water_view);
		
		// Row children cannot take focus, so taps reach the list's item click listener.
		listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		
		authors = new ArrayList<Profile>();
		adapter = new AuthorListAdapter(this, authors);
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setItemSelector(R.drawable.hide_listview_yellow_selector);

		listView.setAdapter(adapter);
		loadTask = new FoundLoadTask();
		loadTask.execute(page);
		
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The page is raised on every load-more without checking how many authors are held.
		// showAuthors lowers it again if the load fails.
		page++;
		loadTask = new FoundLoadTask();
		loadTask.execute(page);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the most recent task is cancelled.
		if(loadTask != null){
			loadTask.cancel(true);
		}
	}
	
	private class FoundLoadTask extends AsyncTask<Integer, ApiException, List<Profile>>{
		
		@Override
		protected List<Profile> doInBackground(Integer... params) {
			return loadAuthors(params);
		}

		@Override
		protected void onPostExecute(List<Profile> result) {
			showAuthors(result);
		}

		@Override
		protected void onProgressUpdate(ApiException... values) {
			publishError(values);
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}
		
		protected List<Profile> loadAuthors(Integer... params) {
			List<Profile> authors = null;
			try {
				authors = app.getAuthors(params[0].intValue());
				// An empty page publishes a data error but still returns the empty list, so the
				// page is kept rather than taken back.
				if(authors.size() == 0){
					publishProgress(ApiException.wrap(new Exception(getResources().getString(R.string.data_error))));
				}
			} catch (ApiException e) {
				e.printStackTrace();
				publishProgress(e);
				// Every failure returns null, which leaves the list as it was and takes back the
				// page.
				authors = null;
			} catch(Exception e) {
				e.printStackTrace();
				publishProgress(ApiException.wrap(e));
				authors = null;
			}
			return authors;
		}
		
		protected void showAuthors(List<Profile> authors) {
			super.onPostExecute(authors);
			listView.stopLoadMore();
			if(authors != null){
				// With pageSize 10, a page of 7 authors shows no more data, while a full page of
				// 10 leaves load-more enabled.
				if(authors.size() < pageSize){
					listView.showNoMoreData();
				}
				FoundActivity.this.authors.addAll(authors);
				adapter.notifyDataSetChanged();
			} else {
				// A failed page is taken back, so the next load-more asks for it again.
				FoundActivity.this.page--;
			}
		}

		protected void publishError(ApiException... values) {
			super.onProgressUpdate(values);
		}
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, AuthorPhotoActivity.class);
		// List positions are offset by one from authors, so position 1 opens authors.get(0).
		intent.putExtra("author", authors.get(position - 1));
		startActivity(intent);
	}
}
