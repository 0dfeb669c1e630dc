/*
 * Checks the Facebook bridge against the local sign-in, share and events stubs. The tests cover
 * login, repeat login and logout, and a login whose profile request fails with no network. They
 * also cover a link share and a purchase event, which is logged only when it has an order id. Each
 * test reads the Lua messages, toasts and printed lines its commands produce.
 */
package com.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cyletec.sdk.BridgeTestBase;
import com.facebook.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SDKFacebookTest extends BridgeTestBase {
	/**
	 * Logging out clears any token and profile an earlier test left, and the printed() call drops
	 * the logout line so each test reads only its own output.
	 */
	@Before
	public void loggedOut() {
		LoginManager.getInstance().logOut();
		printed();
	}

	@Test
	public void loginNewThenAlreadyLoggedInThenLogout() throws Exception {
		send("Facebook", SDKFacebookConfig.CMD_LOGIN);
		AccessToken token = AccessToken.getCurrentAccessToken();
		// The expected message is built from the token and profile the login just set, because
		// each login picks a random token and user id.
		String loggedIn = lua(String.format("{\"sdkName\":\"Facebook\",\"cmd\":2001,\"param\":{\"accessToken\":\"%s\",\"facebookID\":\"%s\",\"facebookName\":\"%s\"}}",
				token, token.getUserId(), Profile.getCurrentProfile().getName()));
		assertTrue(printed().contains(loggedIn));
		assertEquals(SDKFacebookConfig.TIPS_LOGIN_SUCCESS, ShadowToast.getTextOfLatestToast());

		send("Facebook", SDKFacebookConfig.CMD_LOGIN);
		assertTrue(printed().contains(loggedIn));
		assertEquals(SDKFacebookConfig.TIPS_LOGIN_SUCCESS_ALREADY, ShadowToast.getTextOfLatestToast());

		send("Facebook", SDKFacebookConfig.CMD_LOGOUT);
		assertTrue(printed().contains(lua("{\"sdkName\":\"Facebook\",\"cmd\":2005}")));
		assertNull(AccessToken.getCurrentAccessToken());
	}

	@Test
	public void profileRequestWithNoNetworkReportsLoginFailed() throws Exception {
		// With no active network the me request fails, so the login reports cmd 2002 instead of
		// 2001.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		send("Facebook", SDKFacebookConfig.CMD_LOGIN);
		assertTrue(printed().contains(lua("{\"sdkName\":\"Facebook\",\"cmd\":2002}")));
	}

	@Test
	public void sharedLinkReportsSuccessToLua() throws Exception {
		send("Facebook", SDKFacebookConfig.CMD_SHARE, "{\"contentTitle\": \"TSnake\", \"contentDescription\": \"My longest snake\", "
				+ "\"contentUrl\": \"https://localhost/tsnake/\", \"imageUrl\": \"https://localhost/tsnake/share1.png\"}");
		String printed = printed();
		// The shared text goes on with " | image " and the image URL, so only its first three
		// fields are matched here.
		assertTrue(printed.contains("[Facebook] shared TSnake | My longest snake | https://localhost/tsnake/"));
		assertTrue(printed.contains(lua("{\"sdkName\":\"Facebook\",\"cmd\":2003}")));
	}

	@Test
	public void purchaseIsLoggedOnlyWithProductAndOrder() throws Exception {
		send("Facebook", SDKFacebookConfig.CMD_EVENT_PURCHASE, "{\"productKey\": \"coins_100\", \"price\": 19.99, \"orderId\": \"A7\"}");
		assertTrue(printed().contains("[Facebook] logPurchase 19.99 USD {fb_content_id=coins_100, fb_content_type=Google, fb_currency=USD, fb_num_items=1}"));

		send("Facebook", SDKFacebookConfig.CMD_EVENT_PURCHASE, "{\"productKey\": \"coins_100\", \"price\": 19.99, \"orderId\": \"\"}");
		// An empty orderId leaves the purchase unlogged, so nothing at all is printed.
		assertEquals("", printed());
	}
}
