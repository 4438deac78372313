/*
 * Background task that turns a list of cards into galleries. For each card it fetches the first
 * page of comments, downloads the big picture, adds the gallery and reports the card's index as
 * progress. A card is left out of the result when any step in its try block throws ApiException.
 */
package com.weltazo.point.loader;

import android.os.AsyncTask;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Gallery;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LoadTask extends AsyncTask<List, Integer, List<Gallery>>
		implements
			LoadListener {

	private PointApplication app = PointApplication.getInstance();
	private ImageLoader imageLoader = new ImageLoader();

	@Override
	protected List<Gallery> doInBackground(List... params) {
		return buildItems(params);
	}

	@Override
	protected void onPostExecute(List<Gallery> result) {
		deliverResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		deliverProgress(values);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected List<Gallery> buildItems(List<Card>... params) {
		List<Gallery> result = new ArrayList<Gallery>();
		// params[0] must exist: only the first list passed to execute is read.
		for (int i = 0; i < params[0].size(); i++) {
			Gallery item = new Gallery();
			// Progress is published only after the item is added, and it carries the input index.
			// If card 1 of three throws, the updates are 0 and 2 and the result holds two
			// galleries.
			try {
				// 加载图片数据
				item.setComments(app.getPhotoComments(params[0].get(i).getId(),
						1));

				// 绑定数据
				item.setCard(params[0].get(i));

				// 加载图片
				imageLoader.downloadBitmap(params[0].get(i).getBigPicUrl(), 0, 0);

				// 添加到集合
				result.add(item);

				// 当前索引
				publishProgress(i);
			} catch (ApiException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	protected void deliverResult(List<Gallery> result) {
		super.onPostExecute(result);
	}

	protected void deliverProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	public void onLoadStart() {

	}

	@Override
	public void onLoadProgress(int progress, List<Card> photos) {

	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public void onLoadError() {

	}
}
