/*
 * Checks that PlatformHostnameVerifier rejects a null host and a null session. The session is a
 * dynamic proxy whose methods all return null, so no real TLS session is needed.
 */
package app.talsaren;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.lang.reflect.Proxy;

import javax.net.ssl.SSLSession;

public class PlatformHostnameVerifierTest {
    @Test
    public void refusesANullHostOrSession() {
        // Every SSLSession method on this proxy returns null.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SSLSession.class}, (proxy, method, args) -> null);
        PlatformHostnameVerifier verifier = new PlatformHostnameVerifier();
        assertFalse(verifier.verify(null, session));
        assertFalse(verifier.verify("example.com", null));
    }
}
