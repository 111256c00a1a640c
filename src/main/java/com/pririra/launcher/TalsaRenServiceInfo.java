/*
 * Holds one service code and a matching label string. setServiceCode stores the code and, for each
 * of the five known codes, sets the label through one of two string helpers; getServiceString then
 * returns it. The static xorDecode masks characters with two alternating constant keys.
 */
package com.pririra.launcher;

import app.talsaren.ItemNameComparator;
import app.talsaren.XorStringHolderAlt;

public class TalsaRenServiceInfo {


    public static final int CQSERVICE_CODE_VDL_AP               = 1000;
    public static final int CQSERVICE_CODE_IPP                  = 2000;
    public static final int CQSERVICE_CODE_IPE                  = 3000;
    public static final int CQSERVICE_CODE_VV                   = 4000;
    public static final int CQSERVICE_CODE_WV                   = 5000;


    public int                  serviceCode;
    public String               serviceString;

    public int getServiceCode() {
        return serviceCode;
    }

    public String getServiceString() {

        return serviceString;
    }

    /**
     * A code other than the five constants matches no case, so serviceString keeps its previous
     * value, which is null on a new object unless the field was assigned directly.
     */
    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;

        switch ( this.serviceCode )
        {
            case CQSERVICE_CODE_VDL_AP:
                serviceString = ItemNameComparator.xorTransform("");
                break;

            case CQSERVICE_CODE_IPP:
                serviceString = XorStringHolderAlt.unscrambleAlt("");
                break;

            case CQSERVICE_CODE_IPE:
                serviceString = ItemNameComparator.xorTransform("");
                break;

            case CQSERVICE_CODE_VV:
                serviceString = XorStringHolderAlt.unscrambleAlt("");
                break;

            case CQSERVICE_CODE_WV:
                serviceString = ItemNameComparator.xorTransform("");
                break;
        }
    }

    //Static Decode func: XORs characters from the end, alternating two keys
    public static String xorDecode( String input   )
    {
        // The result has the same length as the input; a null input throws NullPointerException at
        // input.length().
        char[] chars = new char[ input.length() ];

        // Walks backwards from the last character. For length 5, indexes 4, 2 and 0 use XCYCLE0
        // and 3 and 1 use XCYCLE1, so the key depends on the distance from the end, not from the
        // start.
        for (int z=input.length()-1; z >= 0; --z ) {
            chars[z] = (char)(input.charAt(z) ^ XCYCLE0);
            // This second decrement moves to the next pair; on an odd-length input it drops below
            // zero and the loop stops before reading index -1.
            if ( --z < 0 ) break;
            chars[z] = (char)(input.charAt(z) ^ XCYCLE1);
        }

        return new String( chars );
    }
    /**
     * XOR with the same key twice restores a character, so applying this method twice returns the
     * original string.
     */
    private static final char XCYCLE0 = 0x47;
    private static final char XCYCLE1 = 0x74;
}
