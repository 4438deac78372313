/*
 * Shows the usage-introduction layout; its one working button hands the activity to
 * ShowDialogClickListener.
 */
package com.weltazo.point.ui;

import android.os.Bundle;

import com.weltazo.point.R;

/**
 * 使用说明页面，可进入我的原创
 */
public class OptionIntruduceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option_introduce);
		// A tap on the text does nothing, only the button leads on.
		findViewById(R.id.introduce_textView).setOnClickListener(new EmptyClickListener(this));
		findViewById(R.id.introduce_yuanchuang_btn).setOnClickListener(new ShowDialogClickListener(this));
	}
}
