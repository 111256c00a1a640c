/*
 * Checks the signed request strings ApiRequest builds from stored device info and the fields set
 * on it. A signed string is a decimal length followed by a JSON object. payload splits the string
 * at the first brace, checks the prefix, and decrypts the one sealed field with the same AES/CBC
 * scheme as CryptoUtil.encrypt: a SHA-256 key and an MD5 IV. The test then compares the decrypted
 * concatenation for each ExecState.
 */
package app.talsaren;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.pririra.launcher.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    // checks the length prefix and returns the decrypted payload (the hidden keys reach this source blank)
    private static String payload(String signed) throws Exception {
        int brace = signed.indexOf('{');
        String json = signed.substring(brace);
        // The prefix must equal the JSON length plus LENGTH_WIDTH. For example, a 40-character
        // object needs the prefix 40 + LENGTH_WIDTH.
        assertEquals(String.valueOf(json.length() + ApiRequest.LENGTH_WIDTH), signed.substring(0, brace));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(new byte[0]), "AES"),
                new IvParameterSpec(MessageDigest.getInstance("MD5").digest(new byte[0])));
        byte[] sealed = Base64.decode(new JSONObject(json).getString(""), Base64.NO_WRAP);
        return new String(cipher.doFinal(sealed), UTF_8);
    }

    @Test
    public void signsALengthPrefixedRequestPerState() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SHAREDPREFERENCE_PRIRIRA, 0).edit()
                .putString(DeviceInfoStore.KEY_ACCOUNT_ID, "dev")
                .putString(DeviceInfoStore.KEY_SESSION_ID, "user")
                .putString(DeviceInfoStore.KEY_NORMALIZED_ID, "1.0")
                .putString(DeviceInfoStore.KEY_LAST_SEEN, "T")
                .commit();
        ApiRequest request = new ApiRequest(new DeviceInfoStore(RuntimeEnvironment.getApplication()), "src");
        // With every device key stored but no token set, buildRequest gives null.
        assertNull(request.buildRequest(ExecState.a, true));

        request.setToken("tok");
        request.setAlias("al");
        request.setExtraInfo("x");
        // State a packs only the normalized id and the token, giving 1.0 then tok.
        // buildRequestWithDefaults for state l gives the same result.
        assertEquals("1.0tok", payload(request.buildRequest(ExecState.a, true)));
        assertEquals("1.0tok", payload(request.buildRequestWithDefaults(ExecState.l)));
        // State e packs the normalized id, the source, the account, the session and the last-seen
        // time, then the token, alias and extra info. State i stops after the token.
        assertEquals("1.0srcdevuserTtokalx", payload(request.buildRequest(ExecState.e, true)));
        assertEquals("1.0srcdevuserTtok", payload(request.buildRequest(ExecState.i, true)));
        // With false, signRequest packs the given body, then the token, then, for state e, the
        // alias.
        assertEquals("bodytokal", payload(request.signRequest(ExecState.e, false, "body")));
        request.setAlias(" ");
        // With the alias set to a single space, state i signs only the body and the token.
        assertEquals("bodytok", payload(request.signRequest(ExecState.i, false, "body")));
    }
}
