/*
 * Lists author profiles page by page, appending each page to the items list behind
 * AuthorListAdapter, and opens a photo screen for a tapped author. onCreateView, onLoadMore and
 * reload each start a new FoundLoadTask, which fetches a page off the main thread and merges it
 * into items on the main thread. The fragment's page field is shared: it is set before a task runs
 * and read again when its result arrives, to decide between replacing and appending.
 */
package com.weltazo.point.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.weltazo.point.R;
import com.weltazo.point.adapter.AuthorListAdapter;
import com.weltazo.point.bean.Profile;
import com.weltazo.point.bean.Query;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.lib.internal.PLA_AdapterView;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.ui.MainPhotoHActivity;
import com.weltazo.point.util.Navigator;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends BaseFragment implements PLA_AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/*
	 * UI Components
	 */
    private XListView listView;
    private ProgressBar progressBar;

	private FoundLoadTask loadTask;

	/*
	 * Data Model
	 */
    private AuthorListAdapter adapter;
    private List<Profile> items;
    private Query query;

	/**
	 * Page numbers start at 1; pageSize is the count a full page is expected to hold.
	 */
	private int page = 1;
    private int pageSize = 10;
    private boolean refreshing;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.found, container, false);
		listView = (XListView) rootView.findViewById(R.id.water_view);
		items = new ArrayList<Profile>();
		adapter = new AuthorListAdapter(getActivity(), items);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setItemSelector(R.drawable.hide_listview_yellow_selector);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		View titleBar = rootView.findViewById(R.id.titilebar);
		titleBar.setVisibility(View.GONE);
		listView.setAdapter(adapter);
		loadTask = new FoundLoadTask();
		loadTask.execute(page);
		listView.setOnItemClickListener(this);
		return rootView;
	}

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // A short last page means the end is reached: at page 2 with 10 per page, 15 items is less
        // than 20, so no request is made.
        if (items.size() < page * pageSize) {
            listView.stopLoadMore();
            return;
        }
        page += 1;
        loadTask = new FoundLoadTask();
        loadTask.execute(page);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the task most recently assigned to loadTask is cancelled.
		if(loadTask != null){
		    loadTask.cancel(true);
		}
	}


	/**
	 * Task to load author information.
	 */
	private class FoundLoadTask extends AsyncTask<Integer, ApiException, List<Profile>> {
		
		@Override
		protected List<Profile> doInBackground(Integer... params) {
		    return loadPage(params);
		}
		
		@Override
		protected void onPostExecute(List<Profile> result) {
			showResult(result);
		}
		
		@Override
		protected void onProgressUpdate(ApiException... values) {
			showError(values);
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// The spinner shows only for the first page.
			if (page == 1) progressBar.setVisibility(View.VISIBLE);
		}

		protected List<Profile> loadPage(Integer... params) {
			try {
				List<Profile> result = api.getAuthors(params[0]);
				// An empty page is reported as a data error through publishProgress, which hands
				// it to onProgressUpdate on the main thread, but the empty list is still returned.
				if (result.size() == 0)
					publishProgress(ApiException.wrap(new Exception(getResources().getString(R.string.data_error))));
				return result;
			}
			catch (ApiException e) {
			    e.printStackTrace();
				publishProgress(e);
			}
			catch (Exception e) {
			    e.printStackTrace();
				publishProgress(ApiException.wrap(e));
			}
			// Null after any failure makes showResult show the network tip instead of touching
			// items.
			return null;
		}

        protected void showResult(List<Profile> result) {
            super.onPostExecute(result);
            listView.stopLoadMore();
            progressBar.setVisibility(View.GONE);
            // Page 1 replaces the list and later pages append; a failed page-1 load keeps the
            // list shown.
            if (page == 1 && result != null) items.clear();
            if (result != null) {
                // Fewer than pageSize results marks the end of the data, e.g. 7 of 10.
                if (result.size() < pageSize) {
                    listView.showNoMoreData();
                }
                items.addAll(result);
                adapter.notifyDataSetChanged();
            } else {
                Navigator.showTip(context, getResources().getString(R.string.network_not_connected));
            }
        }

		protected void showError(ApiException... values) {
			super.onProgressUpdate(values);
		}
		
	}
	
	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
	    query = new Query();
	    query.setType(5);
	    query.setPage(1);
	    // Builds a type 5 query for page 1 keyed on the tapped profile's id, taken from items at
	    // position - 1, and passes it with an empty list to MainPhotoHActivity.
	    query.setKeyword(items.get(position - 1).getId());
	    Intent intent = new Intent(getActivity(), MainPhotoHActivity.class);
	    intent.putExtra("type", query);
	    intent.putExtra("list", new ArrayList());
	    startActivity(intent);
	}

	public void reload() {
	    // Resetting to page 1 lets showResult clear items when the new first page arrives.
	    page = 1;
	    loadTask = new FoundLoadTask();
        loadTask.execute(page);
	}
}
