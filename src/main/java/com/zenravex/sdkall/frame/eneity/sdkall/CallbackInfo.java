/*
 * The login result given to the game; toString puts each field on its own line.
 */
package com.zenravex.sdkall.frame.eneity.sdkall;

public class CallbackInfo {
	public String userId;
	public String userName;
	public String desc;

	@Override
	public String toString() {
		return "userId=" + userId + "\nuserName=" + userName + "\ndesc=" + desc;
	}
}
