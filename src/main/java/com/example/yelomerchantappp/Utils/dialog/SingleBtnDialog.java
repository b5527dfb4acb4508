/*
 * Shows a message that cannot be cancelled, with one button, and calls back when that button is
 * tapped. with() keeps one static instance and replaces it when a different context object asks,
 * comparing by reference. The setters chain and return the same instance, and their values stay on
 * it across later show() calls, so a screen that shows the dialog twice keeps its earlier message
 * unless it sets a new one.
 */
package com.example.yelomerchantappp.Utils.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A message with one button. with() gives the same instance for the same screen, so that screen can
 * dismiss the dialog it showed.
 */
public class SingleBtnDialog {

    private static SingleBtnDialog instance;
    private final Context context;
    private String message;
    private String optionPositive;
    private OnActionPerformed callback;
    private AlertDialog dialog;

    private SingleBtnDialog(Context context) {
        this.context = context;
    }

    public static SingleBtnDialog with(Context context) {
        // A different context object, even one of the same activity class, gets a fresh instance
        // with no message, button or callback.
        if (instance == null || instance.context != context) {
            instance = new SingleBtnDialog(context);
        }
        return instance;
    }

    public SingleBtnDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public SingleBtnDialog setOptionPositive(String optionPositive) {
        this.optionPositive = optionPositive;
        return this;
    }

    public SingleBtnDialog setCallback(OnActionPerformed callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        // Closes any dialog this instance still shows, so repeated show() calls leave only one on
        // screen.
        dismiss();
        dialog = new AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(optionPositive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Cleared before the callback runs, so a callback that calls show() or
                    // dismiss() does not close the dialog it opens.
                    dialog = null;
                    callback.positive();
                }
            })
            .show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface OnActionPerformed {
        void positive();
    }
}
