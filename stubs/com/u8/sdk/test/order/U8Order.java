/* Part of the stand-in for the U8 SDK: an order that the SDK reports. */
package com.u8.sdk.test.order;

public class U8Order {
}
