/*
 * Replacement for the U8 SDK's notch support: it answers from the display cutout of the
 * activity's window (Android P and later). A screen with no cutout has no notch.
 */
package com.u8.sdk.utils.notch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

public class NotchScreenManager {
    private static final NotchScreenManager instance = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return instance;
    }

    /** What is known now: false until the window is attached. */
    public boolean hasNotchScreen(Activity activity) {
        return !notchRects(activity).isEmpty();
    }

    /** Answers once the window is attached, since the cutout is not known before. */
    public void getNotchInfo(final Activity activity, final INotchScreen.NotchScreenCallback callback) {
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
                info.notchRects = notchRects(activity);
                info.hasNotch = !info.notchRects.isEmpty();
                callback.onResult(info);
            }
        });
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static List<Rect> notchRects(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                return cutout.getBoundingRects();
            }
        }
        return new ArrayList<>();
    }
}
