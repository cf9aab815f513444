/*
 * Shows the settings layout and closes the screen when the back row is tapped.
 */
package com.cytato.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.dataoke.shoppingguide.app719023.R;

/** The settings screen: its title and a back button. */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The activity itself is the listener, so the tap arrives in onClick below.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
