/* Part of the stand-in for the channel SDK: the listener that its answers reach. */
package com.supersdk.common.listen;

public interface LogoutListen {
    void logout_success(String data);

    void defeat(String s);

    void logout_defeat(String s);
}
