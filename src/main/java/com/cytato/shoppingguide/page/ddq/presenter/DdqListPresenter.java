/*
 * Only passes the view on to IndexDdqNewListPresenter; all loading and showing is inherited
 * unchanged.
 */
package com.cytato.shoppingguide.page.ddq.presenter;

import com.cytato.shoppingguide.page.index.ddq.IndexDdqListView;
import com.cytato.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;

/** A DdqActivity round list: as the rush-buy tab's. */
public class DdqListPresenter extends IndexDdqNewListPresenter {

    public DdqListPresenter(IndexDdqListView view) {
        super(view);
    }
}
