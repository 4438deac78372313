/*
 * Lets a user sign in with an email and password, or go to registration and come back with the new
 * email already filled in. login checks that both fields are non-empty, shows a LoadingDialog and
 * runs EmailLoginRunnable on a new thread. EmailLoginHandler receives the activity and that
 * dialog.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.weltazo.point.R;
import com.weltazo.point.bean.User;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.LoadingDialog;

/**
 * 邮箱登录页面
 * 
 */
public class EmailLoginActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText emailEdit;
	private EditText pwdEdit;
	private Button loginButton;
	private Button registerButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_login);
		initViews();
	}

	private void initViews() {

		emailEdit = (EditText) findViewById(R.id.email_edittext);
		pwdEdit = (EditText) findViewById(R.id.pwd_edittext);
		loginButton=  (Button) findViewById(R.id.login_btn);
		registerButton = (Button) findViewById(R.id.go_register);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_btn:
				login();
				break;

			case R.id.go_register:
				Intent intent = new Intent(this,EmailRegisterActivity.class);
				// Request code 100 is the one matched in onActivityResult.
				startActivityForResult(intent, 100);
				break;

			default:
				break;
		}
	}

	private void login() {

		// The checks run in order and stop at the first empty field, so only one tip shows at a
		// time.
		if (StringUtil.isEmpty(emailEdit.getText().toString())) {
				Navigator.showTip(this, "请输入邮箱");
	
		} else if (StringUtil.isEmpty(pwdEdit.getText().toString())) {
			Navigator.showTip(this, "请输入密码");
		} else {
			String email = emailEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();
			// The dialog is shown before the thread starts and is handed to the handler rather
			// than kept in a field here.
			LoadingDialog progressDialog = new LoadingDialog(this);
			progressDialog.setTitle("登录中");
			progressDialog.show();
			EmailLoginHandler loginHandler = new EmailLoginHandler(this, progressDialog);
			// The email and password are read on the UI thread and passed as strings into the
			// runnable.
			new Thread(new EmailLoginRunnable(this, email, pwd, loginHandler)).start();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 from registration must carry a "user" extra. That user's email (kept in city) is
		// put into the email field.
		if(requestCode == 100 && resultCode == 1){
			User user = (User)data.getSerializableExtra("user");
			String name = user.getCity();
			emailEdit.setText(name);
		}
	}
}
