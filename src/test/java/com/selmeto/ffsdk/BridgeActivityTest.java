/*
 * Robolectric tests of BridgeActivity, the bridge between the game's Unity scripts and the channel
 * SDK. Each test gets a freshly launched activity, calls its public methods as the scripts would,
 * and then reads two logs. Messages to Unity come from the "Unity" tag as "SDKMgr.method: value".
 * Calls into SuperHelper come from the "SuperSDK" tag as "call [args]", and the helpers below pull
 * the JSON argument out of them. SuperHelper is a static singleton, so the tests depend on the
 * launch re-running activity_creat, which clears the token, refuse and paid flags that earlier
 * tests leave behind.
 */
package com.selmeto.ffsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.supersdk.presenter.SuperHelper;
import com.tencent.msdk.dns.MSDKDnsResolver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What BridgeActivity does for the game, launched as Android launches it and called as the game's scripts call it. */
@RunWith(RobolectricTestRunner.class)
public class BridgeActivityTest {
    /**
     * A valid order as the game hands it to SDKPay. The pay tests derive their expectations from
     * it: price 600 reaches the SDK as money 600.0, the SDK's count is 1 although buyNum is 3, and
     * the remark joins orderId, productId and roleId as "A1_p9_r7". The bad-order test breaks it
     * by removing vip or by making the price 6.5.
     */
    private static final String ORDER = "{\"buyNum\":\"3\",\"productDesc\":\"60 gems\",\"productId\":\"p9\","
            + "\"price\":\"600\",\"orderId\":\"A1\",\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"r7\","
            + "\"roleName\":\"Hero\",\"roleLevel\":\"5\",\"vip\":\"0\",\"extension\":\"\",\"coinNum\":\"60\","
            + "\"productName\":\"Gems\"}";
    /**
     * A role as RoleSubmit takes it. The serverID "007" is expected to reach the SDK as service_id
     * "7", so the leading zeros are lost. Replacing it with "x7" makes the report fail.
     */
    private static final String ROLE = "{\"serverID\":\"007\",\"serverName\":\"S7\",\"roleID\":\"r7\","
            + "\"roleName\":\"Hero\",\"roleLevel\":\"5\",\"moneyNum\":\"10\"}";

    private ActivityController<BridgeActivity> controller;
    private BridgeActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so the activity has already made its first SDK
        // and Unity calls before any test body runs. Those calls include activity_creat, which
        // resets the shared SuperHelper's flags.
        controller = Robolectric.buildActivity(BridgeActivity.class).setup();
        activity = controller.get();
    }

    /** The messages logged under a tag: "SDKMgr.method: value" for Unity, "call [args]" for the SDK. */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        // Items keep the order in which they were logged, so index 0 is the first message and the
        // last index is the newest.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> unity() {
        return log("Unity");
    }

    private static String lastUnity() {
        List<String> messages = unity();
        // Throws IndexOutOfBoundsException if nothing has reached Unity yet. Every caller runs
        // after the launch, which the first test shows always logs the screen start.
        return messages.get(messages.size() - 1);
    }

    /** What follows the prefix in the last message under that tag that starts with it; null where none does. */
    private static String lastAfter(String tag, String prefix) {
        String found = null;
        for (String message : log(tag)) {
            // Later matches overwrite earlier ones, so the newest message wins. The prefix is
            // matched only at the start of a message.
            if (message.startsWith(prefix)) {
                found = message.substring(prefix.length());
            }
        }
        return found;
    }

    /** The JSON argument of the SDK's last call of that name. */
    private static JSONObject sdkArgument(String call) throws Exception {
        // The SDK logs its arguments with Arrays.deepToString, so a one-argument call such as pay
        // [{"count":1}] leaves {"count":1}] after the prefix, and the closing bracket is cut off
        // below. This works only for calls logged with a single JSON argument (pay, setData,
        // canEnter). It throws NullPointerException where the call was never made.
        String arguments = lastAfter("SuperSDK", call + " [");
        return new JSONObject(arguments.substring(0, arguments.length() - 1));
    }

    private static void clickAndIdle(AlertDialog dialog, int button) {
        // The dialog hands the click to its listener through a message on the main looper. The
        // looper is therefore idled so that the listener runs before anything is checked.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startReportsTheScreenAndStartsTheSdk() {
        // The first Unity message is the screen start. The notch report must say false because the
        // Robolectric window has no display cutout, so the notch query finds no rectangles.
        assertEquals("SDKMgr.StrangeScreenStart: 开始显示screenStart", unity().get(0));
        assertTrue(unity().contains("SDKMgr.StrangeScreenGetThing: notchScreenInfo.hasNotch是false"));
        // deepToString prints the activity first, so the SDK's first logged call must be
        // activity_creat with this very activity.
        assertTrue(log("SuperSDK").get(0).startsWith("activity_creat [" + activity));
    }

    @Test
    public void loginAutoSendsTheSdkAccount() throws Exception {
        activity.LoginAuto();
        // The activity logs, under "zkf", the account JSON that the SDK's login_success handed it.
        // The guest id and the fresh token in it are what Unity must receive.
        JSONObject account = new JSONObject(lastAfter("zkf", "login_success"));
        assertTrue(lastUnity().startsWith("SDKMgr.U8ApiLoginAutoSuccess: "));
        JSONObject sent = new JSONObject(lastUnity().substring("SDKMgr.U8ApiLoginAutoSuccess: ".length()));
        assertEquals("login", sent.getString("event"));
        assertEquals(0, sent.getInt("state"));
        // Both uid and userName carry the SDK's super_user_id.
        assertEquals(account.getString("super_user_id"), sent.getString("uid"));
        assertEquals(account.getString("super_user_id"), sent.getString("userName"));
        assertEquals(account.getString("token"), sent.getString("token"));
    }

    @Test
    public void refusedLoginSendsLoginFail() {
        // Set after the launch, because the launch's activity_creat would clear it.
        SuperHelper.geApi().setRefuseLogin(true);
        activity.LoginAuto();
        assertEquals("SDKMgr.U8ApiLoginAutoError: loginfail", lastUnity());
    }

    @Test
    public void userCentreLogoutShowsAToastAndTellsUnity() {
        // userCenterLogout calls the logout listener without a null check. This test passes only
        // if the activity registered a listener through register_logoutListen during the launch.
        SuperHelper.geApi().userCenterLogout();
        assertEquals("个人中心退出帐号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("SDKMgr.U8ApiOnLogout: ", lastUnity());
    }

    @Test
    public void payReportsEachSdkOutcome() {
        // The number sent to Unity encodes the SDK's answer. It is 1 when SuperHelper has no token
        // and answers defeat (no login yet), 2 for pay_defeat after a login, and 0 for pay_success
        // once setPaid(true) is set. The Unity method is U8ApiPaySuccess in all three cases.
        activity.SDKPay(ORDER);
        assertEquals("SDKMgr.U8ApiPaySuccess: 1", lastUnity());
        activity.LoginAuto();
        activity.SDKPay(ORDER);
        assertEquals("SDKMgr.U8ApiPaySuccess: 2", lastUnity());
        SuperHelper.geApi().setPaid(true);
        activity.SDKPay(ORDER);
        assertEquals("SDKMgr.U8ApiPaySuccess: 0", lastUnity());
    }

    @Test
    public void payHandsTheSdkOneOfThePricedGoods() throws Exception {
        activity.LoginAuto();
        activity.SDKPay(ORDER);
        JSONObject pay = sdkArgument("pay");
        // The order's buyNum of 3 does not become the count; the SDK is asked for one.
        assertEquals(1, pay.getInt("count"));
        assertEquals(600.0, pay.getDouble("money"), 0.0);
        // orderId, productId and roleId, joined with underscores.
        assertEquals("A1_p9_r7", pay.getString("remark"));
    }

    @Test
    public void payWithABadOrderSendsNothing() {
        activity.LoginAuto();
        // Unity's message count before the bad orders; it must not grow.
        int sent = unity().size();
        // An order without vip, or with a price that is not a whole number, is expected to be
        // dropped before the SDK is called. Neither Unity nor the SDK's pay log sees anything.
        activity.SDKPay(ORDER.replace("\"vip\":\"0\",", ""));
        activity.SDKPay(ORDER.replace("\"price\":\"600\"", "\"price\":\"6.5\""));
        assertEquals(sent, unity().size());
        assertNull(lastAfter("SuperSDK", "pay "));
    }

    @Test
    public void roleSubmitReportsCreateEnterAndLevelUp() throws Exception {
        String[] roleTypes = {"createrole", "enterserver", "levelup"};
        // Types 2, 3 and 4 map to createrole, enterserver and levelup; roleTypes is indexed by
        // type - 2.
        for (int type = 2; type <= 4; type++) {
            activity.RoleSubmit(ROLE, type);
            JSONObject role = sdkArgument("setData");
            assertEquals(roleTypes[type - 2], role.getString("role_type"));
            assertEquals("7", role.getString("service_id"));
        }
    }

    @Test
    public void roleSubmitReportsNothingForOtherTypesOrABadServer() {
        // Types 1 and 5 fall outside 2 to 4, and "x7" is not a number, so none of the three calls
        // reaches setData.
        activity.RoleSubmit(ROLE, 1);
        activity.RoleSubmit(ROLE, 5);
        activity.RoleSubmit(ROLE.replace("007", "x7"), 3);
        assertNull(lastAfter("SuperSDK", "setData "));
    }

    @Test
    public void canEnterAsksTheSdkForItsServer() throws Exception {
        // The SDK is expected to get service_id 10086, not the "1" passed here. SuperHelper
        // answers canEnter with true for any non-empty service_id, and the activity's first
        // "TFSDK" line ends with that answer.
        activity.CanEnter("1");
        assertEquals("10086", sdkArgument("canEnter").getString("service_id"));
        assertEquals("渠道上传数据-升级true", log("TFSDK").get(0));
    }

    @Test
    public void gmStoresWithTopUpTellUnityTheirName() {
        // Both store types open with a top-up listener. Pressing the dialog's top-up button sends
        // the store's name to Unity.
        for (String store : new String[] {"GMStore", "SuperDiscount"}) {
            activity.OpenGMStore(store);
            clickAndIdle(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
            assertEquals("SDKMgr.OnJavaOpenGmStoreCallBack: " + store, lastUnity());
        }
    }

    @Test
    public void resourcesStoreHasNoTopUpAndUnknownStoresDoNotOpen() {
        activity.OpenGMStore("Unknown");
        // No alert dialog appears for a name that is not a store type.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.OpenGMStore("ResourcesStore");
        // The GMStore log holds only the helper's init with this activity and one open. So
        // "Unknown" made no store call at all, and ResourcesStore was opened without a top-up
        // listener.
        assertEquals(List.of("init " + activity, "openGMStore ResourcesStore without top-up listener"),
                log("GMStore"));
    }

    @Test
    public void checkPermissionAnswersAtOnceWhenAllAreGranted() {
        // Marks CAMERA as requested and granted in the package info that Robolectric's package
        // manager serves for this app, so the activity finds nothing to ask for.
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.requestedPermissions = new String[] {Manifest.permission.CAMERA};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        activity.CheckPermission(activity, new String[] {Manifest.permission.CAMERA});
        assertEquals("SDKMgr.OnRequestPermissionsResult: true", lastUnity());
    }

    @Test
    public void deniedPermissionsAreRequestedAndTheResultSent() {
        String[] permissions = {Manifest.permission.CAMERA};
        activity.CheckPermission(activity, permissions);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity asks for denied permissions with request code 123. Only that code is turned
        // into a Unity answer.
        assertEquals(123, request.requestCode);
        // -1 is PackageManager.PERMISSION_DENIED and 0 is PERMISSION_GRANTED. A denied result
        // gives false; after QuePermission asks again, a granted result gives true.
        activity.onRequestPermissionsResult(123, permissions, new int[] {-1});
        assertEquals("SDKMgr.OnRequestPermissionsResult: false", lastUnity());
        activity.QuePermission(activity, permissions);
        activity.onRequestPermissionsResult(123, permissions, new int[] {0});
        assertEquals("SDKMgr.OnRequestPermissionsResult: true", lastUnity());
    }

    @Test
    public void otherRequestCodesReachOnlyTheSdk() {
        int sent = unity().size();
        // Code 7 is not the activity's own, so nothing goes to Unity. The SDK still gets the
        // result, which deepToString prints as [7, [android.permission.CAMERA], [0]].
        activity.onRequestPermissionsResult(7, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        assertEquals(sent, unity().size());
        assertTrue(log("SuperSDK").contains("activity_RequestPermissionsResult [7, [android.permission.CAMERA], [0]]"));
    }

    @Test
    public void channelComesFromTheManifest() {
        // The expected value is the one in the test app's manifest meta-data.
        assertEquals(1001, activity.GetSDKChannel());
    }

    @Test
    public void exitQuestionsCanBeDeclined() {
        // Three exit questions are raised here: SignOut, the back key and onEscPressed. Only two
        // of them go through the SDK's EndGame, which is counted at the end. Confirming the first
        // and cancelling the others must all leave the activity running.
        activity.SignOut();
        clickAndIdle(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());
        // The back key is consumed (true is returned) instead of closing the activity.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        clickAndIdle(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        activity.onEscPressed();
        clickAndIdle(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, log("SuperSDK").stream().filter(call -> call.startsWith("EndGame")).count());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        // The title and URL go through U8Special's showWeb, which starts the view intent checked
        // here. Robolectric only records the started intent.
        activity.SDKOpenURL("Help", "https://example.com/help");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/help", intent.getDataString());
        assertEquals("Help", intent.getStringExtra("title"));
    }

    @Test
    public void httpDnsAnswersTheFirstAddresses() {
        MSDKDnsResolver resolver = new MSDKDnsResolver();
        assertTrue(activity.GetHttpsDnsAddrByName(resolver, "localhost").matches("127\\.0\\.0\\.1;(0|[0-9a-f:]+)"));
        // A name that does not resolve makes the resolver return empty lists, so both parts are 0.
        assertEquals("0;0", activity.GetHttpsDnsAddrByName(resolver, "no-such-host.invalid"));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        Bundle state = new Bundle();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // One chain walks the activity through pause, state save, stop, restart, state restore,
        // resume, a new intent and a configuration change.
        controller.pause().saveInstanceState(state).stop().restart().restoreInstanceState(state).resume()
                .newIntent(new Intent("again")).configurationChange(landscape);
        Intent pick = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(pick, 5);
        // receiveResult delivers onActivityResult for the request started just above, which
        // reaches the SDK as activity_Result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        String calls = String.join("\n", log("SuperSDK"));
        for (String call : new String[] {"activity_pause", "activity_save_instance_state", "activity_stop",
                "activity_restart", "activity_restore_instance_state", "activity_resume", "activity_newIntent",
                "activity_configurationChanged", "activity_Result", "activity_destroy"}) {
            // The trailing space matches the "name [args]" format, so a call name cannot match as
            // the start of a longer name.
            assertTrue(call, calls.contains(call + " "));
        }
    }
}
