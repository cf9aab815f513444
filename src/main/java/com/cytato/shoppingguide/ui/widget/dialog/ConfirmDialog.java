/*
 * The builder collects the message, two button labels and their listeners, and create builds a new
 * dialog from them each time it is called. Each button's click goes to its listener with the
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve both; closing the
 * dialog is left to that listener.
 */
package com.cytato.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app719023.R;

/** A message with a positive and a negative button, built by ConfirmDialogBuilder. */
public class ConfirmDialog extends Dialog {

    /**
     * Private, so dialogs are only made through the builder.
     */
    private ConfirmDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {

        private final Context context;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * The setters return nothing, so calls cannot be chained.
         */
        public void setMessage(CharSequence message) {
            this.message = message;
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
        }

        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // The title feature must be requested away before content is set, since Window refuses
            // feature requests after that.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_confirm);
            ((TextView) dialog.findViewById(R.id.tv_confirm_message)).setText(message);
            setButton(dialog, R.id.btn_confirm_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, R.id.btn_confirm_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void setButton(final ConfirmDialog dialog, int id, String text,
                                      final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // which is the constant create passed in, telling the listener which button
                    // was pressed.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
