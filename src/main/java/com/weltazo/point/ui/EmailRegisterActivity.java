/*
 * Collects an email, a password and a nickname, checks them, and runs EmailRegisterRunnable on a
 * new thread. EmailRegisterHandler receives the activity and a LoadingDialog that is already
 * showing. The fields and the click method are bound from their annotations by Injector.inject.
 */
package com.weltazo.point.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.inject.core.Injector;
import com.inject.core.view.annotation.InjectedView;
import com.inject.core.view.annotation.event.OnViewClick;
import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.LoadingDialog;

/**
 * 邮箱注册页面
 * 
 */
public class EmailRegisterActivity extends BaseActivity {
	
	@InjectedView(id=R.id.email_edittext)
	private EditText emailEdit;
	@InjectedView(id=R.id.pwd_edittext)
	private EditText pwdEdit;
	@InjectedView(id=R.id.nickname_edittext)
	private EditText nicknameEdit;
	@InjectedView(id=R.id.register_btn)
	private Button registerButton;
	
	/**
	 * The checks stop at the first failure, in this order: email format, then password validity,
	 * then a non-empty nickname. Each failure shows its own tip.
	 */
	@OnViewClick(id=R.id.register_btn)
	public void register(View view){
		if (!StringUtil.isEmail(emailEdit.getText().toString())) {
				Navigator.showTip(this, "请输入正确的邮箱");
		} else if(!StringUtil.isValidPassword(pwdEdit.getText().toString())){
			Navigator.showTip(this, "请输入正确的密码");
		}else if(StringUtil.isEmpty(nicknameEdit.getText().toString())){
			Navigator.showTip(this, "请输入昵称");
		}else {
			LoadingDialog progressDialog = new LoadingDialog(this);
			progressDialog.setTitle("注册中");
			progressDialog.show();
			EmailRegisterHandler registerHandler = new EmailRegisterHandler(
					this, progressDialog);
			String email = emailEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();
			String nickname = nicknameEdit.getText().toString();
			new Thread(new EmailRegisterRunnable(this,email,pwd,nickname,registerHandler)).start();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_register);
		// This must run after setContentView so the ids in the annotations can be found in the
		// inflated layout.
		Injector.inject(this);
	}
}
