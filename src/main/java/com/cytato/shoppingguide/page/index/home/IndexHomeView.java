/*
 * Lists what the home page exposes: the host activity, a fragment manager, the category pager, the
 * title search text, the tab strip, the error-reload layout, the category grid and the floating-ad
 * views. IndexHomeFragment implements it and passes itself to TodayClassifyController.
 */
package com.cytato.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytato.shoppingguide.ui.widget.DragFloatView;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.MyGridView;
import com.cytato.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    Activity getHostActivity();

    FragmentManager getSupportManager();

    HackyViewPager getViewPager();
    TextView getTvTitleSearchDesc();
    CustomTabLayout getCustomTabLayout();
    LinearLayout getLinearErrorReload();
    MyGridView getGridTodayDeployPop();
    DragFloatView getDragFloatView();
    LinearLayout getLinearFloatClose();
    ImageView getImageFloatContent();
    View getViewCutLineIndicator();

}
