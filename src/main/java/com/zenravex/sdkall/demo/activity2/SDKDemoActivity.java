/*
 * Builds a scrollable test screen in code, starts the SDK and routes button clicks to SDK calls
 * through ZenraVexManager. onCreate lays out views with fixed numeric ids, makes this activity the
 * click listener, calls sdkInit with this activity as context, then attaches a PayTypeListener to
 * the radio group. SdkCallbackListener receives the SDK results and writes them into statusView
 * and payStatusView, which is why those two views are fields. The paymentInfo field only carries
 * the picked pay type from PayTypeListener to each request built on a pay click. Pause, resume and
 * stop are forwarded to the SDK.
 */
package com.zenravex.sdkall.demo.activity2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenravex.sdkall.ZenraVexManager;
import com.zenravex.sdkall.frame.eneity.sdkall.GameRoleInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKInitInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.OnSDKListener;

/**
 * Demo screen that drives the SDK through ZenraVexManager. The view ids set in onCreate are also the
 * switch keys in onClick, so an id change must be made in both places.
 */
public class SDKDemoActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds this activity and writes to statusView and payStatusView, both of which onCreate
	 * assigns before it passes this listener to sdkInit.
	 */
	OnSDKListener sdkListener = new SdkCallbackListener(this);
	TextView statusView;
	TextView payStatusView;
	/**
	 * Holds only the selected pay type: PayTypeListener writes it and createPaymentInfo copies it
	 * into each new request. No radio button starts checked, so until one is picked the pay type
	 * is whatever a new SDKPaymentInfo holds.
	 */
	SDKPaymentInfo paymentInfo = new SDKPaymentInfo();

	/**
	 * The init request carries only this activity; sdkInit casts that context to Activity and
	 * reports -13 to the listener when it is null.
	 */
	private SDKInitInfo createInitInfo() {
		SDKInitInfo initInfo = new SDKInitInfo();
		initInfo.setmCtx(this);
		return initInfo;
	}

	/**
	 * Builds a new request of the checked pay type on every pay click. The order id is the current
	 * time in milliseconds, so two clicks in the same millisecond get the same id.
	 */
	private SDKPaymentInfo createPaymentInfo() {
		SDKPaymentInfo paymentInfo = new SDKPaymentInfo();
		paymentInfo.setCallBackStr("透传字段");
		paymentInfo.setCpOrderId(String.valueOf(System.currentTimeMillis()));
		paymentInfo.setGameGold("元宝");
		paymentInfo.setMoreCharge(1);
		paymentInfo.setNoticeUrl("http://notify.example/callback");
		// Copies the pay type last picked in the radio group; every other field is a fixed value,
		// the same on every click, e.g. money 1 and rate 100.
		paymentInfo.setPayType(this.paymentInfo.getPayType());
		paymentInfo.setProductName("黄金右脚");
		paymentInfo.setRate(100);
		paymentInfo.setRoleId("A330");
		paymentInfo.setRoleName("亨利大帝");
		paymentInfo.setMoney(1);
		return paymentInfo;
	}

	/**
	 * SdkCallbackListener, in the same package, calls this after a successful init to report the
	 * role to the SDK.
	 */
	protected GameRoleInfo createRoleInfo() {
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerId("123");
		gameRoleInfo.setServerName("serverName");
		gameRoleInfo.setRoleId("11111");
		gameRoleInfo.setRoleLevel("1");
		gameRoleInfo.setRoleName("SuperMan");
		return gameRoleInfo;
	}

	@Override
	public void onBackPressed() {
		// Tears the SDK request down before the default back handling finishes the activity; SDK
		// teardown happens here and in SdkCallbackListener.onExit, not in onDestroy.
		ZenraVexManager.getInstance().sdkDestroy();// 销毁SDK
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Ids 1, 2, 4, 6 and 7 are the buttons given this listener in onCreate. The other ids (3,
		// 5 and 8 to 12) belong to views without a click listener, so they need no case and must
		// not reuse these numbers.
		switch (v.getId()) {
		case 1:
			ZenraVexManager.getInstance().sdkLogin();// 登录
			break;
		case 2:
			ZenraVexManager.getInstance().showUserCenter();// 用户中心
			break;
		case 4:
			// A new request is built on each click, so a change of the radio selection between
			// clicks applies to the next payment at once.
			ZenraVexManager.getInstance().sdkPay(createPaymentInfo());// 充值
			break;
		case 6:
			ZenraVexManager.getInstance().sdkExit();// 退出
			break;
		case 7:
			ZenraVexManager.getInstance().sdkLogout();// 注销
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView mSV = new ScrollView(this);
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// Zero width with weight 1 makes the views added with these params share a horizontal row
		// equally, as the login and user-center buttons do.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		LinearLayout statusLine = new LinearLayout(this);
		statusLine.setOrientation(LinearLayout.HORIZONTAL);
		TextView loginStatus = new TextView(this);
		loginStatus.setId(12);
		statusLine.addView(loginStatus, params);
		linearLayout.addView(statusLine,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout line2 = new LinearLayout(this);
		line2.setOrientation(LinearLayout.HORIZONTAL);
		Button login = new Button(this);
		login.setText("登录");
		login.setId(1);
		Button usercenter = new Button(this);
		usercenter.setText("用户中心");
		usercenter.setId(2);
		line2.addView(login, params);
		line2.addView(usercenter, params);
		linearLayout.addView(line2,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		login.setOnClickListener(this);
		usercenter.setOnClickListener(this);

		LinearLayout statusLayout = new LinearLayout(this);
		statusLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		statusParams.gravity = Gravity.CENTER;
		statusLayout.setBackgroundColor(Color.GRAY);
		// statusView is the text SdkCallbackListener sets on init, login and logout results.
		statusView = new TextView(this);
		statusView.setId(3);
		statusView.setTextSize(18);
		statusView.setTextColor(Color.WHITE);
		statusView.setGravity(Gravity.CENTER);
		statusLayout.addView(statusView, statusParams);
		LinearLayout.LayoutParams statusLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		statusLayoutParams.leftMargin = 10;
		statusLayoutParams.rightMargin = 10;
		linearLayout.addView(statusLayout, statusLayoutParams);

		LinearLayout radioGroupLine = new LinearLayout(this);
		statusLayout.setOrientation(LinearLayout.HORIZONTAL);
		RadioGroup radioGroup = new RadioGroup(this);
		RadioButton fixBtn = new RadioButton(this);
		RadioButton diffBtn = new RadioButton(this);
		radioGroup.setId(11);
		// Ids 9 and 10 are the values PayTypeListener compares checkedId against, so they must
		// change together with that class.
		fixBtn.setId(9);
		diffBtn.setId(10);
		fixBtn.setText("定额支付");
		diffBtn.setText("不定额支付");
		radioGroup.addView(fixBtn);
		radioGroup.addView(diffBtn);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// These params are reused for the radio group, the input field and every button row below,
		// giving each a 10 px margin above and below.
		linearLayoutParams.setMargins(0, 10, 0, 10);
		radioGroupLine.addView(radioGroup, linearLayoutParams);
		linearLayout.addView(radioGroupLine,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout edittextLine = new LinearLayout(this);
		statusLayout.setOrientation(LinearLayout.HORIZONTAL);
		EditText userInputETMoney = new EditText(this);
		userInputETMoney.setId(8);
		userInputETMoney.setText("1");
		edittextLine.addView(userInputETMoney, linearLayoutParams);
		linearLayout.addView(edittextLine, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout payLine = new LinearLayout(this);
		radioGroupLine.setOrientation(LinearLayout.HORIZONTAL);
		Button payButton = new Button(this);
		payButton.setText("调用充值");
		// Id 4 is the case in onClick that builds a payment request and calls sdkPay.
		payButton.setId(4);
		payLine.addView(payButton, linearLayoutParams);
		linearLayout.addView(payLine,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		payButton.setOnClickListener(this);
		LinearLayout payStatusLine = new LinearLayout(this);
		edittextLine.setOrientation(LinearLayout.HORIZONTAL);
		// payStatusView shows only the text for the onPay result.
		payStatusView = new TextView(this);
		payStatusView.setId(5);
		payStatusLine.addView(payStatusView, linearLayoutParams);
		linearLayout.addView(payStatusLine,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout exitButtonLine = new LinearLayout(this);
		payLine.setOrientation(LinearLayout.HORIZONTAL);
		Button exitButton = new Button(this);
		exitButton.setText("退出");
		exitButton.setId(6);
		exitButtonLine.addView(exitButton, linearLayoutParams);
		linearLayout.addView(exitButtonLine,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		exitButton.setOnClickListener(this);
		LinearLayout logoutButtonLine = new LinearLayout(this);
		payStatusLine.setOrientation(LinearLayout.HORIZONTAL);
		Button logoutButton = new Button(this);
		logoutButton.setText("注销");
		logoutButton.setId(7);
		logoutButtonLine.addView(logoutButton, linearLayoutParams);
		linearLayout.addView(logoutButtonLine,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		logoutButton.setOnClickListener(this);
		// The whole column goes into a ScrollView so that all the rows stay reachable when they
		// are taller than the screen.
		mSV.addView(linearLayout);
		setContentView(mSV);
		// Init runs after setContentView, so statusView already exists if the listener calls back
		// during this call; a nonzero init result makes SdkCallbackListener finish the activity.
		ZenraVexManager.sdkInit(createInitInfo(), sdkListener);
		radioGroup.setOnCheckedChangeListener(new PayTypeListener(this));
	}

	@Override
	protected void onDestroy() {
		// Does nothing beyond super: SDK teardown happens in onBackPressed and in
		// SdkCallbackListener.onExit.
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume forward to the SDK after the platform call, while onStop below forwards
		// before super.onStop.
		ZenraVexManager.getInstance().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZenraVexManager.getInstance().onResume(this);
	}

	@Override
	protected void onStop() {
		ZenraVexManager.getInstance().onStop(this);
		super.onStop();
	}
}
