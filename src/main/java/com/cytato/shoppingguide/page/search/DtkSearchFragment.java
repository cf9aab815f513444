/*
 * Drives a search screen that adds, below the header, a related-word list and hot-word, category
 * and history tag groups with a clear-history control. Views are bound in onCreateView and
 * released in onDestroyView. initView wires the back button, marks the fragment prepared and calls
 * lazyLoad, which initializes the presenter and loads data the first time the fragment is both
 * prepared and visible. The DtkSearchView getters give the presenter each container and
 * TagFlowLayout to fill. Each onResume asks the presenter to refresh, and searchKeyword turns
 * typed text into a search record for it.
 */
package com.cytato.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.cytato.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.CleanableEditText;
import com.cytato.shoppingguide.util.helper.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {
    /**
     * Page name passed to StatAgent.onPageStart in onStart.
     */
    private static String logTag = DtkSearchFragment.class.getSimpleName();
    private DtkSearchPresenter presenter;
    /**
     * Set by lazyLoad after the first load, so init and loadData run at most once per fragment
     * instance. Nothing shown here resets it.
     */
    private boolean dataLoaded = false;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;

    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;


    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    //搜索热词
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    //搜索热分类
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    //搜索记录
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Stores categoryTag in the arguments under "category_tag". Fragment arguments are kept when
     * the system recreates the fragment.
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first. The presenter must already have been
        // created by initPresenter, or this call throws.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sent only when the inherited isPageStarted flag is set, pairing with onPageStart in
        // onStart.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // The dataLoaded guard makes any later call with both flags true do nothing. init always
        // runs before loadData.
        if (isVisible && isPrepared && !dataLoaded) {
            presenter.init();
            presenter.loadData();
            dataLoaded = true;
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing the host activity. The null check covers a
                // click arriving after the views were unbound.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });
        // Set before calling lazyLoad, so that data loads right away if the fragment is already
        // visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    /**
     * Returns the edit field's text trimmed: "  tea " gives "tea". Returns an empty string when
     * the field is not bound.
     */
    public String getKeyword() {
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Intent getIntent() {
        return mActivity.getIntent();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    /**
     * The refresh and banner item-click callbacks have empty bodies and ignore every call.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * 点击搜索
     */
    public void searchKeyword(String keyword) {
        // Blank text is ignored. For "tea", the word fills both the edit field and the label, and
        // the cursor moves after its third character. A record with act 1 and name and describe
        // both "tea" then goes to doSearch.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
            goods_search_hot.setAct(1);
            goods_search_hot.setName(keyword);
            goods_search_hot.setDescribe(keyword);
            getSearchEditText().setText(keyword);
            getSearchTextView().setText(keyword);
            getSearchEditText().setSelection(keyword.length());
            presenter.doSearch(goods_search_hot);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the root view returned by the base class. Every getter below
        // returns null until this has run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * This getter and those below return the bound views, or null after onDestroyView has unbound
     * them.
     */
    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Does no clipboard check here. onStart only reports the page start.
        StatAgent.onPageStart(logTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every view field is null, which getKeyword and the back button listener check
        // for.
        ButterKnife.unbind(this);
    }
}
