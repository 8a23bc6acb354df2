/*
 * Maps the checked radio id to a pay type on the activity's shared payment holder: id 9 sets 0, id
 * 10 sets 1, and any other id changes nothing.
 */
package com.zenravex.sdkall.demo.activity2;

import android.widget.RadioGroup;

class PayTypeListener implements RadioGroup.OnCheckedChangeListener {
	final SDKDemoActivity activity;

	PayTypeListener(SDKDemoActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == 9)
			activity.paymentInfo.setPayType(0);
		if (checkedId == 10)
			activity.paymentInfo.setPayType(1);
	}
}
