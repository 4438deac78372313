/*
 * Shows photo cards grouped by date, loading one date per request. A list of dates is built once
 * in onCreateView, and index points at the date being loaded: onRefresh moves it back to the first
 * date and onLoadMore steps it forward. Each DateLoadTask carries its date, fetches that date's
 * cards off the main thread, and its result handler reads the shared index to decide whether to
 * clear the list, hide the spinner and mark the end.
 */
package com.weltazo.point.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.weltazo.point.R;
import com.weltazo.point.adapter.PhotoListAdapter;
import com.weltazo.point.bean.Card;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.lib.internal.PLA_AdapterView;
import com.weltazo.point.lib.internal.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo list fragment that loads the photos of one date at a time.
 *
 */
public class FragmentOne extends BaseFragment implements PLA_AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/*
	 * UI Components
	 */
    private XListView listView;
    private ProgressBar progressBar;

	private DateLoadTask loadTask;

	/*
	 * Data Model
	 */
	private List<String> dates;
    private PhotoListAdapter adapter;
    private List<Card> posts;

    
    private int index;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.x_list_linear, container, false);
		listView = (XListView) rootView.findViewById(R.id.water_view);
		listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

		posts = new ArrayList<Card>();
        adapter = new PhotoListAdapter(getActivity(), posts);
		listView.setAdapter(adapter);
	    // dates must hold at least one entry, since the first load reads dates.get(0).
	    dates = StringUtil.getDates(14, api.getProperty("today_key"));
	    loadTask = new DateLoadTask(dates.get(0));
        loadTask.execute();
		return rootView;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {

	}

    @Override
    public void onRefresh() {
        index = 0;
        loadTask = new DateLoadTask(dates.get(index));
        loadTask.execute();
    }

    @Override
    public void onLoadMore() {
        // index is raised before the bound check, so once past the last date it keeps growing and
        // each further pull loads nothing.
        index += 1;
        if (index >= dates.size()) {
            return;
        }
        loadTask = new DateLoadTask(dates.get(index));
        loadTask.execute();
    }

	/**
	 * Task to load the cards of one date.
	 */
	private class DateLoadTask extends AsyncTask<String, ApiException, List<Card>> {
	    
	    /**
	     * The date is fixed at construction; execute() is called without parameters, so loadPage
	     * reads this field, not params.
	     */
	    private String date;

        @Override
        protected List<Card> doInBackground(String... params) {
            return loadPage(params);
        }

        @Override
        protected void onPostExecute(List<Card> result) {
            showResult(result);
        }

        public DateLoadTask(String date) {
            this.date = date;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Only a load of the first date shows the spinner.
            if (index == 0) progressBar.setVisibility(View.VISIBLE);
        }

        protected List<Card> loadPage(String... params) {
            try {
                List<Card> result = api.getDayPhotos(date);
                // An empty day is published as a data error, then still returned as an empty list.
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
            return null;
        }

        protected void showResult(List<Card> result) {
            // Both indicators are stopped because the same handler serves pull-to-refresh and
            // load-more.
            listView.stopRefresh();
            listView.stopLoadMore();
            if (index == 0) progressBar.setVisibility(View.GONE);
            if (result != null) {
                // The first date starts the list anew; later dates are appended in arrival order.
                if (index == 0) posts.clear();
                posts.addAll(result);
            }
            // The adapter is notified even when result is null, leaving the cards unchanged.
            adapter.notifyDataSetChanged();
            // With 3 dates, reaching index 2 marks the end of the data.
            if (index == dates.size() - 1)  listView.showNoMoreData();
        }
	}
}
