/* Part of the stand-in for the channel SDK: the listener that its answers reach. */
package com.supersdk.common.listen;

public interface GameInforListen {
    void game_info_success(String data);

    void defeat(String s);

    void game_info_defeat(String s);
}
