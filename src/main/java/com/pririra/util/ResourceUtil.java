/*
 * Looks up resource ids by name in the app's own package and returns 0 when the lookup throws;
 * unscramble XORs each character with 0x7c and 0x49 in turn.
 */
package com.pririra.util;

import android.content.Context;

public class ResourceUtil {
	
	public static int getIdentifier(Context context, String name, String defType){
		try{
			return context.getResources().getIdentifier(name, defType, context.getPackageName());
		}
		catch(Exception e){
			// ignore all exception. no resource means zero.
			PririraLog.printStackTrace(e);
			return 0;
		}
	}

    public static String unscramble(String s)
    {
        String val = s;
        char charVal[] = new char[val.length()];
        boolean toggle = true;

        // Keys alternate from the last character, so which key the first character gets depends on
        // whether the length is odd or even; running it twice gives back the input.
        for (int i = val.length() - 1; i >= 0; i--)
        {
            if(toggle == true)
                charVal[i] = (char) (val.charAt(i)^0x7c);
            else{
                charVal[i] = (char) (val.charAt(i)^0x49);
            }

            toggle = !toggle;
        }
        val = new String(charVal);
        return val;
    }
}
