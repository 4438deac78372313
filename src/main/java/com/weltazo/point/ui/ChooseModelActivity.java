/*
 * Loads photo templates into an XListView one page at a time. Page 1 loads on creation, and each
 * load-more increments page and runs LoadModelsTask, which appends the results to the models list
 * behind the adapter. An empty page sets noMoreData; after that, load-more only shows a tip and
 * stops the list's loading state.
 */
package com.weltazo.point.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.weltazo.point.R;
import com.weltazo.point.adapter.ModelListAdapter;
import com.weltazo.point.bean.Template;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.Navigator;

import java.util.ArrayList;
import java.util.List;

public class ChooseModelActivity extends BaseActivity  implements XListView.IXListViewListener{
	private XListView listView;
	private int page = 1;
	private List<Template> models;
	private ModelListAdapter adapter;
	private boolean noMoreData;
	private ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.layout_choose_model);
	    this.listView = ((XListView)findViewById(R.id.water_view));
	    this.listView.setPullLoadEnable(true);
	    this.listView.setPullRefreshEnable(false);
	    this.listView.setXListViewListener(this);
	    this.progressBar = ((ProgressBar)findViewById(R.id.progressbar));
	    models = new ArrayList<Template>();
	    adapter = new ModelListAdapter(this, models);
	    listView.setAdapter(adapter);
	    new LoadModelsTask().execute(new String[0]);
	}
	
	public class LoadModelsTask extends AsyncTask<String, ApiException, List<Template>> {
		@Override
		protected List<Template> doInBackground(String... params) {
			List<Template> templates = null;
			// An ApiException becomes an empty list, so a failed page sets noMoreData just as a
			// real end of data does.
			try{
				templates = app.getPhotoModels(String.valueOf(page));
			}catch (ApiException e){
				e.printStackTrace();
				publishProgress(e);
				templates = new ArrayList<Template>();
			}
			return  templates;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only the first page shows the progress bar; showModels hides it after every page.
			if (page == 1)
				progressBar.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected void onPostExecute(List<Template> result) {
			showModels(result);
		}
		
		protected void showModels(List<Template> result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);//隐藏进度条
			// stopLoadMore runs for every result, so the list leaves its loading state even when
			// nothing is added.
			listView.stopLoadMore();
			if (result != null) {
				if (result.size() == 0) {
					noMoreData = true;
				} 
				models.addAll(result);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		if (noMoreData) {
			Navigator.showTip(this, "已加载完毕");
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.showNoMoreData();
		}else{
			// For example, after page 1 loads, the first load-more fetches page 2. If page 2 comes
			// back empty, the next load-more shows the tip instead of asking for page 3.
			page++;
			new LoadModelsTask().execute(new String[0]);
		}
		
	}


}
