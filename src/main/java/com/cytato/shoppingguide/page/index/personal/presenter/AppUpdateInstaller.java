/*
 * Stand-in for downloading and installing a new version of the app: that is a device's job, not
 * rebuilt here. It only shows the status of the version it was asked for.
 */
package com.cytato.shoppingguide.page.index.personal.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app719023.R;

class AppUpdateInstaller {

    /**
     * Formats version into the personal_update_status text, which it reads through statusView's
     * own context, puts the result in statusView and makes statusLayout visible.
     */
    static void install(String version, View statusLayout, TextView statusView) {
        statusView.setText(statusView.getContext().getString(R.string.personal_update_status, version));
        statusLayout.setVisibility(View.VISIBLE);
    }
}
