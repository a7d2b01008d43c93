/*
 * Bridges a Unity game to the channel SDK reached through SuperHelper and to the store screens of
 * GMHelper, acting as the activity that hosts the Unity player. Unity calls the public methods by
 * name. The login, pay and role-data calls move onto the UI thread, turn a JSON string from Unity
 * into an SDK bean, call the SDK, and report the outcome back through CallUnityCallback, which
 * sends a string to the Unity object "SDKMgr". onCreate fetches superHelper, initializes both SDKs
 * and sets _isInitSDK, which the login callbacks check before replying. Lifecycle,
 * activity-result, new-intent, configuration and permission callbacks are forwarded to
 * superHelper, and the back key is turned into the SDK's exit prompt.
 */
package com.selmeto.ffsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.qipa.gmsupersdk.base.GMHelper;
import com.qipa.gmsupersdk.base.IGmTopupListen;
import com.qipa.gmsupersdk.constant.FunctionType;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;
import com.supersdk.superutil.SuperUtil;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.msdk.dns.core.IpSet;
import com.u8.sdk.PayParams;
import com.u8.sdk.SDKParams;
import com.u8.sdk.plugin.U8Special;
import com.u8.sdk.test.order.U8Order;
import com.u8.sdk.utils.notch.INotchScreen;
import com.u8.sdk.utils.notch.NotchScreenManager;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BridgeActivity extends UnityPlayerActivity {

    String TAG = "zkf";

    /**
     * Always this instance, set in onCreate; the SDK callbacks below use it to post work with
     * runOnUiThread.
     */
    private BridgeActivity activity;
    /**
     * Set to true only by InitSDK(Bundle); the login success and failure handlers send nothing to
     * Unity while it is false.
     */
    boolean _isInitSDK = false;
    /**
     * Fetched in onCreate before any SDK call. Every lifecycle override dereferences it, so they
     * depend on onCreate having run first.
     */
    private SuperHelper superHelper;

    /**
     * Written by setHttpDnsOpen.
     */
    boolean HTTPDNS = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Unity player activity is set up by super.onCreate before the SDKs are attached to
        // this activity.
        super.onCreate(savedInstanceState);
        Log.e(TAG, Thread.currentThread().getName());
        activity = this;
        // Must be assigned before InitSDK, because InitSDK calls superHelper.activity_creat.
        superHelper = SuperHelper.geApi();
        InitSDK(savedInstanceState);
        // Asks for notch information right after SDK init, so Unity gets the StrangeScreen
        // messages at startup.
        GetStrangePanel();
        // Logout from the SDK's own account screen reaches the game here. Only logout_success
        // notifies Unity, through LogOut. The other two outcomes are only logged.
        superHelper.register_logoutListen(new LogoutListen() {
            @Override
            public void logout_success(String data) {
                Log.i("zkf", "register_logoutListen logout_success:" + data);
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("event", "logout");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogOut();
            }

            @Override
            public void defeat(String s) {
                Log.i("zkf", "register_logoutListen defeat:" + s);
            }

            @Override
            public void logout_defeat(String s) {
                Log.i("zkf", "register_logoutListen logout_defeat:" + s);
            }
        });
    }

    /**
     * Shared by both permission request methods, so their results land in the matching branch of
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Requests every listed permission whatever its current state; the answer reaches Unity later
     * through onRequestPermissionsResult. The context argument is not used.
     */
    public void QuePermission(Context context, String[] permission) {
        requestPermissions(permission, REQUEST_CODE_ASK_PERMISSIONS);
    }

    /**
     * Checks each permission against the package of the given context and asks the system only for
     * the denied ones. Unity always hears back on "OnRequestPermissionsResult", either now or
     * after the system dialog.
     */
    public void CheckPermission(Context context, String[] permission) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        List<String> denied = new ArrayList<>();

        for (String val : permission) {
            int checkResult = pm.checkPermission(val, packageName);
            // Only denied permissions are requested again.
            if (PackageManager.PERMISSION_DENIED == checkResult) {
                Log.w("CheckPermission", "required permission not granted . permission = " + val);
                denied.add(val);
            }
        }

        // When nothing is denied, no dialog is shown and Unity gets "true" at once. For example,
        // with two permissions of which one is denied, only that one is requested and the answer
        // arrives through onRequestPermissionsResult.
        if (!denied.isEmpty()) {
            requestPermissions(denied.toArray(new String[0]), REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            CallUnityCallback("OnRequestPermissionsResult", "true");
        }
    }

    // Sends a message to the Unity "SDKMgr" object through reflection.
    private boolean CallUnityCallback(String method, String value) {
        try {
            Class<?> playerClass = Class.forName("com.unity3d.player.UnityPlayer");
            // UnitySendMessage takes three strings: target object, method name and message.
            Method sendMessage = playerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            // The method is static, so Method.invoke ignores the receiver argument passed here.
            sendMessage.invoke(playerClass, "SDKMgr", method, value);
        } catch (Exception e) {
            showToast("Exception When Call Unity SDKMgr");
            return false;
        }
        return true;
    }

    public void LogOut() {
        Log.i(TAG, "QPApplication LogOut Called");
        // The Unity notification runs on the UI thread, because the SDK listener that triggers it
        // may call from another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "个人中心退出帐号成功");
                showToast("个人中心退出帐号成功");
                // Unity receives an empty message; the method name alone signals the logout.
                CallUnityCallback("U8ApiOnLogout", "");
            }
        });
    }

    /**
     * Called from onCreate with its saved state. GMHelper is initialized first, then the SDK is
     * told the activity was created, and only after both calls return is _isInitSDK set.
     */
    public void InitSDK(Bundle savedInstanceState) {
        Log.i(TAG, "QPApplication Init SDK Called");

        GMHelper.init(this);
        superHelper.activity_creat(this, savedInstanceState);
        _isInitSDK = true;
    }

    public void InitSDK() {
        Log.i(TAG, "U8Application InitSDK Called");
    }

    public void SetPrivacyAgree() {
        Log.i(TAG, "QPApplication SetPrivacyAgree Called");
    }

    public void SetGameVersion(String version) {
        Log.i(TAG, "QPApplication SetGameVersion Called");
    }

    /**
     * Reads the manifest value "SDK_Channel_ID" and returns it as an int. A value that isn't a
     * decimal integer makes Integer.parseInt throw NumberFormatException, which this method does
     * not catch.
     */
    public int GetSDKChannel() {
        String s = SuperUtil.getManifest("SDK_Channel_ID");
        int channel = Integer.parseInt(s);
        Log.i(TAG, "QPApplication GetSDKChannel: " + channel);
        return channel;
    }

    /**
     * Starts the SDK login from the UI thread. Success sends a JSON object to Unity's
     * "U8ApiLoginAutoSuccess". Either failure callback goes through failed and sends the plain
     * string "loginfail" to "U8ApiLoginAutoError".
     */
    public void LoginAuto() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SuperHelper.geApi().login(new LoginListen() {
                    @Override
                    public void login_success(String data) {
                        Log.i("zkf", "login_success" + data);
                        if (_isInitSDK == false) {
                            return;
                        }
                        JSONObject jobj = new JSONObject();
                        try {
                            // optString returns an empty string for a missing key, so a reply
                            // lacking token or super_user_id still reaches Unity, with empty
                            // fields.
                            JSONObject loginData = new JSONObject(data);
                            String token = loginData.optString("token");
                            String uid = loginData.optString("super_user_id");
                            jobj.put("event", "login");
                            jobj.put("state", 0);
                            jobj.put("uid", uid);
                            // userName is filled with the same super_user_id as uid. For example,
                            // data {"token":"t","super_user_id":"42"} yields event "login", state
                            // 0, uid "42", userName "42", token "t".
                            jobj.put("userName", uid);
                            jobj.put("token", token);
                            String d = uid + ";" + token + ";0";
                            Log.i("zkf", "UnitySendMessage : U8ApiLoginAutoSuccess" + d);
                            CallUnityCallback("U8ApiLoginAutoSuccess", jobj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void defeat(String s) {
                        Log.e("zkf", "login_defeat" + s);
                        // Both SDK failure kinds are handled the same way in failed.
                        failed(s);
                    }

                    @Override
                    public void login_defeat(String s) {
                        Log.i("zkf", "login_defeat" + s);
                        failed(s);
                    }

                    public void failed(String msg) {
                        if (_isInitSDK == false) {
                            return;
                        }
                        JSONObject jobj = new JSONObject();
                        try {
                            jobj.put("event", "login");
                            jobj.put("state", 1);
                            CallUnityCallback("U8ApiLoginAutoError", "loginfail");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Parses the pay request from Unity on the UI thread and starts an SDK payment. Every key read
     * with getString must be present, including ones that are not copied into the order. A missing
     * key or a non-numeric number field throws, is caught below and logged, and then neither the
     * SDK nor Unity is called.
     */
    public void SDKPay(final String payInfo) {
        Log.i("zkf", "call pay begin with pay info: " + payInfo);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(payInfo);

                    Integer buyNum = Integer.parseInt(obj.getString("buyNum"));
                    String productDesc = obj.getString("productDesc");
                    String productId = obj.getString("productId");
                    int price = Integer.parseInt(obj.getString("price"));
                    String orderId = obj.getString("orderId");
                    String serverId = obj.getString("serverId");
                    String serverName = obj.getString("serverName");
                    String roleId = obj.getString("roleId");
                    String roleName = obj.getString("roleName");
                    int roleLevel = Integer.parseInt(obj.getString("roleLevel"));
                    String vip = obj.getString("vip");
                    String extension = obj.getString("extension");
                    Integer coinNum = Integer.parseInt(obj.getString("coinNum"));

                    String productName = obj.getString("productName");
                    SupersdkPay pay = new SupersdkPay();
                    // The count is always 1, whatever buyNum says.
                    pay.setCount(1);
                    pay.setGame_order_sn(orderId);
                    pay.setGood_id(productId);
                    pay.setGood_name(productName);
                    // The price string from Unity must parse as an int and is passed on unchanged
                    // as the money amount.
                    pay.setMoney(price);
                    // The pay time is the current epoch time in milliseconds, written as a decimal
                    // string.
                    pay.setPay_time("" + System.currentTimeMillis());
                    // The remark joins three identifiers with underscores, e.g. order "A1",
                    // product "p7", role "r9" gives "A1_p7_r9".
                    pay.setRemark(orderId + "_" + productId + "_" + roleId);
                    pay.setRole_id(roleId);
                    pay.setRole_name(roleName);
                    pay.setRole_level(String.valueOf(roleLevel));
                    pay.setService_id(serverId);
                    pay.setService_name(serverName);

                    Log.e("zkf", "starting call pay().extension =" + extension);
                    Log.e("zkf", "starting call pay().orderid=" + orderId + "payData:" + payInfo);

                    // The three outcomes map to states: pay_success gives 0, defeat gives 1,
                    // pay_defeat gives 2. Each state is reported through onPayResult.
                    SuperHelper.geApi().pay(pay, new PayListen() {
                        @Override
                        public void defeat(String s) {
                            Log.e("zkf", "pay defeat" + s);
                            onPayResult(1);
                        }

                        @Override
                        public void pay_success(String data) {
                            Log.e("zkf", "pay pay_success" + data);
                            onPayResult(0);
                        }

                        @Override
                        public void pay_defeat(String data) {
                            Log.e("zkf", "pay pay_defeat" + data);
                            onPayResult(2);
                        }
                    });
                } catch (Exception e) {

                    Log.e("U8SDK", "Got exception when handle pay info: " + e.toString());
                }
            }
        });

    }

    /**
     * Posts the result to the UI thread and sends the state to Unity's "U8ApiPaySuccess" for every
     * outcome. Unity must therefore read the value, e.g. "0" for success and "2" for pay_defeat.
     * The JSON object built here only goes to the log.
     */
    public void onPayResult(final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "pay onPayResult" + state);
                JSONObject data = new JSONObject();

                try {
                    data.put("event", "pay");
                    data.put("state", state);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "pay onPayResult" + data.toString());

                CallUnityCallback("U8ApiPaySuccess", "" + state);
            }
        });
    }

    /**
     * Uploads role data to the SDK on the UI thread. subType picks the event: 2 is role creation,
     * 3 is entering the server, 4 is level-up. Value 1 and any other value build the bean but
     * upload nothing.
     */
    public void RoleSubmit(final String roleInfo, final int subType) {
        Log.i("U8SDK", "call Role Submit with pay info: " + roleInfo);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(roleInfo);

                    // Parsing through int normalizes the id before it is stored back as a string,
                    // so "007" is sent as "7". A non-numeric id throws and is caught below, and
                    // nothing is uploaded.
                    int server_id = Integer.parseInt(obj.getString("serverID"));
                    String server_name = obj.getString("serverName");
                    String role_id = obj.getString("roleID");
                    String role_name = obj.getString("roleName");
                    String role_level = obj.getString("roleLevel");
                    // moneyNum follows the same rule: it must be an integer string, and it is
                    // re-emitted in its plain decimal form.
                    int moneyNum = Integer.parseInt(obj.getString("moneyNum"));

                    GameInfor gameInfor = new GameInfor();
                    gameInfor.setService_name(server_name);
                    gameInfor.setService_id(String.valueOf(server_id));
                    gameInfor.setRole_id(role_id);
                    gameInfor.setRole_name(role_name);
                    gameInfor.setRole_level(role_level);
                    // Fields the game does not supply are sent as fixed placeholders ("" or "0").
                    gameInfor.setDescribe("");
                    gameInfor.setPower_value("0");
                    gameInfor.setMoney(String.valueOf(moneyNum));
                    gameInfor.setExperience("0");
                    gameInfor.setVip("0");
                    gameInfor.setPartyName("0");
                    // The role time is the current epoch time in milliseconds, as a string.
                    gameInfor.setRole_time("" + System.currentTimeMillis());
                    // The listener only logs the upload result; Unity is never told whether the
                    // role data was accepted.
                    GameInforListen listen = new GameInforListen() {
                        @Override
                        public void game_info_success(String s) {
                            Log.e("zkf", "set roledata game_info_success" + s);
                        }

                        @Override
                        public void game_info_defeat(String s) {
                            Log.e("zkf", " set roledata game_info_defeat" + s);
                        }

                        @Override
                        public void defeat(String s) {
                            Log.e("zkf", "set roledata defeat " + s);
                        }

                    };
                    switch (subType) {
                        case 1:
                            break;

                        case 2:    // 角色创建
                            Log.i("zkf", "渠道上传数据-创建角色" + roleInfo);
                            gameInfor.setRole_type("createrole");
                            SuperHelper.geApi().setData(gameInfor, listen);
                            break;

                        case 3:     // 角色进入游戏
                            Log.i("zkf", "渠道上传数据-进入游戏" + roleInfo);
                            gameInfor.setRole_type("enterserver");
                            SuperHelper.geApi().setData(gameInfor, listen);
                            break;

                        case 4:     // 角色升级
                            Log.i("zkf", "渠道上传数据-升级" + roleInfo);
                            gameInfor.setRole_type("levelup");
                            SuperHelper.geApi().setData(gameInfor, listen);
                            break;
                    }
                } catch (Exception e) {

                    Log.e("zkf", "Got exception when submit ExtraData: " + e.toString());
                }
            }
        });
    }

    /**
     * Shows an in-game exit dialog. The "否" button has an empty handler, so it only closes the
     * dialog, as does cancelling. The "是" button finishes the activity and ends the process with
     * System.exit(0).
     */
    public void SignOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出确认");
        builder.setMessage("是否离开火柴人世界?");
        builder.setCancelable(true);
        builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setNeutralButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
                System.exit(0);
            }
        });
        builder.show();
    }

    /**
     * Opens one of three GM store screens, chosen by an exact, case-sensitive match on type. Any
     * other string opens nothing.
     */
    public void OpenGMStore(String type) {
        Log.i("zkf", "OpenGMStore:" + type);
        if (type.equals("GMStore")) {
            // When the user taps top-up inside the store, Unity's "OnJavaOpenGmStoreCallBack"
            // receives the store name "GMStore", sent from the UI thread.
            GMHelper.geApi().openGMStore(FunctionType.GMStore, this, new IGmTopupListen() {
                @Override
                public void onTopupClick() {
                    Log.i("zkf", "OpenGMStore:onTopupClick");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "OpenGMStore:onTopupClick running in ui thread.GMStore");
                            CallUnityCallback("OnJavaOpenGmStoreCallBack", "GMStore");
                        }
                    });
                }
            });
        } else if (type.equals("ResourcesStore")) {
            Log.i("zkf", "OpenGMStore:open ResourcesStore");
            // This store is opened without a top-up listener, so Unity gets no callback from it.
            GMHelper.geApi().openGMStore(FunctionType.ResourcesStore, this, null);
        } else if (type.equals("SuperDiscount")) {
            Log.i("zkf", "OpenGMStore:open SuperDiscount");
            // Same top-up path as the GMStore branch, but Unity receives "SuperDiscount".
            GMHelper.geApi().openGMStore(FunctionType.SuperDiscount, this, new IGmTopupListen() {
                @Override
                public void onTopupClick() {
                    Log.i("zkf", "OpenGMStore:onTopupClick, SuperDiscount.");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "OpenGMStore:onTopupClick running in ui thread.SuperDiscount");
                            CallUnityCallback("OnJavaOpenGmStoreCallBack", "SuperDiscount");
                        }
                    });
                }
            });
        }
    }

    /**
     * Always returns true. It is also the fallback that CallUnityCallback uses to report failures.
     */
    public boolean showToast(final String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
        return true;
    }

    public void ShowRewardVideoAd(String userId, String codeId, String extra) {
        JSONObject reqInfo = new JSONObject();
        try {
            reqInfo.put("code_id", codeId);
            reqInfo.put("user_id", userId);
            reqInfo.put("orientation", 2);
            reqInfo.put("extra", extra);

            Log.e(TAG, "isSupport AD:" + false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void OnVideoCloseCallBack(final String data) {
        // Forwards the data unchanged to Unity's "OnAdClose".
        CallUnityCallback("OnAdClose", data);
    }

    private void OnVideoRewardCallBack(final String data) {
        // Forwards the data unchanged to Unity's "OnAdReward".
        CallUnityCallback("OnAdReward", data);
    }

    // Reports the notch area that touches the top edge to Unity.
    public void GetStrangePanel() {
        // Unity first gets a start marker, so it can tell that the notch query began even if no
        // result arrives.
        CallUnityCallback("StrangeScreenStart", "开始显示screenStart");
        final NotchScreenManager manager = NotchScreenManager.getInstance();

        manager.hasNotchScreen(this);
        manager.getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // Every notch rectangle is first sent to "StrangeScreenGetThing" in short-string
                // form, before any filtering.
                if (notchScreenInfo.hasNotch) {

                    CallUnityCallback("StrangeScreenGetThing", "StrangeScreenHasNotch有内容");
                    JSONObject data = new JSONObject();
                    // Tracks the lowest bottom edge seen so far among rectangles starting at y 0.
                    int maxTop = 0;
                    for (Rect rect : notchScreenInfo.notchRects) {
                        CallUnityCallback("StrangeScreenGetThing", rect.toShortString());
                        try {
                            // Only rectangles that start at the top edge and reach lower than any
                            // earlier one are reported. "StrangeScreen" can therefore fire more
                            // than once. For example, rectangles with top 0 and bottoms 80 and
                            // then 120 send two messages, the last one with bottom 120. A
                            // rectangle with top 10 is skipped.
                            if (rect.bottom > maxTop && rect.top == 0) {
                                maxTop = rect.bottom;
                                // The same JSON object is reused, so each message overwrites the
                                // previous keys. It also carries the screen height from the notch
                                // manager.
                                data.put("bottom", rect.bottom);
                                data.put("left", rect.left);
                                data.put("right", rect.right);
                                data.put("top", rect.top);
                                data.put("height", manager.getScreenHeight(getApplicationContext()));
                                CallUnityCallback("StrangeScreen", data.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    CallUnityCallback("StrangeScreenGetThing", "notchScreenInfo.hasNotch是false");
                }
            }
        });
    }

    public void ShowDialogWin() {
    }

    public void jumpToTiktokRoom(final String userId,String meta) {
        Log.e(TAG, "jumpToTiktokRoom userId:" + userId + "errorMsg:" + meta);

    }

    public void InstallApk(final String filePath) {
        Log.e(TAG, "InstallApk filePath:" + filePath);
    }

    public void joinQQGroup(final String key, String errorMsg) {
        Log.e(TAG, "joinQQGroup key:" + key + "errorMsg:" + errorMsg);
    }

    /**
     * Asks the SDK whether a fixed server, given by name and id in the bean, can be entered. The
     * channelId argument is not used, and the answer is only logged.
     */
    public  void CanEnter (String channelId) {
        GameInfor gameInfor = new GameInfor();
        gameInfor.setService_name("测试服1");
        gameInfor.setService_id("10086");
        SuperHelper.geApi().canEnter(gameInfor, new CanEnterListen() {

            @Override
            public void canEnterListen(boolean canEnter) {
                Log.i("TFSDK", "渠道上传数据-升级" + canEnter);
            }
        });
    }

    /**
     * Hands the title and URL to the U8 special-function plugin under the function name "showWeb",
     * with this activity as its context.
     */
    public void SDKOpenURL(String title, String url) {
        SDKParams p = new SDKParams();
        p.put("title", title);
        p.put("webUrl", url);
        U8Special.getInstance().callSpecailFunc(this, "showWeb", p);
    }

    public void OpenWXMiniApp(String userName, String path, String launchMiniProg) {
        Log.e(TAG, "OpenWXMiniApp APP_ID:" + userName + "miniAppName:" + path + "path:" + launchMiniProg);
    }

    public void setHttpDnsOpen(boolean open) {
        HTTPDNS = open;
    }

    /**
     * Resolves a host and returns "v4;v6", using the first address of each family or "0" when a
     * list is null, empty or starts with null. For example, only an IPv4 result "A" gives "A;0".
     * The IpSet returned by the resolver is dereferenced without a check.
     */
    public String GetHttpsDnsAddrByName(MSDKDnsResolver dnsResolver, String host) {
        IpSet ipSet = dnsResolver.getAddrsByName(host);
        String ipV4 = "0";
        String ipV6 = "0";
        if (ipSet.v4Ips != null && ipSet.v4Ips.length != 0 && ipSet.v4Ips[0] != null) {
            ipV4 = ipSet.v4Ips[0];
        }

        if (ipSet.v6Ips != null && ipSet.v6Ips.length != 0 && ipSet.v6Ips[0] != null) {
            ipV6 = ipSet.v6Ips[0];
        }

        return ipV4 + ";" + ipV6;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The SDK adds its state to the same bundle after the activity's own state is saved.
        superHelper.activity_save_instance_state(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        superHelper.activity_restore_instance_state(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For activity results, new intents and configuration changes, the SDK sees the event
        // before the Unity player's super implementation does.
        superHelper.activity_Result(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Here, as in the pause, resume, stop, destroy and restart overrides, the SDK is notified
        // after super.
        superHelper.activity_start();
    }


    @Override
    public void onPause() {
        super.onPause();
        superHelper.activity_pause();
    }


    @Override
    public void onResume() {

        super.onResume();
        superHelper.activity_resume();

    }

    @Override
    public void onNewIntent(Intent intent) {
        superHelper.activity_newIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        superHelper.activity_stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        superHelper.activity_destroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        superHelper.activity_restart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        superHelper.activity_configurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.v("zkf", "dispatchKeyEvent:" + event.getKeyCode());
        // Only the key-down of the back key is consumed and routed to onBackPressed, so the prompt
        // opens once per press. The key-up and all other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        Log.v("zkf", "onBackPressed.");
        // super.onBackPressed is never called, so the SDK's exit prompt replaces the default back
        // behavior. confirm finishes the activity and exits the process; cancel leaves the game
        // running.
        SuperHelper.geApi().EndGame(new LogoutGameListen() {
            @Override
            public void confirm() {
                System.out.println("我是游戏退出方法");
                finish();
                System.exit(0);
            }

            @Override
            public void cancel() {
                System.out.println("我是游戏取消方法");
            }
        });
    }

    /**
     * Shows the same SDK exit prompt as the back key, for callers that report an Esc press
     * directly.
     */
    public void onEscPressed() {
        Log.v("zkf", "onEscPressed.");
        SuperHelper.geApi().EndGame(new LogoutGameListen() {
            @Override
            public void confirm() {
                System.out.println("我是游戏退出方法");
                finish();
                System.exit(0);
            }

            @Override
            public void cancel() {
                System.out.println("我是游戏取消方法");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                // Starts as false for an empty result array, so the loop below can only keep it
                // true or clear it.
                boolean granted = grantResults.length != 0;
                // Any result other than PERMISSION_GRANTED stops the loop, and Unity gets a
                // single "false"; so does an empty result array, as when the request is cancelled.
                for (int i = 0; i < grantResults.length; i++)
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                // Unity hears the answer to both CheckPermission and QuePermission through this
                // single call.
                CallUnityCallback("OnRequestPermissionsResult", String.valueOf(granted));
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            break;
        }

        // Every request code, including the one handled above, is also passed to the SDK after the
        // Unity callback.
        superHelper.activity_RequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only logs that an order was received; nothing is sent to Unity or to the SDK.
     */
    public void onGotOrder(PayParams params, U8Order order) {
        Log.e("UniSDK", "Get Order Success");
    }
}
