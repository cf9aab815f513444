/*
 * DtkSearchPresenterImpl drives the start search screen. init() reads the opening word from the
 * intent and makes it the hint and the default search of an empty box. It also wires the
 * related-word list, the typing watcher and the clear-history action. loadData() draws the history
 * at once, then fills the hot sections from the server. refresh() redraws only the history. Every
 * tap on a tag or related word goes through view.searchKeyword. Searching hides the related words
 * and asks the host activity to show the result screen.
 */
package com.cytato.shoppingguide.page.search.presenter;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytato.shoppingguide.data.cache.SearchHistoryCache;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.search.DtkSearchView;
import com.cytato.shoppingguide.page.search.GoodsSearchProActivity;
import com.cytato.shoppingguide.page.search.bean.ResponseSearch;
import com.cytato.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app719023.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search start screen: the word it was opened with as the box's hint, hot words and hot
 * categories from the server, the history as tags (a tap searches the tag), related words while
 * typing, and clearing the history after a confirmation.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    /**
     * Base address for both the hot route and the related route.
     */
    private static final String BASE_URL = "http://api.shopguide.example/";

    private final DtkSearchView view;
    /**
     * The adapter is built on this same list, so the list is refilled in place and never
     * reassigned.
     */
    private final List<String> relativeWords = new ArrayList<>();
    private ArrayAdapter<String> relativeWordAdapter;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Goods_Search_Hot_New word = (Goods_Search_Hot_New) view.getIntent()
                .getSerializableExtra("intent_search_data_from");
        // A missing word or an empty name gives a null hint. A null hint also means an empty box
        // submits the empty keyword.
        String hintWord = word != null && !TextUtils.isEmpty(word.getName()) ? word.getName() : null;
        view.getSearchEditText().setHint(hintWord);
        SearchBarHelper.bind(view, hintWord);
        relativeWordAdapter = new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_search_relative_word, relativeWords);
        view.getRelativeWordListView().setAdapter(relativeWordAdapter);
        // A tapped related word is searched as it stands.
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                view.searchKeyword(relativeWords.get(position));
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a related-word request for the trimmed text. Only a blank box
                // skips the request.
                loadRelativeWords(s.toString().trim());
            }
        });
        // Clearing goes through a confirmation dialog first.
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearHistory();
            }
        });
    }

    @Override
    public void loadData() {
        // The history comes from the local cache, so it shows even if the hot request fails.
        showHistory();
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("search/hot"));
        ApiClient.getService(BASE_URL)
                .getSearchHotData(RequestParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearch<ResponseSearch.HotData>>() {
                    @Override
                    public void call(ResponseSearch<ResponseSearch.HotData> response) {
                        // Any other status leaves both hot sections as they were before.
                        if (response.getStatus() == 0) {
                            showTags(view.getHotListLayout(), view.getHotFlowLayout(),
                                    names(response.getData().getHot_words()));
                            showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(),
                                    names(response.getData().getHot_categories()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged, so the hot sections keep their state.
                        LogUtil.error("DtkSearchPresenterImpl-hot->" + throwable);
                    }
                });
    }

    @Override
    public void refresh() {
        // Only the history can change while this screen is away, since searches add to it.
        showHistory();
    }

    @Override
    public void doSearch(Goods_Search_Hot_New word) {
        // Hides the related words so they are not over the start screen when it returns.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        ((GoodsSearchProActivity) view.getHostActivity()).search(word.getName());
    }

    private void showHistory() {
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), SearchHistoryCache.getHistory());
    }

    private void confirmClearHistory() {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(view.getHostActivity());
        builder.setMessage(view.getHostActivity().getString(R.string.search_clear_history_message));
        builder.setPositiveButton(view.getHostActivity().getString(R.string.search_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The history is cleared first and then redrawn. The empty list then hides
                        // the history section.
                        SearchHistoryCache.clearHistory();
                        showHistory();
                    }
                });
        builder.setNegativeButton(view.getHostActivity().getString(R.string.search_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /** A section shows only with words; its tags search their word. */
    private void showTags(LinearLayout section, TagFlowLayout flowLayout, final List<String> words) {
        // An empty list hides the whole section, title included.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // The tapped word is searched exactly as shown. Returning true consumes the click.
                view.searchKeyword(words.get(position));
                return true;
            }
        });
    }

    /**
     * Keeps the server's order, so the tags show in the order they arrived.
     */
    private static List<String> names(List<Goods_Search_Hot_New> words) {
        List<String> names = new ArrayList<>();
        for (Goods_Search_Hot_New word : words) {
            names.add(word.getName());
        }
        return names;
    }

    /** An empty box hides the related words; otherwise they show once the server answers. */
    private void loadRelativeWords(final String keyword) {
        // A blank box only hides the popup. The old words stay in the list until the next answer.
        if (keyword.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("search/related"));
        params.put("keyword", RequestParams.encode(keyword));
        ApiClient.getService(BASE_URL)
                .getSearchRelativeWords(RequestParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearch<List<String>>>() {
                    @Override
                    public void call(ResponseSearch<List<String>> response) {
                        // Answers for an older text are dropped. Type "ab" and then "abc", and a
                        // late answer for "ab" no longer matches the box, so it is ignored.
                        if (response.getStatus() == 0 && keyword.equals(view.getKeyword())) {
                            relativeWords.clear();
                            relativeWords.addAll(response.getData());
                            relativeWordAdapter.notifyDataSetChanged();
                            // An answer with no words keeps the popup hidden.
                            view.getRelativeWordLayout().setVisibility(
                                    relativeWords.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("DtkSearchPresenterImpl-related->" + throwable);
                    }
                });
    }
}
