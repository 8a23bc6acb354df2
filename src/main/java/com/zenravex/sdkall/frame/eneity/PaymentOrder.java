/*
 * The server's order that SdkRequestBase.pay hands to the channel's pay.
 */
package com.zenravex.sdkall.frame.eneity;

public class PaymentOrder {
	public String orderId;
	public String productName;
	public String productDesc;
}
