/*
 * Orders ConfigInfo by account id in natural String order, and also holds a standalone static
 * string transform that the comparison does not use.
 */
package app.talsaren;

import java.util.Comparator;

public class ItemNameComparator implements Comparator<ConfigInfo> {
    @Override
    public int compare(ConfigInfo configInfo, ConfigInfo configInfo2) {
        // A null account id on the first argument throws NullPointerException.
        return configInfo.getAccountId().compareTo(configInfo2.getAccountId());
    }

    // XOR decoding from the end, alternating keys 0x50 and 1
    public static String xorTransform(String s) {
        // The last character always gets 0x50. For odd lengths the first character also gets 0x50,
        // and for even lengths it gets 1.
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (s.charAt(i) ^ 0x50);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            chars[next] = (char) (s.charAt(next) ^ 1);
            i = next - 1;
        }
        return new String(chars);
    }
}
