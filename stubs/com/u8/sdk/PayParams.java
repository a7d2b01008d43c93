/* Part of the stand-in for the U8 SDK: the pay parameters that come with an order. */
package com.u8.sdk;

public class PayParams {
}
