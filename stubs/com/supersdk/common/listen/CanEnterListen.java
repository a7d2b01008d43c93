/* Part of the stand-in for the channel SDK: the listener that its answers reach. */
package com.supersdk.common.listen;

public interface CanEnterListen {
    void canEnterListen(boolean b);
}
