/* Part of the stand-in for the channel SDK: the listener that its answers reach. */
package com.supersdk.common.listen;

public interface PayListen {
    void pay_success(String data);

    void defeat(String s);

    void pay_defeat(String s);
}
