/*
 * Stand-in for the Downjoy channel SDK (com.downjoy): told when Downjoy.getInstance has finished init.
 */
package com.downjoy;

public interface InitListener {
	void onInitComplete();
}
