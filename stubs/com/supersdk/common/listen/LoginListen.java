/* Part of the stand-in for the channel SDK: the listener that its answers reach. */
package com.supersdk.common.listen;

public interface LoginListen {
    void login_success(String data);

    void defeat(String s);

    void login_defeat(String s);
}
