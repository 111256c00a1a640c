/*
 * Defines the server addresses, sender id and broadcast action names, each produced at class load
 * by one of two string helpers. It also defines the integer result codes reported by registration,
 * payload handling, push and device checks. Zero and one are the neutral results. All other codes
 * are negative, roughly grouped by hundreds and tens as the section comments show.
 */
package com.pririra.launcher;

import app.talsaren.ItemNameComparator;
import app.talsaren.StringUtils;

public final class PririraConstants {
    /**
     * Both addresses are fixed at class initialization, and Constants uses the production one as
     * its access server.
     */
    public static final String PRIRIRA_PRODUCTION_SERVER = ItemNameComparator.xorTransform("");
    public static final String PRIRIRA_DEVELOPMENT_SERVER = StringUtils.xorDecode("");

    public static final String PRIRIRA_SENDER_ID = ItemNameComparator.xorTransform("");

    /**
     * Action names for the token broadcast, push registration and push update; the sender and the
     * receiver of such an intent must use the same value for it to match.
     */
    public static final String PRIRIRA_ACTION_BROADCAST_TOKEN = StringUtils.xorDecode("");
    public static final String PRIRIRA_ACTION_PUSH_REGISTRATION = ItemNameComparator.xorTransform("");
    public static final String PRIRIRA_ACTION_PUSH_UPDATE = StringUtils.xorDecode("");

    // 초기화
    public static final int PRIRIRA_RESULT_CODE_NONE = 0;
    /**
     * Every result code in this class has a distinct value, so callers can switch on them
     * directly; a new code needs a number not used here yet.
     */
    public static final int PRIRIRA_RESULT_CODE_OTHER_PAYLOAD = 1;

    // 가입 & 등록-101번대
    public static final int PRIRIRA_RESULT_CODE_SERVICE_FAIL = -101;
    public static final int PRIRIRA_RESULT_CODE_REGISTRATION_FAIL = -102;
    public static final int PRIRIRA_RESULT_CODE_NOT_FOUND_USER = -104;
    public static final int PRIRIRA_RESULT_CODE_STOP_SERVICE = -105;
    public static final int PRIRIRA_RESULT_CODE_RESET_LAUNCHER_DATA = -106;
    public static final int PRIRIRA_RESULT_CODE_CANNOT_REGISTRATION = -107;

    public static final int PRIRIRA_RESULT_CODE_NETWORK = -201;
    public static final int PRIRIRA_RESULT_CODE_INVALID_LAUNCHERID = -206;
    public static final int PRIRIRA_RESULT_CODE_NO_MDN = -207;
    public static final int PRIRIRA_RESULT_CODE_INVALID_MDN = -208;
    public static final int PRIRIRA_RESULT_CODE_INVALID_OS = -209;

    // 페이로드의 코드-210번대
    public static final int PRIRIRA_RESULT_CODE_CANNOT_FILE_INIT = -211; //파일 초기화 실패
    public static final int PRIRIRA_RESULT_CODE_INVALID_PAYLOAD_DEST = -212;
    public static final int PRIRIRA_RESULT_CODE_ACK_FAIL = -213;
    public static final int PRIRIRA_RESULT_CODE_BAD_PARAM = -214;
    /**
     * These two parameter codes are -231 and -232 though listed with the -210 payload codes, while
     * -230 and -241 to -243 nearby mean device problems, so read the number rather than the
     * position.
     */
    public static final int PRIRIRA_RESULT_CODE_BAD_PARAM_LAUNCHER_ID = -231;
    public static final int PRIRIRA_RESULT_CODE_BAD_PARAM_SENDER_ID = -232;
    public static final int PRIRIRA_RESULT_CODE_VALID_CHECK_FAIL = -215;
    public static final int PRIRIRA_RESULT_CODE_INVALID_PAYLOAD_VERSION = -216;
    public static final int PRIRIRA_RESULT_CODE_INVALID_PAYLOAD_DATA = -217;

    // 구글 계정 연동-219번대
    public static final int PRIRIRA_RESULT_CODE_GOOGLE_UNREGISTERED = -218;
    public static final int PRIRIRA_RESULT_CODE_GOOGLE_REGISTRATION_ERROR = -219;

    // 기타
    public static final int PRIRIRA_RESULT_CODE_UNKNOWN = -220;

    // Device 정보 이상-230번대
    public static final int PRIRIRA_RESULT_CODE_ROOTING_DEVICE = -230;

    public static final int PRIRIRA_RESULT_CODE_INVALID_DEVICE_INFO = -241;
    public static final int PRIRIRA_RESULT_CODE_DEVICE_HAS_HARDWARE_KEYBOARD = -242;
    public static final int PRIRIRA_RESULT_CODE_NO_SUPPORT_OS_VERSION = -243;

    /**
     * -240 lies between the -230 device code and the -241 to -243 group, yet it reports a push
     * update rather than a device problem.
     */
    public static final int PRIRIRA_RESULT_CODE_PUSH_UPDATE = -240;

    // 권한 오류 내역 - 300
    public static final int PRIRIRA_RESULT_CODE_DENIED_READ_PHONE_STATE = -300;
}
