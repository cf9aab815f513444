/*
 * The start search screen exposes its bar, its sections and their tag flows, and the related-word
 * popup list. Its presenter reads and wires these, and reads the intent that carries the opening
 * word.
 */
package com.cytato.shoppingguide.page.search;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

/** The search start screen (DtkSearchFragment): hot words, hot categories, history, related words. */
public interface DtkSearchView extends SearchBarView {

    Intent getIntent();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();
}
