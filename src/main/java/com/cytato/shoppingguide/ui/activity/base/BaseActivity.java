/*
 * Gives every screen one setup path, so a subclass only supplies its layout id and the init steps,
 * and handles clicks through the onClick it must implement.
 */
package com.cytato.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cytato.shoppingguide.ui.widget.toast.ToastUtil;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout, binds it and keeps the intent; once the
 * subclass's onCreate has run, onPostCreate calls initPresenter → initView → initData → initListener.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    protected void initListener() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so the layout and every init step can already show
        // toasts.
        ToastUtil.init(this);
        setContentView(getLayoutId());
        // Binding looks views up in the content view, so it must follow setContentView.
        ButterKnife.bind(this);
        intent = getIntent();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate comes after the subclass's onCreate, onStart and any state restore, so the
        // presenter exists before initView and initData use it.
        initPresenter();
        initView(savedInstanceState);
        initData();
        initListener();
    }
}
