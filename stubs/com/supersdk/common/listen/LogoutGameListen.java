/* Part of the stand-in for the channel SDK: the listener of its exit dialog. */
package com.supersdk.common.listen;

public interface LogoutGameListen {
    void confirm();

    void cancel();
}
