/*
 * Reuses IndexDdqPresenterImpl unchanged except for newPage, which here returns a DdqListFragment
 * built from the round it is given instead of the parent's page.
 */
package com.cytato.shoppingguide.page.ddq.presenter;

import android.support.v4.app.Fragment;

import com.cytato.shoppingguide.model.RushBuyRoundBean;
import com.cytato.shoppingguide.page.ddq.DdqListFragment;
import com.cytato.shoppingguide.page.index.ddq.IndexDdqHostView;
import com.cytato.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;

/** DdqActivity's rounds: as the rush-buy tab's, with DdqListFragment pages. */
public class DdqPresenter extends IndexDdqPresenterImpl {

    public DdqPresenter(IndexDdqHostView view) {
        super(view);
    }

    @Override
    protected Fragment newPage(RushBuyRoundBean round) {
        return DdqListFragment.newInstance(round);
    }
}
