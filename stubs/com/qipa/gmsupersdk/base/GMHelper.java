/*
 * Stand-in for the GM store service (an in-game store), which is not rebuilt here. A store is a
 * dialog titled with its type, with a top-up button where a listener is given and a close button.
 * Calls are logged under the tag "GMStore".
 */
package com.qipa.gmsupersdk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.qipa.gmsupersdk.constant.FunctionType;

public class GMHelper {
    private static final String TAG = "GMStore";
    private static GMHelper api;

    public static void init(Context context) {
        Log.i(TAG, "init " + context);
        api = new GMHelper();
    }

    public static GMHelper geApi() {
        return api;
    }

    public void openGMStore(FunctionType type, Activity activity, final IGmTopupListen listen) {
        Log.i(TAG, "openGMStore " + type + (listen == null ? " without" : " with") + " top-up listener");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(type.name())
                .setNegativeButton("关闭", null);
        if (listen != null) {
            builder.setPositiveButton("充值", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listen.onTopupClick();
                }
            });
        }
        builder.show();
    }
}
