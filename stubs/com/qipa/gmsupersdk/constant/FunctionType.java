/* Part of the stand-in for the GM store service: the kinds of store it opens. */
package com.qipa.gmsupersdk.constant;

public enum FunctionType {
    GMStore, ResourcesStore, SuperDiscount
}
