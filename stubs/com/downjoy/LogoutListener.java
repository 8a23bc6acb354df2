/*
 * Stand-in for the Downjoy channel SDK (com.downjoy): told of a logout from the member center.
 */
package com.downjoy;

public interface LogoutListener {
	void onLogoutSuccess();

	void onLogoutError(String data);
}
