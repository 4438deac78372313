/*
 * Settings screen with one logout button: onCreate inflates layout_set, initViews wires the button
 * to this activity, and a click calls app.clearSession().
 */
package com.weltazo.point.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.weltazo.point.R;

/**
 * 系统设置页面（注销登录）
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 注销登录按钮组件
     */
    private Button logoutButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_set);
        initViews();

    }

    /**
     * 加载控件及初始化的方法
     */
    private void initViews() {
        logoutButton = (Button) findViewById(R.id.set_logout_btn);
        logoutButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_logout_btn://注销登录

                // Only the session is cleared here; the activity stays open.
                app.clearSession();
                break;
        }
    }


}
