package com.cytato.shoppingguide.page.search;

import android.support.v7.app.AppCompatActivity;

/** The search screen: takes intent_search_data_from (a Goods_Search_Hot_New). */
public class GoodsSearchProActivity extends AppCompatActivity {
}
