/* Part of the stand-in for the GM store service: hears the store's top-up button. */
package com.qipa.gmsupersdk.base;

public interface IGmTopupListen {
    void onTopupClick();
}
