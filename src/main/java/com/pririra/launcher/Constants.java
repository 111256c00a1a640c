/*
 * Gathers fixed values shared by the launcher: the shared-preference file name, the keys for
 * agreement confirmation and status, the server address taken from PririraConstants and a fixed
 * user id.
 */
package com.pririra.launcher;

/*
 *  Common to constant variables
 *
 */
public final class Constants {

    public static final String SHAREDPREFERENCE_PRIRIRA 						= "SHAREDPREFERENCE_PRIRIRA";
    public static final String KEY_AGREE_CONFIRM 	                        	= "KEY_AGREE_CONFIRM";

    public static final String KEY_AGREE_STATUS 	                        	= "KEY_AGREE_STATUS";

    public static final String PRIRIRA_ACCESS_SERVER = PririraConstants.PRIRIRA_PRODUCTION_SERVER;

    public static final String PRIRIRA_USER_ID = "sampleorg";
}
