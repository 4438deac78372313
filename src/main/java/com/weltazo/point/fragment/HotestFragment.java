/*
 * Shows the most popular photo cards page by page with pull-to-refresh and load-more. Each
 * HotestLoadTask captures its page, cursor and refresh flag, calls api.getHottestPhotos off the
 * main thread and hands the list to showResult, which reads the fragment's page field to rebuild
 * the adapter for page 1 or append for later pages. A first page is loaded at view creation or in
 * refreshIfStale only when no result has arrived yet or the last one is over 15 minutes old.
 */
package com.weltazo.point.fragment;

import android.app.Activity;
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

/**
 * Shows the most popular photos.
 *
 */
public class HotestFragment extends BaseFragment implements PLA_AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/*
	 * UI Components
	 */
    private XListView listView;
    private ProgressBar progressBar;

	private HotestLoadTask loadTask;

	/*
	 * Data Model
	 */
    private PointPhotoAdapter adapter;
    /**
     * posts outlives the view: onCreateView only creates it when null, so cards loaded before a
     * view rebuild are kept.
     */
    List<Card> posts;
    private Query query;

    /**
     * 0 until the first page-1 result arrives, successful or not.
     */
    private long lastRefreshTime; // millisecond

	private int page = 1;
	private int pageSize = 10;
	
	String sortKey = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		com.umeng.common.Log.d("fragment", "on create....................");
		rootView = inflater.inflate(R.layout.x_list_linear, container, false);
		listView = (XListView) rootView.findViewById(R.id.water_view);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		query = new Query();
        query.setType(1);
        query.setPage(page);
		if (posts == null)
			posts = new ArrayList<Card>();
		adapter = new PointPhotoAdapter(getActivity(), posts);
		adapter.setType(query);
		listView.setAdapter(adapter);
		// 15 * 60 * 1000 is 900000 ms, so a view built 10 minutes after the last first-page result
		// loads nothing and reuses posts.
		if (lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000) {
		    com.umeng.common.Log.d("fragment","on start .. to refresh data........ ..........hotest. if");
		    page = 1;
	        // The first page sends pageSize as the cursor and asks for a refresh.
	        loadTask = new HotestLoadTask(page, String.valueOf(pageSize),true);
	        loadTask.execute();
        }
		listView.setOnItemClickListener(new HotestItemClickListener(this));
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
	}

    @Override
    public void onRefresh() {
        if (lastRefreshTime != 0) listView.setRefreshTime(StringUtil.formatDate(new Date(lastRefreshTime)));
        page = 1;
        loadTask = new HotestLoadTask(page,String.valueOf(pageSize),true);
        loadTask.execute();
    }

    @Override
    public void onLoadMore() {
     // The end test uses a fixed 10 per page: at page 2, 18 cards is less than 20, so no request
     // is made.
     if (posts.size() < page * 10) {
            listView.showNoMoreData();
            return;
        }
        page += 1;
        // Later pages send no cursor and a false refresh flag.
        loadTask = new HotestLoadTask(page,null,false);
        loadTask.execute();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    /**
     * Public entry point for the same staleness check onCreateView runs, so a caller can refresh a
     * kept fragment.
     */
    public void refreshIfStale() {
        com.umeng.common.Log.d("fragment","refreshdata..");
        if (lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000) {
            com.umeng.common.Log.d("fragment","on start .. to refresh data........ ..........hotest. iffffffffffff");
            page = 1;
            loadTask = new HotestLoadTask(page, String.valueOf(pageSize),true);
            loadTask.execute();
        }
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
	 * Task to load a page of the most popular cards.
	 */
	private class HotestLoadTask extends AsyncTask<String, ApiException, List<Card>> {
	    
	    /**
	     * Captured per task; onPreExecute and showResult read the fragment's page field instead.
	     */
	    private int page;
	    private boolean refresh;
	    private String cursor;
		
		@Override
		protected List<Card> doInBackground(String... params) {
		    return loadPage(params);
		}
		
		@Override
		protected void onPostExecute(List<Card> result) {
			showResult(result);
		}
		
		@Override
		protected void onProgressUpdate(ApiException... values) {
			showError(values);
		}

        public HotestLoadTask(int page, String cursor, boolean refresh) {
            this.page = page;
            this.refresh = refresh;
            this.cursor = cursor;
        }

        @Override
		public void onPreExecute() {
			super.onPreExecute();
			if (HotestFragment.this.page == 1) progressBar.setVisibility(View.VISIBLE);
		}

		protected List<Card> loadPage(String... params) {
			try {
				return api.getHottestPhotos(String.valueOf(page), refresh, query, sortKey, cursor);
			}
			catch (ApiException e) {
			    e.printStackTrace();
				publishProgress(e);
			}
			catch (Exception e) {
			    e.printStackTrace();
				publishProgress(ApiException.wrap(e));
			}
			return null;
		}

        protected void showError(ApiException... values) {
            super.onProgressUpdate(values);
        }
		protected void showResult(List<Card> result) {
		    listView.stopRefresh();
            listView.stopLoadMore();
		    // Keeps the query's page in step with the fragment, since the same query object is
		    // passed to the adapter and the api.
		    query.setPage(HotestFragment.this.page);
		    if (HotestFragment.this.page == 1) {
		        progressBar.setVisibility(View.GONE);
		        // A failed reload keeps the cards shown.
		        if (result != null) posts.clear();
		        // Stamped even when result is null, so a failed first page also delays the next
		        // stale reload by 15 minutes.
		        lastRefreshTime = System.currentTimeMillis();
		        // An unchanged keyword raises pageSize by 10, e.g. from 10 to 20, which becomes
		        // the cursor on the next first-page load; a changed keyword is recorded as sortKey
		        // instead.
		        if (sortKey.equals(query.getKeyword())){
		            pageSize = pageSize + 10;
		        }else{
		            sortKey = query.getKeyword();
		        }
		    }
            if (result != null) {
                posts.addAll(result);
                if (HotestFragment.this.page == 1) {
                    // A first page gets a fresh adapter over the same posts list and the view
                    // scrolls back to the top.
                    adapter = new PointPhotoAdapter(getActivity(), posts);
                    adapter.setType(query);
                    listView.setAdapter(adapter);
                    listView.scrollTo(0, 0);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                Navigator.showTip(context, getResources().getString(R.string.network_not_connected));
            }
		}
		
	}
}
