/*
 * Stand-in for the Unity engine's player, which is not rebuilt here: each message sent to the
 * game is logged under the tag "Unity" as "gameObject.method: message".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Nothing reaches a GameObject here, unlike Unity.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
