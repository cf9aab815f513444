/*
 * Stand-in for the sign-in service (not rebuilt): a name field and a button. A non-empty name is
 * kept as the signed-in user (LoginChecker) and the screen closes; an empty one is refused.
 */
package com.cytato.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.cytato.shoppingguide.ui.widget.toast.ToastUtil;
import com.cytato.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app719023.R;

public class UserLoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only the sign-in button is wired, and onClick does not check which view was tapped.
        findViewById(R.id.btn_user_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a name of only spaces count as empty, so it is refused.
        String name = ((EditText) findViewById(R.id.edit_user_login_name)).getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.show(getString(R.string.login_name_empty));
            return;
        }
        // The stored name is what the personal presenter's refresh reads back through
        // LoginChecker.getUserName to choose the signed-in rows.
        LoginChecker.setUserName(this, name);
        // Closing returns to the screen below, and no result is passed back.
        finish();
    }
}
