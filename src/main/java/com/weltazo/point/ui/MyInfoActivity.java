/*
 * Shows the logged-in user's name and portrait, plus a background-loaded line with the admire and
 * good-comment counts. The tag, followed, fans and original-works buttons each route through
 * Navigator in onClick. onCreate reads app.getLoginUser() once, and CountLoadTask fills countView
 * when both counts have arrived.
 */
package com.weltazo.point.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.User;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.Navigator;

/**
 * 个人信息页面：头像、昵称、获赞和好评数，以及标签、关注、粉丝、原创的入口
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView countView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info);
		// Requires a logged-in user, since getName and getPicUrl are called on the result at once.
		User user = app.getLoginUser();
		((TextView) findViewById(R.id.myinfo_name_textView)).setText(user.getName());
		Navigator.loadImage((ImageView) findViewById(R.id.myinfo_head_imageView), user.getPicUrl());
		countView = (TextView) findViewById(R.id.myinfo_count_textView);
		findViewById(R.id.myinfo_tag_btn).setOnClickListener(this);
		findViewById(R.id.myinfo_care_btn).setOnClickListener(this);
		findViewById(R.id.myinfo_fans_btn).setOnClickListener(this);
		findViewById(R.id.myinfo_yuanchuang_btn).setOnClickListener(this);
		new CountLoadTask().execute(user.getUserId());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myinfo_tag_btn:
			Navigator.openTag(this);
			break;
		case R.id.myinfo_care_btn:
			Navigator.openMyCareUser(this);
			break;
		case R.id.myinfo_fans_btn:
			Navigator.openMyFans(this);
			break;
		case R.id.myinfo_yuanchuang_btn:
			Navigator.openYuanChuang(this);
			break;
		}
	}

	private class CountLoadTask extends AsyncTask<String, Object, String> {

		@Override
		protected String doInBackground(String... uid) {
			try {
				// Both counts are fetched one after the other and formatted together into the
				// admire_count string; an ApiException from either call gives null.
				return getString(R.string.admire_count, app.getAdmireAmount(uid[0]),
						app.getGoodCommentAmount(uid[0]));
			} catch (ApiException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String text) {
			// On null, the count view keeps whatever text the layout gave it.
			if (text != null) {
				countView.setText(text);
			}
		}
	}
}
