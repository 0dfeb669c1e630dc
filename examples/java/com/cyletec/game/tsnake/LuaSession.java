package com.cyletec.game.tsnake;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.cyletec.sdk.Lua2Java;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the engine's Lua side: launches the game's activity, registers a Lua callback, then sends
 * the JSON lines of a file (system property "session") one by one. The words pause, resume and
 * destroy drive the activity's lifecycle. What reaches Lua is printed by the engine's stand-in.
 * Run: mvn -q test -Dtest=LuaSession -Dsession=examples/session.jsonl
 */
@RunWith(RobolectricTestRunner.class)
public class LuaSession {
	private static final int LUA_FUNCTION_ID = 1;

	@Test
	public void play() throws Exception {
		// Android installs every app signed: give the package a signing certificate
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// The package must already be known to the package manager before its signatures can be
		// replaced and it is installed again.
		PackageInfo packageInfo = packageManager.getPackageInfo(BuildConfig.class.getPackage().getName(), PackageManager.GET_SIGNATURES);
		packageInfo.signatures = new Signature[] {new Signature("30820122300d06092a864886f70d0101")};
		shadowOf(packageManager).installPackage(packageInfo);

		// setup() runs create, start and resume, so the session begins in the resumed state that
		// isResumed starts with.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		Lua2Java.registerScriptHandler(LUA_FUNCTION_ID);
		boolean isResumed = true;
		int toastsSeen = 0;
		int dialogsSeen = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("session")))) {
			line = line.trim();
			// Blank lines and lines starting with "#" are skipped and are neither echoed nor sent.
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("\nLua -> " + line);
			// A pause while paused, or a resume while resumed, is echoed but leaves the controller
			// alone.
			if (line.equals("pause") && isResumed) {
				controller.pause();
				isResumed = false;
			} else if (line.equals("resume") && !isResumed) {
				controller.resume();
				isResumed = true;
			} else if (line.equals("destroy")) {
				(isResumed ? controller.pause() : controller).stop().destroy();
				break;
			} else if (line.startsWith("{")) {
				// Only lines that open with "{" go to Lua2Java. Any other word is echoed and then
				// ignored.
				System.out.println("return: \"" + Lua2Java.callJavaCommand(line) + "\"");
			}
			// The toast count only grows. If two toasts are shown in one step, only the latest
			// text is printed.
			if (ShadowToast.shownToastCount() > toastsSeen) {
				toastsSeen = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			List<Dialog> dialogs = ShadowDialog.getShownDialogs();
			// dialogsSeen carries over between lines, so each shown dialog is printed once. Every
			// shown dialog is cast to AlertDialog.
			for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
				System.out.println("alert: " + shadowOf((AlertDialog) dialogs.get(dialogsSeen)).getMessage());
			}
		}
	}
}
