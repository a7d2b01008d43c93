/*
 * Stand-in for the channel SDK (sign-in, pay and role reports), which is not rebuilt here. It
 * answers each call from its own state and logs what it is given under the tag "SuperSDK".
 * Sign-in is a guest account; pay is unpaid unless a test's own call, setPaid, says otherwise.
 */
package com.supersdk.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;
import com.supersdk.superutil.SuperUtil;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class SuperHelper {
    private static final String TAG = "SuperSDK";
    private static SuperHelper api;

    private final String guestId = "guest-" + UUID.randomUUID();
    private Activity activity;
    private LogoutListen logoutListen;
    /** The session's token; null while no one is logged in. */
    private String token;
    private boolean refuseLogin;
    private boolean paid;

    public static synchronized SuperHelper geApi() {
        if (api == null) {
            api = new SuperHelper();
        }
        return api;
    }

    private void log(String call, Object... args) {
        Log.i(TAG, call + " " + Arrays.deepToString(args));
    }

    /** Starts the SDK for this activity, with no one logged in. */
    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        log("activity_creat", activity, savedInstanceState);
        this.activity = activity;
        SuperUtil.context = activity.getApplicationContext();
        token = null;
        refuseLogin = false;
        paid = false;
    }

    public void register_logoutListen(LogoutListen listen) {
        log("register_logoutListen", listen);
        logoutListen = listen;
    }

    /** The player's tap on logout in the SDK's user centre. */
    public void userCenterLogout() {
        log("userCenterLogout");
        token = null;
        logoutListen.logout_success(new JSONObject(Map.of("super_user_id", guestId)).toString());
    }

    /** A test's own call: logins answer login_defeat while it is set. */
    public void setRefuseLogin(boolean refuse) {
        refuseLogin = refuse;
    }

    /** A test's own call: pay after a login answers pay_success while it is set. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void login(LoginListen listen) {
        log("login");
        if (refuseLogin) {
            listen.login_defeat("login refused");
            return;
        }
        token = UUID.randomUUID().toString();
        listen.login_success(new JSONObject(Map.of("super_user_id", guestId, "token", token)).toString());
    }

    public void pay(SupersdkPay pay, PayListen listen) {
        log("pay", pay);
        if (token == null) {
            listen.defeat("not logged in " + pay);
        } else if (paid) {
            listen.pay_success(pay.toString());
        } else {
            listen.pay_defeat(pay.toString());
        }
    }

    public void setData(GameInfor gameInfor, GameInforListen listen) {
        log("setData", gameInfor);
        listen.game_info_success(gameInfor.toString());
    }

    public void canEnter(GameInfor gameInfor, CanEnterListen listen) {
        log("canEnter", gameInfor);
        String serverId = gameInfor.getService_id();
        listen.canEnterListen(serverId != null && !serverId.isEmpty());
    }

    /** Shows the SDK's exit dialog. */
    public void EndGame(final LogoutGameListen listen) {
        log("EndGame");
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listen.confirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listen.cancel();
                    }
                })
                .show();
    }

    public void activity_start() {
        log("activity_start");
    }

    public void activity_pause() {
        log("activity_pause");
    }

    public void activity_resume() {
        log("activity_resume");
    }

    public void activity_stop() {
        log("activity_stop");
    }

    public void activity_restart() {
        log("activity_restart");
    }

    public void activity_destroy() {
        log("activity_destroy");
    }

    public void activity_newIntent(Intent intent) {
        log("activity_newIntent", intent);
    }

    public void activity_Result(int requestCode, int resultCode, Intent data) {
        log("activity_Result", requestCode, resultCode, data);
    }

    public void activity_configurationChanged(Configuration newConfig) {
        log("activity_configurationChanged", newConfig);
    }

    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("activity_RequestPermissionsResult", requestCode, permissions, grantResults);
    }

    public void activity_save_instance_state(Bundle outState) {
        log("activity_save_instance_state", outState);
    }

    public void activity_restore_instance_state(Bundle savedInstanceState) {
        log("activity_restore_instance_state", savedInstanceState);
    }
}
