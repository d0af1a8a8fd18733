/*
 * Builds a two-button confirmation dialog through its nested Builder. The Builder inflates the
 * layout as soon as it is constructed, so every setter changes the message and button views
 * directly. create puts that layout into a new dialog and hooks each button to the matching stored
 * listener. Because each click reads the listener field when it happens, a listener set after
 * create still takes effect.
 */
package cn.solderio.love.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.solderio.love.R;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        Context context;
        Button negativeButtonView;
        Button positiveButtonView;
        TextView contentView;
        DialogInterface.OnClickListener negativeButtonListener, positiveButtonListener;
        View layout;

        public Builder(Context context) {
            this.context = context;
            // The layout is inflated without a parent; create supplies its layout params when
            // adding it to the dialog.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.dialog_confirm, null);
            contentView = layout.findViewById(R.id.content);
            positiveButtonView = layout.findViewById(R.id.positive_button);
            negativeButtonView = layout.findViewById(R.id.negative_button);
        }

        public void setMessage(String msg) {
            contentView.setText(msg);
        }

        /**
         * The listener is only stored here; the click handler that create installs calls it.
         */
        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveButtonView.setText(text);
            positiveButtonListener = listener;
        }

        public void setPositiveButtonTextColor(int color) {
            positiveButtonView.setTextColor(color);
        }

        public void setPositiveButtonBackground(int resId) {
            positiveButtonView.setBackgroundResource(resId);
        }


        /**
         * Works the same way as setPositiveButton, for the negative button.
         */
        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeButtonView.setText(text);
            negativeButtonListener = listener;
        }

        public void setNegativeButtonTextColor(int color) {
            negativeButtonView.setTextColor(color);
        }

        public void setNegativeButtonBackground(int resId) {
            negativeButtonView.setBackgroundResource(resId);
        }


        public ConfirmDialog create() {
            // Uses the Dialog style as theme. The layout fills the dialog's width and wraps its
            // content's height.
            ConfirmDialog dialog = new ConfirmDialog(context, R.style.Dialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Clicks pass the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to the stored
            // listener. The dialog is not dismissed here, so the listener must dismiss it when
            // needed.
            positiveButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            negativeButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}
