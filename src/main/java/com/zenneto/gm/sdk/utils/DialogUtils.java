/*
 * Shows a tap-to-pick list dialog and keeps at most one loading dialog in a static field.
 * ApiRequest's screen overload opens that dialog before a request and closes it when the answer
 * arrives.
 */
package com.zenneto.gm.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.zenneto.gm.sdk.listener.IntListener;

/**
 * A list dialog, and the one loading dialog shown while a screen's request runs.
 */
public class DialogUtils {
    private static Dialog loadingDialog;

    public static void showListDialog(Activity activity, String[] rows, final IntListener listener) {
        new AlertDialog.Builder(activity).setItems(rows, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the zero-based index into rows.
                listener.whichCheck(which);
            }
        }).show();
    }

    public static void showLoadingDialog(Activity activity) {
        // Any earlier dialog is closed first, so only one is ever on screen; whichever request
        // answers first closes it.
        dismissLoadingDialog();
        loadingDialog = ProgressDialog.show(activity, null, "加载中...");
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
