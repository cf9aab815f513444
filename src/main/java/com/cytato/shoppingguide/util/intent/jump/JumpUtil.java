/*
 * Turns an IntentDataBean into a started screen. jump switches on the bean's type to pick the
 * target class, and for a search it also attaches a keyword object. It then adds the title and
 * starts the intent from the given activity.
 */
package com.cytato.shoppingguide.util.intent.jump;

import android.app.Activity;
import android.content.Intent;

import com.cytato.shoppingguide.aapush.bean.IntentDataBean;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.page.ddq.DdqActivity;
import com.cytato.shoppingguide.page.discount.DiscountActivity;
import com.cytato.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.cytato.shoppingguide.page.rank.SnapUpNewActivity;
import com.cytato.shoppingguide.page.search.GoodsSearchProActivity;

/** Opens the screen an IntentDataBean's type names, with its title as intent_title. */
public class JumpUtil {

    /**
     * These type codes are compared against IntentDataBean.getType(). Any other value makes jump
     * start nothing.
     */
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_DISCOUNT = 2;
    public static final int TYPE_SNAP_UP = 3;
    public static final int TYPE_HALF_FARE = 4;
    public static final int TYPE_RUSH_BUY = 5;

    public static void jump(IntentDataBean data, Activity activity) {
        Intent intent = new Intent();
        switch (data.getType()) {
            case TYPE_SEARCH:
                intent.setClass(activity, GoodsSearchProActivity.class);
                // For a search, the bean's url carries the keyword. It fills both name and
                // describe, and act is fixed at 1.
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setAct(1);
                word.setName(data.getUrl());
                word.setDescribe(data.getUrl());
                intent.putExtra("intent_search_data_from", word);
                break;
            case TYPE_DISCOUNT:
                intent.setClass(activity, DiscountActivity.class);
                break;
            case TYPE_SNAP_UP:
                intent.setClass(activity, SnapUpNewActivity.class);
                break;
            case TYPE_HALF_FARE:
                intent.setClass(activity, HalfFareNewActivity.class);
                break;
            case TYPE_RUSH_BUY:
                intent.setClass(activity, DdqActivity.class);
                break;
            // An unknown type returns before the title is added, so no intent is started.
            default:
                return;
        }
        // Only the five known types reach this line, so every target gets the title under the same
        // key.
        intent.putExtra("intent_title", data.getTitle());
        activity.startActivity(intent);
    }
}
