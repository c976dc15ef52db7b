/*
 * Creates confirm/cancel alert dialogs from one shared layout. The static getInstance helpers fill
 * a Builder with a message, an optional confirm text and a confirm listener. Builder.build then
 * inflates the layout, applies whichever fields were set, and wires the buttons and cancel events
 * to the stored listeners. Text and outside-touch settings are applied once in build. The
 * listeners and isAutoDismiss are read from the Builder at click time, so changing them after
 * build still takes effect.
 */
package com.brivilin.ultra.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.brivilin.ultra.R;

/**
 * 弹窗实例工厂，通过 Builder 属性生成弹窗实例。
 */
public class AlertDialogFactory {

    /**
     * 带确认键返回监听的弹窗实例。
     *
     * @param context                 上下文引用
     * @param message                 弹窗提示
     * @param onConfirmClickListener  确认键监听
     * @return 弹窗实例
     */
    public static AlertDialog getInstance(@NonNull Context context,
                                          @NonNull String message,
                                          DialogInterface.OnClickListener onConfirmClickListener) {
        // No title or cancel text is set here, so both keep the text defined in the layout.
        return new Builder(context)
                .setMessage(message)
                .setOnConfirmClickListener(onConfirmClickListener)
                .build();
    }

    /**
     * 带确认键返回监听的弹窗实例。
     *
     * @param context                上下文引用
     * @param message                弹窗提示
     * @param confirmStr             确认键文字
     * @param onConfirmClickListener 确认键监听
     * @return 弹窗实例
     */
    public static AlertDialog getInstance(@NonNull Context context,
                                          @NonNull String message,
                                          @NonNull String confirmStr,
                                          DialogInterface.OnClickListener onConfirmClickListener) {
        return new Builder(context)
                .setMessage(message)
                .setConfirmStr(confirmStr)
                .setOnConfirmClickListener(onConfirmClickListener)
                .build();
    }

    public static class Builder {
        /**
         * 上下文
         */
        private final Context context;

        /**
         * 弹窗标题
         */
        private String title;

        /**
         * 弹窗提示
         */
        private String message;

        /**
         * 点击外部是否关闭弹窗
         */
        private boolean canceledOnTouchOutside = true;

        /**
         * 确认键文字
         */
        private String confirmStr;

        /**
         * 取消键文字
         */
        private String cancelStr;

        /**
         * 确认键返回
         */
        private DialogInterface.OnClickListener onConfirmClickListener;

        /**
         * 取消键返回
         */
        private DialogInterface.OnClickListener onCancelClickListener;

        /**
         * 自动隐藏弹窗
         */
        private boolean isAutoDismiss = true;

        /**
         * The click handlers read this field when they are clicked, so if build is called more
         * than once on a Builder, they act on the dialog built last.
         */
        private AlertDialog alertDialog;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setTitle(@NonNull String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            this.title = context.getString(resId);
            return this;
        }

        public Builder setMessage(@NonNull String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int resId) {
            this.message = context.getString(resId);
            return this;
        }

        public Builder setConfirmStr(@NonNull String confirmStr) {
            this.confirmStr = confirmStr;
            return this;
        }

        /**
         * Resource overload for the confirm text; it sets the same field as setConfirmStr and
         * resolves the string immediately through the Builder's context.
         */
        public Builder setEnterStr(@StringRes int resId) {
            this.confirmStr = context.getString(resId);
            return this;
        }

        public Builder setCancelStr(@NonNull String cancelStr) {
            this.cancelStr = cancelStr;
            return this;
        }

        public Builder setCancelStr(@StringRes int resId) {
            this.cancelStr = context.getString(resId);
            return this;
        }

        /**
         * Defaults to true; an outside touch then cancels the dialog, which also runs the cancel
         * listener through the OnCancelListener set in build.
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnConfirmClickListener(@NonNull DialogInterface.OnClickListener onConfirmClickListener) {
            this.onConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(@NonNull DialogInterface.OnClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        /**
         * When false, button clicks only call the listeners and leave the dialog showing, so the
         * caller must dismiss it.
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            isAutoDismiss = autoDismiss;
            return this;
        }

        @SuppressLint("InflateParams")
        public AlertDialog build() {
            // Inflated with no parent, so the root's layout params from the XML are not applied;
            // the dialog receives the view through setView below.
            final View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvMessage = view.findViewById(R.id.tv_message);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            // A null or empty title or button text keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            // The message is set unconditionally, so a null message shows empty text rather than
            // the layout's default.
            tvMessage.setText(message);
            if (!TextUtils.isEmpty(confirmStr)) {
                tvConfirm.setText(confirmStr);
            }
            if (!TextUtils.isEmpty(cancelStr)) {
                tvCancel.setText(cancelStr);
            }
            alertDialog = new AlertDialog.Builder(context, R.style.Dialog_NoTitle)
                    .setView(view)
                    .create();
            alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // A back press or outside touch cancels the dialog and is reported with
            // BUTTON_NEGATIVE, the same code the cancel button sends. Because autoDismiss uses
            // dismiss rather than cancel, the cancel button does not run this listener a second
            // time.
            alertDialog.setOnCancelListener(dialog -> {
                if (this.onCancelClickListener != null) {
                    this.onCancelClickListener.onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            tvCancel.setOnClickListener(v -> {
                if (this.onCancelClickListener != null) {
                    this.onCancelClickListener.onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE);
                }
                autoDismiss();
            });
            tvConfirm.setOnClickListener(v -> {
                // The confirm listener is called without a null check, so one must be set before
                // the confirm button is clicked.
                onConfirmClickListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
                autoDismiss();
            });
            return alertDialog;
        }

        /**
         * 自动隐藏弹窗。
         */
        private void autoDismiss() {
            // Checks isAutoDismiss at click time and dismisses the dialog held in alertDialog.
            if (isAutoDismiss) {
                alertDialog.dismiss();
            }
        }
    }
}
