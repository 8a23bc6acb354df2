/*
 * Stand-in for the Downjoy channel SDK (com.downjoy), a sign-in and billing service: only what
 * dl/downjoy/ calls. Results for dialogs (login, payment, exit) come back through callback.
 */
package com.downjoy;

public interface CallbackListener {
	void callback(int status, Object result);
}
