/*
 * Builds a length-prefixed request string for an ExecState. signRequest picks a body builder from
 * the state and the offline flag, then puts a fixed-width length header in front of the body. Each
 * builder fills a JSONObject with fixed fields and one field holding CryptoUtil.encrypt output
 * over text built from this instance's fields; on any exception it returns null. setToken must be
 * called before signing, or signRequest returns null. alias and extraInfo are optional and go into
 * the encrypted text only when not blank.
 */
package app.talsaren;

import com.pririra.util.PririraLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
    public static final String PREFIX_KEY = XorStringHolder.unscramble("");
    public static final String SUFFIX_KEY = Helpers.xorDecode("");
    public static final String VALUE_KEY = XorStringHolder.unscramble("");
    public static final String NAME_KEY = Helpers.xorDecode("");
    public static final String TYPE_KEY = XorStringHolder.unscramble("");
    /**
     * Width of the length header. The number in the header counts the header itself, so it covers
     * header and body together.
     */
    public static final int LENGTH_WIDTH = 9;
    /**
     * Stays null unless setAlias is called; read only by buildRequestBody and by
     * buildPayload(false), and only when not blank.
     */
    public String alias = null;
    public String appVersion;
    public String deviceId;
    public String extraInfo = null;
    public String sourceTag;
    public String terminalType;
    public String token;
    public String userId;

    /**
     * Maps the store's values onto the other constructor by position: account id becomes deviceId,
     * session id becomes userId, normalized id becomes appVersion and last seen becomes
     * terminalType.
     */
    public ApiRequest(DeviceInfoStore deviceInfoStore, String sourceTag) {
        this(deviceInfoStore.getAccountId(), deviceInfoStore.getSessionId(), deviceInfoStore.getNormalizedId(), deviceInfoStore.getLastSeen(), sourceTag);
    }

    public ApiRequest(String deviceId, String userId, String appVersion, String terminalType, String sourceTag) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.appVersion = appVersion;
        this.terminalType = terminalType;
        this.sourceTag = sourceTag;
    }

    /**
     * Required before signing: signRequest returns null while the token is null.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The decoded string passed as request is read only on the online path (offline false), where
     * buildRequestBody puts it into the encrypted text.
     */
    public String buildRequest(ExecState execState, boolean offline) {
        return signRequest(execState, offline, Helpers.xorDecode(""));
    }

    /**
     * Three checks, each logging and returning null on failure: token present, body built, header
     * fits. Callers must therefore handle a null result.
     */
    public String signRequest(ExecState execState, boolean offline, String request) {
        if (this.token == null) {
            PririraLog.d(XorStringHolder.unscramble(""), Helpers.xorDecode(""));
            return null;
        }
        String body = buildRequestFor(execState, offline, request);
        if (body == null) {
            PririraLog.d(XorStringHolder.unscramble(""), Helpers.xorDecode(""));
            return null;
        }
        String prefix = lengthPrefix(body);
        if (prefix == null) {
            PririraLog.d(XorStringHolder.unscramble(""), Helpers.xorDecode(""));
            return null;
        }
        // The header goes first. For example, a 100-character body gives the header "109" plus
        // padding, and then the body.
        request = new StringBuilder().insert(0, prefix).append(body).toString();
        // The debug log writes out the whole signed request, header included.
        PririraLog.d(XorStringHolder.unscramble(""), new StringBuilder().insert(0, Helpers.xorDecode("")).append(request).toString());
        return request;
    }

    /**
     * Offline, only states a, e, i and l have a builder; any other state returns null, which
     * signRequest reports as a missing body. Online, every state goes to buildRequestBody together
     * with the request string.
     */
    private String buildRequestFor(ExecState execState, boolean offline, String request) {
        if (offline) {
            switch (execState) {
                case a:
                    return buildOnlinePayload();
                case e:
                    return buildPayload(false);
                case i:
                    return buildPayload(true);
                case l:
                    return buildLoginRequest();
            }
            return null;
        }
        return buildRequestBody(execState, request);
    }

    // Total length (request plus header width) as text, padded up to LENGTH_WIDTH characters
    private String lengthPrefix(String request) {
        // Example: a 100-character body gives 109, which is three digits, so the loop below
        // appends six copies of the padding string after the digits.
        String prefix = Long.toString(request.length() + LENGTH_WIDTH);
        int length = prefix.length();
        // Nine digits is the limit, so a body of 999999991 characters or more gives null and
        // signRequest stops.
        if (length > LENGTH_WIDTH) {
            return null;
        }
        if (length < LENGTH_WIDTH) {
            for (int i = 0; i < LENGTH_WIDTH - length; i++) {
                prefix = new StringBuilder().insert(0, prefix).append(XorStringHolder.unscramble("")).toString();
            }
        }
        return prefix;
    }

    /**
     * Body for state l: fixed fields, the ExecState constant itself, and encrypted text built from
     * appVersion and token.
     */
    private String buildLoginRequest() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(XorStringHolder.unscramble(""), Helpers.xorDecode(""));
            jSONObject.put(XorStringHolder.unscramble(""), Helpers.xorDecode(""));
            jSONObject.put(XorStringHolder.unscramble(""), ExecState.l);
            jSONObject.put(Helpers.xorDecode(""), XorStringHolder.unscramble(""));
            StringBuffer plainText = new StringBuffer().append(Helpers.xorDecode(""))
            .append(new StringBuilder().insert(0, XorStringHolder.unscramble("")).append(this.appVersion).append(Helpers.xorDecode("")).toString())
            .append(XorStringHolder.unscramble(""))
            .append(new StringBuilder().insert(0, Helpers.xorDecode("")).append(this.token).append(XorStringHolder.unscramble("")).toString())
            .append(Helpers.xorDecode(""));
            // The last argument passed to encrypt is false here, as in every builder in this
            // class.
            jSONObject.put(XorStringHolder.unscramble(""), CryptoUtil.encrypt(plainText.toString(), Helpers.xorDecode(""), XorStringHolder.unscramble(""), Helpers.xorDecode(""), false));
            return jSONObject.toString();
        } catch (JSONException e) {
            PririraLog.printStackTrace(e);
            return null;
        } catch (Exception e2) {
            PririraLog.printStackTrace(e2);
            return null;
        }
    }

    /**
     * Online body: unlike the offline builders, it stores execState.name() as a String rather than
     * the enum constant, and it encrypts the caller's request string together with the token.
     */
    private String buildRequestBody(ExecState execState, String request) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(XorStringHolder.unscramble(""), Helpers.xorDecode(""));
            jSONObject.put(XorStringHolder.unscramble(""), Helpers.xorDecode(""));
            jSONObject.put(XorStringHolder.unscramble(""), execState.name());
            jSONObject.put(Helpers.xorDecode(""), XorStringHolder.unscramble(""));
            StringBuffer plainText = new StringBuffer().append(Helpers.xorDecode(""))
            .append(new StringBuilder().insert(0, XorStringHolder.unscramble("")).append(request).append(Helpers.xorDecode("")).toString())
            .append(XorStringHolder.unscramble(""))
            .append(new StringBuilder().insert(0, Helpers.xorDecode("")).append(this.token).append(XorStringHolder.unscramble("")).toString());
            // Blank or null aliases are left out entirely, so the text has no alias segment at
            // all.
            if (!StringUtils.isBlank(this.alias)) {
                plainText.append(Helpers.xorDecode("")).append(new StringBuilder().insert(0, XorStringHolder.unscramble("")).append(this.alias).append(Helpers.xorDecode("")).toString());
            }
            plainText.append(XorStringHolder.unscramble(""));
            jSONObject.put(Helpers.xorDecode(""), CryptoUtil.encrypt(plainText.toString(), XorStringHolder.unscramble(""), Helpers.xorDecode(""), XorStringHolder.unscramble(""), false));
            return jSONObject.toString();
        } catch (JSONException e) {
            PririraLog.printStackTrace(e);
            return null;
        } catch (Exception e2) {
            PririraLog.printStackTrace(e2);
            return null;
        }
    }

    /**
     * z is true for state i and false for state e. It chooses which state constant is stored and
     * whether alias and extraInfo may be added.
     */
    private String buildPayload(boolean z) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(Helpers.xorDecode(""), XorStringHolder.unscramble(""));
            jSONObject.put(Helpers.xorDecode(""), XorStringHolder.unscramble(""));
            if (z) {
                jSONObject.put(Helpers.xorDecode(""), ExecState.i);
            } else {
                jSONObject.put(XorStringHolder.unscramble(""), ExecState.e);
            }
            jSONObject.put(Helpers.xorDecode(""), XorStringHolder.unscramble(""));
            // The encrypted text carries six fields in a fixed order: appVersion, sourceTag,
            // deviceId, userId, terminalType, token.
            StringBuffer plainText = new StringBuffer().append(Helpers.xorDecode(""))
            .append(new StringBuilder().insert(0, XorStringHolder.unscramble("")).append(this.appVersion).append(Helpers.xorDecode("")).toString())
            .append(XorStringHolder.unscramble(""))
            .append(new StringBuilder().insert(0, Helpers.xorDecode("")).append(this.sourceTag).append(XorStringHolder.unscramble("")).toString())
            .append(Helpers.xorDecode(""))
            .append(new StringBuilder().insert(0, XorStringHolder.unscramble("")).append(this.deviceId).append(Helpers.xorDecode("")).toString())
            .append(XorStringHolder.unscramble(""))
            .append(new StringBuilder().insert(0, Helpers.xorDecode("")).append(this.userId).append(XorStringHolder.unscramble("")).toString())
            .append(Helpers.xorDecode(""))
            .append(new StringBuilder().insert(0, XorStringHolder.unscramble("")).append(this.terminalType).append(Helpers.xorDecode("")).toString())
            .append(XorStringHolder.unscramble(""))
            .append(new StringBuilder().insert(0, Helpers.xorDecode("")).append(this.token).append(XorStringHolder.unscramble("")).toString());
            // Only state e (z false) can carry alias and extraInfo, and each is added only when
            // not blank.
            if (!z) {
                if (!StringUtils.isBlank(this.alias)) {
                    plainText.append(Helpers.xorDecode("")).append(new StringBuilder().insert(0, XorStringHolder.unscramble("")).append(this.alias).append(Helpers.xorDecode("")).toString());
                }
                if (!StringUtils.isBlank(this.extraInfo)) {
                    plainText.append(XorStringHolder.unscramble("")).append(new StringBuilder().insert(0, Helpers.xorDecode("")).append(this.extraInfo).append(XorStringHolder.unscramble("")).toString());
                }
            }
            plainText.append(Helpers.xorDecode(""));
            jSONObject.put(XorStringHolder.unscramble(""), CryptoUtil.encrypt(plainText.toString(), Helpers.xorDecode(""), XorStringHolder.unscramble(""), Helpers.xorDecode(""), false));
            return jSONObject.toString();
        } catch (JSONException e) {
            PririraLog.printStackTrace(e);
            return null;
        } catch (Exception e2) {
            PririraLog.printStackTrace(e2);
            return null;
        }
    }

    /**
     * Serves state a on the offline path. Its shape matches buildLoginRequest: appVersion and
     * token in the encrypted text.
     */
    private String buildOnlinePayload() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(Helpers.xorDecode(""), XorStringHolder.unscramble(""));
            jSONObject.put(Helpers.xorDecode(""), XorStringHolder.unscramble(""));
            jSONObject.put(Helpers.xorDecode(""), ExecState.a);
            jSONObject.put(XorStringHolder.unscramble(""), Helpers.xorDecode(""));
            StringBuffer plainText = new StringBuffer().append(XorStringHolder.unscramble(""))
            .append(new StringBuilder().insert(0, Helpers.xorDecode("")).append(this.appVersion).append(XorStringHolder.unscramble("")).toString())
            .append(Helpers.xorDecode(""))
            .append(new StringBuilder().insert(0, XorStringHolder.unscramble("")).append(this.token).append(Helpers.xorDecode("")).toString())
            .append(XorStringHolder.unscramble(""));
            jSONObject.put(Helpers.xorDecode(""), CryptoUtil.encrypt(plainText.toString(), XorStringHolder.unscramble(""), Helpers.xorDecode(""), XorStringHolder.unscramble(""), false));
            return jSONObject.toString();
        } catch (JSONException e) {
            PririraLog.printStackTrace(e);
            return null;
        } catch (Exception e2) {
            PririraLog.printStackTrace(e2);
            return null;
        }
    }

    /**
     * Always takes the offline path.
     */
    public String buildRequestWithDefaults(ExecState execState) {
        return buildRequest(execState, true);
    }
}
