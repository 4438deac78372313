/*
 * Shows the latest photo cards page by page with pull-to-refresh and load-more. The first page is
 * fetched in onStart, and only when none has been loaded or the last first-page result is more
 * than 15 minutes old. Each LatestLoadTask keeps its own page number and calls api.getUserPhotos
 * with the shared type 2 query off the main thread; showResult then reads the fragment's page
 * field to either replace posts for page 1 or append to it.
 */
package com.weltazo.point.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.weltazo.point.R;
import com.weltazo.point.adapter.PointPhotoAdapter;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Query;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.lib.internal.PLA_AdapterView;
import com.weltazo.point.lib.internal.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LatestFragment extends BaseFragment implements PLA_AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/*
	 * UI Components
	 */
    private XListView listView;
    private ProgressBar progressBar;

	private LatestLoadTask loadTask;

	/*
	 * Data Model
	 */
    private PointPhotoAdapter adapter;
    /**
     * posts survives view rebuilds because onCreateView only creates it when null.
     */
    List<Card> posts;
    private Query query;

    private long lastRefreshTime; // millisecond

	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.x_list_linear, container, false);
		listView = (XListView) rootView.findViewById(R.id.water_view);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		if (posts == null)
			posts = new ArrayList<Card>();
		adapter = new PointPhotoAdapter(getActivity(), posts);
		query = new Query();
        query.setType(2);
        query.setPage(page);
        adapter.setType(query);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LatestItemClickListener(this));
		return rootView;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    com.umeng.common.Log.d("fragment", "on start.....................latest");
	    // 15 * 60 * 1000 is 900000 ms: returning to the screen 20 minutes after the last
	    // first-page result reloads page 1, after 5 minutes it does not.
	    if (lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000) {
	        com.umeng.common.Log.d("fragment","ffon start.. to refresh data..................latest.");
            page = 1;
            loadTask = new LatestLoadTask(page,true);
            loadTask.execute();
	    }
	}

    @Override
    public void onRefresh() {
       if (lastRefreshTime != 0) listView.setRefreshTime(StringUtil.formatDate(new Date(lastRefreshTime)));
        page = 1;
        loadTask = new LatestLoadTask(page,true);
        loadTask.execute();
    }
    
    public void reload() {
        // Emptying the list before refreshing makes the old cards disappear at once instead of
        // staying until the new page arrives.
        posts.clear();
        adapter.notifyDataSetChanged();
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // A short page ends paging: at page 3, 25 cards is less than 30.
        if (posts.size() < page * 10) {
            listView.showNoMoreData();
            return;
        }
        page += 1;
        // Later pages are also requested with the refresh flag set.
        loadTask = new LatestLoadTask(page,true);
        loadTask.execute();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
        if(loadTask != null){
            loadTask.cancel(true);
            loadTask = null;
        }
	}

	/**
	 * Task to load a page of the latest cards.
	 */
	private class LatestLoadTask extends AsyncTask<String, ApiException, List<Card>> {
	    
	    private int page;
	    private boolean refresh;
		
		@Override
		protected List<Card> doInBackground(String... params) {
		    return loadPage(params);
		}
		
		@Override
		protected void onPostExecute(List<Card> result) {
			showResult(result);
		}

        public LatestLoadTask(int page, boolean refresh) {
            this.page = page;
            this.refresh = refresh;
        }

        @Override
		public void onPreExecute() {
			super.onPreExecute();
			// The spinner shows only for first-page loads.
			if (LatestFragment.this.page == 1) progressBar.setVisibility(View.VISIBLE);
		}

		protected List<Card> loadPage(String... params) {
			try {
				return api.getUserPhotos(String.valueOf(page), refresh, query);
			}
			catch (ApiException e) {
			    e.printStackTrace();
				publishProgress(e);
			}
			catch (Exception e) {
			    e.printStackTrace();
				publishProgress(ApiException.wrap(e));
			}
			// Any failure ends in a null return, which showResult turns into the network tip.
			return null;
		}

		protected void showResult(List<Card> result) {
		    listView.stopLoadMore();
		    listView.stopRefresh();
		    if (LatestFragment.this.page == 1) {
		        progressBar.setVisibility(View.GONE);
		        // A failed reload keeps the cards shown.
		        if (result != null) posts.clear();
		        // Stamped even on failure, so a failed first page still postpones the next onStart
		        // reload by 15 minutes.
		        lastRefreshTime = System.currentTimeMillis();
		    }
            if (result != null) posts.addAll(result);
            else Navigator.showTip(context, getResources().getString(R.string.network_not_connected));
            // The adapter is notified whether or not cards were added.
            adapter.notifyDataSetChanged();
		}
	}
}
