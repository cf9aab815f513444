/*
 * Shows a general search screen: a header with a back button, an edit field, a text label and a
 * right-hand icon, plus a prompt offering to search for text found on the clipboard. Views are
 * bound in onCreateView and unbound in onDestroyView. initView wires the back button and marks the
 * fragment prepared, and lazyLoad then asks the presenter to load data once the fragment is also
 * visible. The AllSearchView getters hand the bound views to the presenter. searchKeyword and the
 * clipboard dialog both turn a word into a Goods_Search_Hot_New record for the presenter.
 */
package com.cytato.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.data.cache.SearchHistoryCache;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.cytato.shoppingguide.page.search.presenter.SearchPresenter;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.CleanableEditText;
import com.cytato.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.cytato.shoppingguide.util.helper.ClipboardHelper;
import com.cytato.shoppingguide.util.helper.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {
    /**
     * Page name passed to StatAgent.onPageStart in onStart.
     */
    private static String logTag = AllSearchFragment.class.getSimpleName();
    /**
     * True from onStart until the next onPause. onResume only rechecks the clipboard while it is
     * true.
     */
    private boolean isActive = false;
    /**
     * Created by initPresenter. lazyLoad, searchKeyword and the clipboard dialog all call into it,
     * so it must exist before any of them runs.
     */
    private SearchPresenter presenter;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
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

    /**
     * Stores categoryTag in the arguments under "category_tag". Fragment arguments are kept when
     * the system recreates the fragment.
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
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
        if (isActive) {
            promptClipboardSearch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPageStarted comes from the base class. The end event is sent only when it is set,
        // pairing with onPageStart in onStart.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
        isActive = false;
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initView() {
        // Hides the keyboard before finishing the host activity. The null check covers a click
        // arriving after the views were unbound.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        presenter = new AllSearchPresenterImpl(this);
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
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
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
        return linearRightIconSearchAll;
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
        // Blank text is ignored. For "tea", the word is written into both the edit field and the
        // label, and the cursor moves after its third character. A record with act 1 and name and
        // describe both "tea" then goes to doSearch.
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
        // Binds the @Bind fields to the root view returned by the base class. The view getters
        // return null until this has run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 检查剪贴版中的搜索关键词
     */
    private void promptClipboardSearch() {
        // Shows the dialog only when the clipboard holds non-empty text that differs from the last
        // saved clipboard word. It then saves that text, so the same clipboard content prompts
        // only once.
        String lastKeyword = SearchHistoryCache.getClipboardKeyword();
        String clipboardKeyword = ClipboardHelper.getClipboardText();
        if (!lastKeyword.equals(clipboardKeyword) && clipboardKeyword != null && !clipboardKeyword.equals("")) {
            showSearchDialog(clipboardKeyword);
            SearchHistoryCache.saveClipboardKeyword(clipboardKeyword);
        }
    }

    private void showSearchDialog(final String keyword) {
        // The dialog needs the host activity for its context and colour. Without one nothing is
        // shown, but the caller still saves the keyword.
        if (mActivity != null) {
            String show_msg = "" + keyword + "";
            final SpannableString ss = new SpannableString(show_msg);
            // The highlight starts at the keyword's first position in the message and spans
            // keyword.length() characters, coloured with the color_accent resource.
            ss.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_accent)), show_msg.indexOf(keyword), show_msg.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //关键字高亮
            ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(mActivity);
            confirmDialogBuilder.setMessage(ss);
            // Confirming builds the same record as searchKeyword but sends it to
            // searchClipboardWord instead. It does nothing if no presenter exists.
            confirmDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
                    goods_search_hot.setAct(1);
                    goods_search_hot.setName(keyword);
                    goods_search_hot.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchClipboardWord(goods_search_hot);
                    }
                }
            });
            confirmDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDialogBuilder.create().show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checks the clipboard before isActive is set, so the onResume that follows runs the check
        // a second time. Example: onStart shows and saves "tea", then onResume finds "tea" equal
        // to the saved word and shows no second dialog.
        promptClipboardSearch();
        isActive = true;
        StatAgent.onPageStart(logTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which getKeyword and the back button listener check
        // for.
        ButterKnife.unbind(this);
    }
}
