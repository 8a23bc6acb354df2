/*
 * Demo screen that builds its whole layout in code and drives the channel SDK through the shared
 * manager. onCreate adds the buttons, text views and radio group, then calls sdkInit with this
 * activity as context and with sdkListener. Results come back through that listener, which writes
 * them into logininfo and payresultinfo. Taps reach onClick, which maps view ids to manager calls.
 * The radio group writes the pay type into the payInfo field, which getPayInfo copies into each
 * new order, and lifecycle events are forwarded to the manager.
 */
package com.zenravex.sdkall.demo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravex.sdkall.ZenraVexManager;
import com.zenravex.sdkall.frame.eneity.sdkall.CallbackInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.GameRoleInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKInitInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.OnSDKListener;

public class SDKDemoActivity extends Activity implements OnClickListener{
    
    public static final String TAG="ZenraVex_SDKALL";
    /**
     * Only logininfo is assigned in onCreate, to the grey text view; init, login and logout
     * messages all overwrite that one view.
     */
    TextView logininfo,initinfo,quitinfo;
	/**
	 * Holds only the pay type picked with the radio buttons; getPayInfo reads it when building
	 * each order.
	 */
	SDKPaymentInfo payInfo=new SDKPaymentInfo();
	TextView payresultinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ScrollView scrollView=new ScrollView(this);
        LinearLayout wholeLayout = new LinearLayout(this);
        wholeLayout.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 makes views in one row split it evenly, so the login and
        // user-center buttons each take half.
        LayoutParams lp=new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        LinearLayout tenLayout=new LinearLayout(this);
        tenLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView null_text=new TextView(this);
        // View ids are small integers set by hand, and onClick and the radio listener dispatch on
        // them, so each id must stay unique and match the code that reads it.
        null_text.setId(12);
        tenLayout.addView(null_text,lp);
	    wholeLayout.addView(tenLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        
        LinearLayout firstLayout = new LinearLayout(this);
        firstLayout.setOrientation(LinearLayout.HORIZONTAL);
        Button login_btn=new Button(this);
        login_btn.setText("登录");
        // Ids 1, 2, 4, 6 and 7 are the clickable buttons handled in onClick.
        login_btn.setId(1);
        Button userCenter_btn=new Button(this);
        userCenter_btn.setText("用户中心");
        userCenter_btn.setId(2);
        firstLayout.addView(login_btn,lp);
        firstLayout.addView(userCenter_btn,lp);
	    wholeLayout.addView(firstLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    login_btn.setOnClickListener(this);
	    userCenter_btn.setOnClickListener(this);
	    
	    LinearLayout secondLayout = new LinearLayout(this);
	    secondLayout.setOrientation(LinearLayout.VERTICAL);
	    LayoutParams tv_lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    tv_lp.gravity=Gravity.CENTER;
	    secondLayout.setBackgroundColor(Color.GRAY);
	    TextView login_text=new TextView(this);
	    login_text.setId(3);
	    login_text.setTextSize(18);
	    login_text.setTextColor(Color.WHITE);
	    login_text.setGravity(Gravity.CENTER);
	    // Kept in a field so the SDK listener can update it after onCreate has returned.
	    logininfo=login_text;
	    secondLayout.addView(login_text,tv_lp);
	    LayoutParams sec_lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    sec_lp.leftMargin=10;
	    sec_lp.rightMargin=10;
	    wholeLayout.addView(secondLayout,sec_lp);
	    
	    LinearLayout thirdLayout = new LinearLayout(this);
	    secondLayout.setOrientation(LinearLayout.HORIZONTAL);
	    RadioGroup group=new RadioGroup(this);
	    RadioButton fix=new RadioButton(this);
	    RadioButton unfix=new RadioButton(this);
	    // The checked-change listener compares against ids 9 and 10, so renumbering these buttons
	    // means changing the listener too.
	    group.setId(11);
	    fix.setId(9);
	    unfix.setId(10);
	    fix.setText("定额支付");
	    unfix.setText("不定额支付");
	    group.addView(fix);
	    group.addView(unfix);
	    LayoutParams lp1=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    // Margins are in pixels: 10 above and 10 below, and lp1 is reused for every row after this
	    // one.
	    lp1.setMargins(0, 10, 0, 10);
	    thirdLayout.addView(group,lp1);
	    wholeLayout.addView(thirdLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    
	    
	    LinearLayout fourLayout = new LinearLayout(this);
	    secondLayout.setOrientation(LinearLayout.HORIZONTAL);
	    EditText amount_text=new EditText(this);
	    amount_text.setId(8);
	    amount_text.setText("1");
	    fourLayout.addView(amount_text,lp1);
	    wholeLayout.addView(fourLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    
	    LinearLayout fiveLayout=new LinearLayout(this);
	    thirdLayout.setOrientation(LinearLayout.HORIZONTAL);
	    Button pay_btn=new Button(this);
	    pay_btn.setText("调用充值");
	    pay_btn.setId(4);
	    fiveLayout.addView(pay_btn,lp1);
	    wholeLayout.addView(fiveLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    pay_btn.setOnClickListener(this);
	    
	    LinearLayout sixLayout=new LinearLayout(this);
	    fourLayout.setOrientation(LinearLayout.HORIZONTAL);
	    TextView pay_text=new TextView(this);
	    pay_text.setId(5);
	    // Kept in a field so onPay can show the payment outcome.
	    payresultinfo=pay_text;
	    sixLayout.addView(pay_text,lp1);
	    wholeLayout.addView(sixLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    
	    LinearLayout sevenLayout=new LinearLayout(this);
	    fiveLayout.setOrientation(LinearLayout.HORIZONTAL);
	    Button exit_btn=new Button(this);
	    exit_btn.setText("退出");
	    exit_btn.setId(6);
	    sevenLayout.addView(exit_btn,lp1);
	    wholeLayout.addView(sevenLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    exit_btn.setOnClickListener(this);
	    
	    LinearLayout eightLayout=new LinearLayout(this);
	    sixLayout.setOrientation(LinearLayout.HORIZONTAL);
	    Button logout_btn=new Button(this);
	    logout_btn.setText("注销");
	    logout_btn.setId(7);
	    eightLayout.addView(logout_btn,lp1);
	    wholeLayout.addView(eightLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    logout_btn.setOnClickListener(this);
	    
	    // A ScrollView takes one direct child, so every row goes into wholeLayout and only that
	    // layout is added.
	    scrollView.addView(wholeLayout);
	    setContentView(scrollView);
        // Init starts only after the content view is set. Its result arrives in
        // sdkListener.onInit, which either sends role info or closes the activity.
        ZenraVexManager.sdkInit(getInitInfo(), sdkListener);
		// Id 9 sets pay type 0 and id 10 sets pay type 1. Until a button is checked, the pay type
		// stays at whatever a new SDKPaymentInfo starts with.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==9){
					payInfo.setPayType(0);
				}
				if(checkedId==10){
					payInfo.setPayType(1);
				}
			}
		});
    }
    
    /**
     * Only the context is filled in, and this activity is the value passed.
     */
    private SDKInitInfo getInitInfo() {
    	SDKInitInfo initInfo = new SDKInitInfo();
        initInfo.setmCtx(SDKDemoActivity.this);
        return initInfo;
    }
    
    /**
     * Each tap builds a new order of the pay type that the radio buttons set. Its id is the current
     * time in milliseconds, so two taps in the same millisecond would share an id.
     */
    private SDKPaymentInfo getPayInfo() {
    	SDKPaymentInfo payInfo = new SDKPaymentInfo();
    	payInfo.setCallBackStr("透传字段");
    	payInfo.setCpOrderId(String.valueOf(System.currentTimeMillis()));
    	payInfo.setGameGold("元宝");
    	payInfo.setMoreCharge(1);
    	payInfo.setNoticeUrl("http://pay.example/notify");
    	payInfo.setPayType(this.payInfo.getPayType());
    	payInfo.setProductName("黄金右脚");
    	payInfo.setRate(100);
    	payInfo.setRoleId("A330");
    	payInfo.setRoleName("亨利大帝");
    	payInfo.setMoney(1);
    	return payInfo;
    }
    
    /**
     * Each handler treats resultCode 0 as success. onPay shows a message for any code, but
     * onLogin, onLogout and onExit do nothing on a nonzero code.
     */
    OnSDKListener sdkListener=new OnSDKListener() {
		
		@Override
		public void onPay(int resultCode) {
			if(resultCode==0){
				payresultinfo.setText("支付流程完成");
			}else{
				payresultinfo.setText("支付失败或者退出支付页面");
			}
		}
		
		@Override
		public void onLogout(int resultCode) {
			if (resultCode == 0) {
				logininfo.setText("注销成功");
		        // After a successful logout the login dialog is opened again straight away.
		        ZenraVexManager.getInstance().sdkLogin();
			}
		}
		
		@Override
		public void onLogin(Object resultInfoObj, int resultCode) {
			if (resultCode == 0) {
				// The result object is cast to CallbackInfo only on success; for other codes it is
				// not read.
				CallbackInfo resultInfo = (CallbackInfo) resultInfoObj;
		        logininfo.setText(resultInfo.toString());
			}
		}
		
		@Override
		public void onInit(int resultCode) {
			if (resultCode == 0) {
				logininfo.setText("初始化成功");
		        // Role info from getGameInfo is sent as soon as init succeeds, before any login.
		        ZenraVexManager.getInstance().sdkRoleInfo(getGameInfo());
		        Toast.makeText(SDKDemoActivity.this, "初始化成功", Toast.LENGTH_SHORT).show();
			} else {
				// A nonzero init code closes the activity.
				finish();
			}
		}

		@Override
		public void onExit(int resultCode) {
			if (resultCode == 0) {
				// The SDK is torn down before the activity finishes, the same order that
				// onBackPressed uses.
				ZenraVexManager.getInstance().sdkDestroy();
				finish();
			}
		}
	};
	
    /**
     * Fixed sample role in which every field is a hard-coded string.
     */
    protected GameRoleInfo getGameInfo(){
        GameRoleInfo roleInfo=new GameRoleInfo();
        roleInfo.setServerId("123");
        roleInfo.setServerName("serverName");
        roleInfo.setRoleId("11111");
        roleInfo.setRoleLevel("1");
        roleInfo.setRoleName("SuperMan");
        return roleInfo;
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Forwarded after super.onResume, so the activity is already resumed when the manager is
    	// told.
    	ZenraVexManager.getInstance().onResume(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	ZenraVexManager.getInstance().onPause(this);
    }
    
	@Override
	public void onClick(View v) {
        // Any id without a case does nothing.
        switch (v.getId()) {
        case 1:
            ZenraVexManager.getInstance().sdkLogin();
            break;
        case 2:
        	ZenraVexManager.getInstance().showUserCenter();
        	break;
        case 4:
        	ZenraVexManager.getInstance().sdkPay(getPayInfo());
        	break;
        case 6:
        	ZenraVexManager.getInstance().sdkExit();
        	break;
        case 7:
        	ZenraVexManager.getInstance().sdkLogout();
        	break;
		}
	}
	
    @Override
    public void onBackPressed() {
        // The SDK is destroyed before the default back handling finishes the activity.
        ZenraVexManager.getInstance().sdkDestroy();
        super.onBackPressed();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onStop() {
        // The manager is told before super.onStop, whereas resume and pause forward after super.
        ZenraVexManager.getInstance().onStop(SDKDemoActivity.this);
        super.onStop();
    }
}
