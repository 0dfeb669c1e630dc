/*
 * Tests UtilSecurity's purchase checks without starting an activity. verifyGoogle is exercised
 * with a freshly generated RSA key pair, and verifyGoogleOriginalJson with hand-built purchase
 * objects.
 */
package com.cyletec.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilSecurityTest {
	private final UtilSecurity security = SDKUtil.getInstance().getSecurity();

	@Test
	public void verifyGoogleAcceptsOnlyDataSignedByTheKey() throws Exception {
		// A new 2048-bit pair is made on each run, so the test needs no stored key. The public key
		// is passed as Base64 of its X.509 encoding from getEncoded.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keyPair = generator.generateKeyPair();
		String data = "{\"orderId\":\"GPA.1234-5678-9012-34567\",\"productId\":\"coins_100\"}";
		// The signature is SHA1withRSA over the data's bytes, Base64-encoded, which is the form
		// verifyGoogle is expected to accept.
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keyPair.getPrivate());
		signer.update(data.getBytes());
		String signature = Base64.getEncoder().encodeToString(signer.sign());
		String publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());

		assertTrue(security.verifyGoogle(publicKey, data, signature));
		// Changing a single product id in the signed text must make verification fail.
		assertFalse(security.verifyGoogle(publicKey, data.replace("coins_100", "coins_999"), signature));
	}

	@Test
	public void verifyGoogleOriginalJsonChecksTokenLengthAndOrderId() throws Exception {
		String token = "abcdefghijklmnopqrstuvwxyz";
		// A 26-character token with this orderId passes. A token one character shorter fails, as
		// do an orderId without the GPA. prefix, one with a group fewer, and a null object.
		assertTrue(security.verifyGoogleOriginalJson(new JSONObject().put("purchaseToken", token).put("orderId", "GPA.1234-5678-9012-34567")));
		assertFalse(security.verifyGoogleOriginalJson(new JSONObject().put("purchaseToken", token.substring(1)).put("orderId", "GPA.1234-5678-9012-34567")));
		assertFalse(security.verifyGoogleOriginalJson(new JSONObject().put("purchaseToken", token).put("orderId", "1234-5678-9012-34567")));
		assertFalse(security.verifyGoogleOriginalJson(new JSONObject().put("purchaseToken", token).put("orderId", "GPA.1234-5678-9012")));
		assertFalse(security.verifyGoogleOriginalJson(null));
	}
}
