/*
 * Every test runs twice, once per demo screen, through the parameterized Robolectric runner,
 * clicking views by id and pressing dialog buttons as a user would. Before each test the server is
 * started and the screen launched. sdkInit is then called again with a Recorder that logs each
 * result as a name and code and still forwards it to the screen. Token checks and orders answer
 * off the main thread, so tests wait with await. After each test, Downjoy's static paying switch
 * is cleared and any remaining request is destroyed.
 */
package com.zenravex.sdkall.dl.downjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.zenravex.sdkall.ZenraVexManager;
import com.zenravex.sdkall.frame.IXXwanSdkAllManager;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKInitInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.OnSDKListener;
import com.zenravex.sdkserver.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each job through both demo screens, as a user runs it: the screen's buttons, the Downjoy
 * stand-in's dialogs and the SDK server stand-in.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DemoScreenTest {

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] {
				{ com.zenravex.sdkall.demo.activity.SDKDemoActivity.class },
				{ com.zenravex.sdkall.demo.activity2.SDKDemoActivity.class } });
	}

	/** Reads the manager's current request. */
	static class Manager extends IXXwanSdkAllManager {
		/**
		 * Casts the manager's static sdkRequest, so these tests expect the running channel to be
		 * Downjoy; it is null after a destroy.
		 */
		static DownjoyRequest request() {
			return (DownjoyRequest) sdkRequest;
		}

		/**
		 * Swaps the request the manager forwards to; a test that does this must put the old one
		 * back.
		 */
		static void use(DownjoyRequest request) {
			sdkRequest = request;
		}
	}

	/** Hands every result on to the screen's own listener and keeps it. */
	static class Recorder implements OnSDKListener {
		final OnSDKListener screen;
		/**
		 * Entries such as login -26, in the order the results arrive.
		 */
		final List<String> calls = new ArrayList<>();

		Recorder(OnSDKListener screen) {
			this.screen = screen;
		}

		public void onInit(int code) {
			calls.add("init " + code);
			screen.onInit(code);
		}

		public void onLogin(Object info, int code) {
			calls.add("login " + code);
			screen.onLogin(info, code);
		}

		public void onLogout(int code) {
			calls.add("logout " + code);
			screen.onLogout(code);
		}

		public void onPay(int code) {
			calls.add("pay " + code);
			screen.onPay(code);
		}

		public void onExit(int code) {
			calls.add("exit " + code);
			screen.onExit(code);
		}
	}

	private final Class<? extends Activity> screen;
	/**
	 * Kept so tests can drive pause, resume and stop later.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity activity;
	private Recorder recorder;

	public DemoScreenTest(Class<? extends Activity> screen) {
		this.screen = screen;
	}

	@Before
	public void launch() throws Exception {
		SdkServer.start(new File("src/main/AndroidManifest.xml"));
		controller = Robolectric.buildActivity(screen).setup();
		activity = controller.get();
		// The Recorder wraps the screen's own listener, so the screen still updates its views
		// while each result is also logged.
		recorder = new Recorder(screenListener());
		// A second init on the running request only swaps in the listener.
		SDKInitInfo initInfo = new SDKInitInfo();
		initInfo.setmCtx(activity);
		ZenraVexManager.sdkInit(initInfo, recorder);
	}

	@After
	public void reset() {
		// paying is static, so a test that turned billing on would otherwise leave it on for the
		// next test.
		Downjoy.setPaying(false);
		// The exit and back-press tests have already destroyed the request, leaving it null.
		if (Manager.request() != null) {
			ZenraVexManager.getInstance().sdkDestroy();
		}
		ZenraVexManager.getInstance().onPause(activity);
	}

	/**
	 * Both demo screens must declare a field named sdkListener.
	 */
	private OnSDKListener screenListener() throws Exception {
		Field field = screen.getDeclaredField("sdkListener");
		field.setAccessible(true);
		return (OnSDKListener) field.get(activity);
	}

	/**
	 * Polls up to 500 times at 10 ms, about 5 s, idling the main looper each round so results
	 * posted there by background threads are delivered. Fails if done is still false.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Idling afterwards lets work posted by the click run before the asserts.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Checks only the latest dialog; an earlier one still open is not looked at.
	 */
	private static AlertDialog dialog(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The call count is taken before pressing, so the wait ends on exactly one new result from the
	 * background token check.
	 */
	private void login(String userName) throws InterruptedException {
		click(1);
		AlertDialog dialog = dialog("当乐登录");
		((EditText) shadowOf(dialog).getView()).setText(userName);
		int before = recorder.calls.size();
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		await(() -> recorder.calls.size() > before);
	}

	/**
	 * Searches every log line under the Downjoy tag for the substring.
	 */
	private static boolean downjoyLogged(String msg) {
		return ShadowLog.getLogsForTag("Downjoy").stream().anyMatch(item -> item.msg.contains(msg));
	}

	@Test
	public void initShowsSuccessAndReportsRole() throws Exception {
		// View 3 holds the status text, and the launch init already wrote its message there and in
		// a toast.
		assertEquals("初始化成功", text(3));
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertEquals("serverName", Manager.request().getGameRoleInfo().getServerName());

		// A game that logs in from its init callback gets the login dialog.
		ZenraVexManager.getInstance().sdkDestroy();
		SDKInitInfo initInfo = new SDKInitInfo();
		initInfo.setmCtx(activity);
		ZenraVexManager.sdkInit(initInfo, new Recorder(screenListener()) {
			@Override
			public void onInit(int code) {
				super.onInit(code);
				ZenraVexManager.getInstance().sdkLogin();
			}
		});
		// Idling runs the posted init result, whose onInit starts the login that opens the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		dialog("当乐登录");
	}

	@Test
	public void initWithoutContextClosesScreen() throws Exception {
		// An init without a context is expected to report -13 and finish the screen.
		Recorder noContext = new Recorder(screenListener());
		ZenraVexManager.sdkInit(new SDKInitInfo(), noContext);
		assertEquals(Arrays.asList("init -13"), noContext.calls);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginShowsServerCheckedUser() throws Exception {
		login("alice");
		assertTrue(Manager.request().isLogined());
		String shown = text(3);
		assertTrue(shown, shown.contains("userName=alice") && shown.contains("登录成功"));
		// The screen shows the user the server read from the token, so the user id must be filled
		// in.
		assertFalse(shown, shown.contains("userId=null"));
		assertTrue(downjoyLogged("icon shown"));
	}

	@Test
	public void loginFailuresChangeNothing() throws Exception {
		// Four failures in turn: cancel, an empty name, a forged token and no server. Each must
		// arrive as login -26 and leave the status text at the init message.
		click(1);
		press(dialog("当乐登录"), AlertDialog.BUTTON_NEGATIVE);
		login("");
		// A token that the server did not issue for this user id.
		new LoginCallback(Manager.request()).callback(2000, new LoginInfo("1", "forged"));
		// The token forged has no dot, so the server cannot split it and answers token refused.
		// Waiting for this third result also lets that check finish before the server stops.
		await(() -> recorder.calls.size() == 3);
		// With the server down, the token post cannot connect, which gives the fourth failure.
		SdkServer.stop();
		try {
			login("bob");
		} finally {
			// Restarted in finally, so a failed wait still leaves a server for the rest of the
			// test.
			SdkServer.start(new File("src/main/AndroidManifest.xml"));
		}
		assertEquals(Arrays.asList("login -26", "login -26", "login -26", "login -26"), recorder.calls);
		assertFalse(Manager.request().isLogined());
		assertEquals("初始化成功", text(3));
	}

	@Test
	public void userCenterLogoutOpensLoginAgain() throws Exception {
		login("alice");
		// View 2 opens the user center, whose positive button logs out; the screen is then
		// expected to open the login dialog again.
		click(2);
		press(dialog("当乐用户中心"), AlertDialog.BUTTON_POSITIVE);
		assertEquals("注销成功", text(3));
		assertFalse(Manager.request().isLogined());
		dialog("当乐登录");
	}

	@Test
	public void userCenterLogoutWithoutLoginChangesNothing() {
		// Without a login, the user center's logout fails as logout -1 and the status text stays.
		click(2);
		press(dialog("当乐用户中心"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("logout -1"), recorder.calls);
		assertEquals("初始化成功", text(3));
	}

	@Test
	public void payGoesThroughServerOrder() throws Exception {
		// Billing starts unpaid, so the first pay puts the failure text in view 5; after
		// setPaying(true) the second pay completes.
		click(4);
		await(() -> !text(5).isEmpty());
		assertEquals("支付失败或者退出支付页面", text(5));
		Downjoy.setPaying(true);
		click(4);
		await(() -> text(5).equals("支付流程完成"));
		// The description is the server's: amount 1 at rate 100 in 元宝.
		assertTrue(downjoyLogged("黄金右脚 (100元宝) attach=100,"));
	}

	@Test
	public void refusedOrderFailsPay() throws Exception {
		// A blank SDKPaymentInfo has no cpOrderId, which post leaves out, so the server answers
		// code -2. pay reports that code without opening Downjoy's payment.
		ZenraVexManager.getInstance().sdkPay(new SDKPaymentInfo());
		await(() -> !recorder.calls.isEmpty());
		assertEquals(Arrays.asList("pay -2"), recorder.calls);
		assertEquals("支付失败或者退出支付页面", text(5));
		assertFalse(downjoyLogged("pay"));
	}

	@Test
	public void payTypeFollowsRadioButtons() throws Exception {
		// Takes the screen's first SDKPaymentInfo field; the asserts below show it is the one the
		// radio buttons write.
		Field field = Arrays.stream(screen.getDeclaredFields())
				.filter(f -> f.getType() == SDKPaymentInfo.class).findFirst().get();
		field.setAccessible(true);
		SDKPaymentInfo payInfo = (SDKPaymentInfo) field.get(activity);
		// View 10 sets pay type 1 and view 9 sets it back to 0.
		click(10);
		assertEquals(1, payInfo.getPayType());
		click(9);
		assertEquals(0, payInfo.getPayType());

		// The pay button hands on an order of the checked type.
		DownjoyRequest request = Manager.request();
		List<SDKPaymentInfo> orders = new ArrayList<>();
		// This request's pay only records the order, so neither the server nor a dialog is
		// involved.
		Manager.use(new DownjoyRequest(activity) {
			@Override
			public void pay(SDKPaymentInfo order) {
				orders.add(order);
			}
		});
		click(10);
		click(4);
		// The original request goes back before the asserts, so reset destroys it even if they
		// fail.
		Manager.use(request);
		assertEquals(1, orders.get(0).getPayType());
	}

	@Test
	public void exitConfirmDestroysAndCancelKeeps() {
		// Cancel keeps both the request and the screen; confirm destroys the request, which
		// Downjoy logs, and finishes the screen.
		click(6);
		press(dialog("退出游戏"), AlertDialog.BUTTON_NEGATIVE);
		assertNotNull(Manager.request());
		assertFalse(activity.isFinishing());
		click(6);
		press(dialog("退出游戏"), AlertDialog.BUTTON_POSITIVE);
		assertNull(Manager.request());
		assertTrue(downjoyLogged("destroy"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void logoutOpensLoginAgain() throws Exception {
		login("alice");
		click(7);
		assertEquals("注销成功", text(3));
		assertTrue(downjoyLogged("icon hidden"));
		dialog("当乐登录");
	}

	@Test
	public void lifecycleReachesDownjoyAfterLogin() throws Exception {
		// Before login, pause and resume are expected not to reach Downjoy.
		controller.pause().resume();
		assertFalse(downjoyLogged("pause") || downjoyLogged("resume"));
		login("alice");
		controller.pause().resume();
		assertTrue(downjoyLogged("pause") && downjoyLogged("resume"));

		DownjoyRequest request = Manager.request();
		// Back is expected to destroy the request.
		activity.onBackPressed();
		assertNull(Manager.request());
		// Results and intents that arrive after the destroy are dropped.
		ZenraVexManager.getInstance().onActivityResult(activity, 1, Activity.RESULT_OK, null);
		ZenraVexManager.getInstance().onNewIntent(activity, null);
		assertTrue(activity.isFinishing());
		controller.pause().stop();
		// A fresh screen inits a new request that starts logged out.
		activity = Robolectric.buildActivity(screen).setup().get();
		assertEquals("初始化成功", text(3));
		assertNotSame(request, Manager.request());
		assertFalse(Manager.request().isLogined());
	}

	@Test
	public void resetContextMovesDialogs() {
		// The dialog's context is a theme wrapper around the activity set by setcurrentmCtx, hence
		// the check through getBaseContext.
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		ZenraVexManager.getInstance().setcurrentmCtx(other);
		click(1);
		assertSame(other, ((ContextWrapper) dialog("当乐登录").getContext()).getBaseContext());
	}
}
