/*
 * Runs BridgeActivity once through login, entering a server and a purchase, and asserts nothing.
 * The printed "Unity" and "SuperSDK" lines are the same ones that BridgeActivityTest checks.
 */
package com.selmeto.ffsdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: the start command of the README. It launches BridgeActivity as Android launches the
 * launcher activity, plays the game scripts' part (auto login, entering a server, a sample order)
 * and prints the log, so that what reached Unity and the SDK shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() {
        // Robolectric then writes each Log call to standard output as it happens. Without this,
        // the run would show nothing.
        ShadowLog.stream = System.out;
        BridgeActivity activity = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        activity.LoginAuto();
        // Type 3 reports entering the server, which the tests show as enterserver.
        activity.RoleSubmit("{\"serverID\":\"1\",\"serverName\":\"S1\",\"roleID\":\"r7\","
                + "\"roleName\":\"Hero\",\"roleLevel\":\"1\",\"moneyNum\":\"0\"}", 3);
        // LoginAuto gave the SDK a token, but setPaid(true) is never called here. The SDK
        // therefore answers pay_defeat, and Unity should see U8ApiPaySuccess: 2.
        activity.SDKPay("{\"buyNum\":\"1\",\"productDesc\":\"60 gems\",\"productId\":\"p9\","
                + "\"price\":\"6\",\"orderId\":\"A1\",\"serverId\":\"1\",\"serverName\":\"S1\","
                + "\"roleId\":\"r7\",\"roleName\":\"Hero\",\"roleLevel\":\"1\",\"vip\":\"0\","
                + "\"extension\":\"\",\"coinNum\":\"60\",\"productName\":\"Gems\"}");
    }
}
