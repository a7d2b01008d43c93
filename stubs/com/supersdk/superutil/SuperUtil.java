/* Part of the stand-in for the channel SDK: reads the application's manifest meta-data. */
package com.supersdk.superutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SuperUtil {
    /** The application's context, set when the SDK starts (SuperHelper.activity_creat). */
    public static Context context;

    /** The application's meta-data value under that name, as text; null where there is none. */
    public static String getManifest(String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
