/*
 * Shared set-up for bridge tests run under Robolectric. Before each test it installs the package
 * with one signature, starts the activity, registers Lua callback id 7 and redirects System.out
 * into a buffer. Subclasses send JSON through Lua2Java.callJavaCommand with send, and read and
 * clear the captured output with printed. They build the expected callback line with lua and read
 * the latest alert message with alertText. After each test, System.out is restored and everything
 * captured is echoed to it.
 */
package com.cyletec.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.cyletec.game.tsnake.AppActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game's activity as Android would, registers a Lua callback and records what the
 * stand-ins print, the engine's "Lua <-" lines among it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {
	protected static final int LUA_FUNCTION_ID = 7;
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream systemOut;

	@Before
	public void startGame() throws Exception {
		// The package is reinstalled with one signing certificate before the activity starts, so
		// start-up code that reads the app's signatures finds one.
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo("com.cyletec.game.tsnake", PackageManager.GET_SIGNATURES);
		packageInfo.signatures = new Signature[] {new Signature("30820122300d06092a864886f70d0101")};
		shadowOf(packageManager).installPackage(packageInfo);
		// setup drives create, start, post-create, resume and visible, so every bridge is
		// registered and resumed before the test body runs.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// Gives callbacks a target, and lua() expects this same id in every callback line.
		Lua2Java.registerScriptHandler(LUA_FUNCTION_ID);
		systemOut = System.out;
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void restoreOut() {
		// System.out is restored first, so the echo below goes to the real console, where a
		// failing test's output can still be read.
		System.setOut(systemOut);
		systemOut.print(printed);
	}

	/** Sends Lua's message with its param object */
	protected static String send(String sdkName, int cmd, String param) throws Exception {
		// param is inserted as raw JSON, not quoted, so callers pass an object literal. For
		// example, sdkName MrC with {"key": "k"} sends {"sdkName": "MrC", "cmd": <cmd>, "param":
		// {"key": "k"}}.
		return Lua2Java.callJavaCommand(String.format("{\"sdkName\": \"%s\", \"cmd\": %d, \"param\": %s}", sdkName, cmd, param));
	}

	/** Sends Lua's message with no param */
	protected static String send(String sdkName, int cmd) throws Exception {
		// Leaves out the param key entirely, which SDKMrC reads as a null param object.
		return Lua2Java.callJavaCommand(String.format("{\"sdkName\": \"%s\", \"cmd\": %d}", sdkName, cmd));
	}

	/** What was printed since the last call */
	protected String printed() {
		String result = printed.toString();
		printed.reset();
		return result;
	}

	protected static String lua(String message) {
		// With id 7, lua("{}") gives "Lua <- [7] {}".
		return String.format("Lua <- [%d] %s", LUA_FUNCTION_ID, message);
	}

	protected static String alertText() {
		// Returns null when no alert has been shown. Otherwise it returns the message of the most
		// recent alert as text.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
