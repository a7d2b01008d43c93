/*
 * Stand-in for the U8 SDK's special functions, which are not rebuilt here: "showWeb" opens the
 * page in a view intent, and any other function is logged as unsupported under the tag "U8Special".
 */
package com.u8.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.u8.sdk.SDKParams;

public class U8Special {
    private static final String TAG = "U8Special";
    private static final U8Special instance = new U8Special();

    public static U8Special getInstance() {
        return instance;
    }

    public void callSpecailFunc(Activity activity, String funcName, SDKParams params) {
        if ("showWeb".equals(funcName)) {
            Log.i(TAG, "showWeb " + params.getString("title") + " " + params.getString("webUrl"));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getString("webUrl")));
            intent.putExtra("title", params.getString("title"));
            activity.startActivity(intent);
        } else {
            Log.w(TAG, "unsupported function " + funcName);
        }
    }
}
