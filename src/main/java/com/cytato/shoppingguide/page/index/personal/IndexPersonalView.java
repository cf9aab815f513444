/*
 * Declares what IndexPersonalFragment exposes, since it passes itself to the
 * IndexPersonalPresenterImpl constructor. That is its host Activity and the widgets for the user
 * header, saved money, the share row and both update sections.
 */
package com.cytato.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {

    /**
     * Can return null while the fragment is detached.
     */
    Activity getHostActivity();

    TextView getSaveMoneyValueView();

    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    TextView getUserNameView();

    LinearLayout getSaveMoneyBaseLayout();

    LinearLayout getShareLayout();

    LinearLayout getUpdateOldLayout();

    TextView getVersionNameRemindOldView();

    TextView getVersionNameOldView();

    TextView getVersionNameNotificationOldView();

    LinearLayout getUpdateProLayout();

    LinearLayout getVersionNameProLayout();

    TextView getVersionNameRemindProView();

    TextView getVersionNameProView();

    TextView getVersionNameNotificationProView();
    LinearLayout getDownloadStatusLayout();

    TextView getDownloadStatusView();
}
