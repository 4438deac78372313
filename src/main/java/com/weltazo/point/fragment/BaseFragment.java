package com.weltazo.point.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.weltazo.point.application.PointApplication;

/**
 * Base of the app's fragments: their root view, their activity and the application.
 */
public class BaseFragment extends Fragment {
	View rootView;
	Context context;
	PointApplication api;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		api = (PointApplication) activity.getApplication();
	}
}
