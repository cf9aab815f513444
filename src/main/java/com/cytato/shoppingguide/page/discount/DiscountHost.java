/*
 * Exposes the host activity, its view pager and its custom tab layout; DiscountActivity implements
 * it by returning itself and its fields.
 */
package com.cytato.shoppingguide.page.discount;

import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface DiscountHost {

    BaseActivity getHostActivity();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();
}
