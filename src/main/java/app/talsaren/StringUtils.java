/*
 * Static string helpers: blank tests, null-tolerant equality, splitting and joining, padding and
 * cutting by characters, display width or default-charset bytes, and lenient number parsing that
 * returns a caller default instead of throwing. A few methods form the core that the others call.
 * isBlank and isNotBlank guard most entry points, and equalsWithOptions backs every equality
 * helper. substringOrDefault gives bounds-checked slicing to chunk, parseInt, parseLong and
 * substringBytes, while tokenize and splitTrimmed feed the fixed-size split methods. Separators,
 * suffixes and patterns are strings returned by Helpers.xorDecode and TextStyle.decodeXor calls,
 * and the class keeps no fields, so no call depends on an earlier one.
 */
package app.talsaren;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Silences the lint warning for the default-locale toLowerCase calls in capitalizeWords and
 * indexOfIgnoreCase.
 */
@SuppressLint("DefaultLocale")
public class StringUtils {
    /**
     * Null or blank gives false; otherwise the trimmed text goes to Boolean.parseBoolean, so "
     * TRUE " gives true and "yes" gives false.
     */
    public static boolean parseBoolean(final String value) {
        if (isBlank(value)) {
            return false;
        }
        return Boolean.parseBoolean(value.trim());
    }
    
    /**
     * Keeps only ASCII letters and digits, as tested by the int overloads below, so "a-1 é"
     * becomes "a1". Null or whitespace-only input sets n to zero and returns "".
     */
    public static String stripNonAlphanumeric(final String s) {
        final int n = isBlank(s) ? 0 : s.length();
        String string = "";
        for (int i = 0; i < n; ++i) {
            final char ch = s.charAt(i);
            if (isLetter(ch) || isDigit(ch)) {
                string = string + ch;
            }
        }
        return nullToEmpty(string);
    }
    
    /**
     * Parses the first regex match of one helper pattern; if there is none, parses the first match
     * of a second pattern with a helper suffix appended. Blank input or no match gives 0.0, but a
     * match that Double.parseDouble rejects throws NumberFormatException instead of falling back.
     */
    public static double parseDouble(final String s) {
        if (isBlank(s)) {
            return 0.0;
        }
        final String firstMatch = findFirstMatch(s, Helpers.xorDecode(""));
        if (!isBlank(firstMatch)) {
            return Double.parseDouble(firstMatch);
        }
        final String firstMatch2 = findFirstMatch(s, TextStyle.decodeXor(""));
        if (!isBlank(firstMatch2)) {
            return Double.parseDouble(firstMatch2 + Helpers.xorDecode(""));
        }
        return 0.0;
    }
    
    /**
     * True for null, empty or whitespace-only text, where whitespace is what String.trim removes
     * (chars up to U+0020); isNotBlank is its exact negation.
     */
    public static boolean isBlank(final String s) {
        return s == null || s.equals("") || s.trim().equals("");
    }
    
    /**
     * Console demo that splits one sample with tokenize and with splitTrimmed and prints each
     * piece between helper strings, so the two splitting rules can be compared.
     */
    public static void main(final String[] array) {
        final String sample = TextStyle.decodeXor("");
        System.out.println(Helpers.xorDecode(""));
        final String[] tokenize = tokenize(sample, TextStyle.decodeXor(""));
        for (int i = 0; i < tokenize.length; ++i) {
            System.out.println(Helpers.xorDecode("") + tokenize[i] + TextStyle.decodeXor(""));
        }
        System.out.println(Helpers.xorDecode(""));
        final String[] splitTrimmed = splitTrimmed(sample, TextStyle.decodeXor(""));
        for (int j = 0; j < splitTrimmed.length; ++j) {
            System.out.println(Helpers.xorDecode("") + splitTrimmed[j] + TextStyle.decodeXor(""));
        }
    }
    
    /**
     * Because equalsIgnoreCase treats any null as unequal, this returns true whenever either side
     * is null.
     */
    public static boolean notEqualsIgnoreCase(final String s, final String s2) {
        return !equalsWithOptions(s, s2, false, true, true);
    }
    
    /**
     * When s is longer than n, keeps n - 1 chars and appends a helper suffix, so "abcdefg" with n
     * = 5 keeps "abcd". n must be at least 1 in that case, since substring(0, -1) throws.
     */
    public static String truncate(final String s, final int n) {
        if (s == null) {
            return "";
        }
        if (s.length() > n) {
            return s.substring(0, n - 1) + Helpers.xorDecode("");
        }
        return s;
    }
    
    /**
     * Strips the prefix repeatedly but only while the text stays longer than it, so one copy can
     * remain: "ababab" with "ab" gives "ab", not "". Null or empty arguments return text
     * unchanged.
     */
    public static String removeRepeatedPrefix(String text, final String prefix) {
        if (text == null || text.length() <= 0 || prefix == null || prefix.length() <= 0) {
            return text;
        }
        while (text.length() > prefix.length() && text.startsWith(prefix)) {
            if (text.length() > prefix.length()) {
                text = text.substring(prefix.length());
            }
        }
        return text;
    }
    
    /**
     * Wraps each element between two helper strings, then cuts the last char of the whole result;
     * Math.max keeps the end index at 0 when the array is empty.
     */
    public static String joinWithSeparator(final String[] array) {
        String string = "";
        for (int i = 0; i < array.length; ++i) {
            string += TextStyle.decodeXor("") + array[i] + Helpers.xorDecode("");
        }
        return string.substring(0, Math.max(string.length() - 1, 0));
    }
    
    /**
     * The byte budget is n * 2 in the platform default charset. Over budget, chars are added until
     * the running count reaches or passes it, so the last char may overshoot, and then a suffix is
     * appended; with UTF-8, "abcdef" and n = 2 keep "abcd".
     */
    public static String truncateToBytes(final String s, final int n) {
        if (s.getBytes().length > n * 2) {
            String string = "";
            int length = 0;
            for (int i = 0; i < s.length(); ++i) {
                string += s.substring(i, i + 1);
                length += s.substring(i, i + 1).getBytes().length;
                if (length >= n * 2) {
                    break;
                }
            }
            return string + Helpers.xorDecode("");
        }
        return s;
    }
    
    /**
     * Stops at the first char whose width would exceed n: n = 3 over "ab中c" keeps "ab", because 中
     * would bring the width to 4. The suffix is added only when chars were cut and is not counted
     * against n. Blank s or n <= 0 returns "".
     */
    public static String truncateByWidth(final String s, final int n) {
        if (!isNotBlank(s)) {
            return "";
        }
        if (n <= 0) {
            return "";
        }
        final StringBuffer sb = new StringBuffer();
        final char[] charArray = s.toCharArray();
        int n2 = 0;
        for (int i = 0; i < charArray.length; ++i) {
            // ASCII characters count as width 1, everything else as width 2
            final int n3 = (charArray[i] < '\u0080') ? 1 : 2;
            // Breaking instead of skipping keeps the result a prefix of s, even when a later
            // narrower char would still fit.
            if (n2 + n3 <= n) {
                sb.append(charArray[i]);
                n2 += n3;
            }
            else {
                break;
            }
        }
        if (sb.length() < s.length()) {
            sb.append(Helpers.xorDecode(""));
        }
        return sb.toString();
    }
    
    /**
     * With nullsEqual false, any null gives false; with it true, two nulls are equal and a single
     * null is not. Only two non-null strings reach the trim and case steps, so (" Ab", "ab ",
     * false, true, true) gives true.
     */
    public static boolean equalsWithOptions(String s, String s2, final boolean nullsEqual, final boolean trim, final boolean ignoreCase) {
        if (!nullsEqual) {
            if (s == null || s2 == null) {
                return false;
            }
        }
        else {
            if (s == null && s2 == null) {
                return true;
            }
            if (s == null && s2 != null) {
                return false;
            }
            if (s != null && s2 == null) {
                return false;
            }
        }
        if (s == null) {
            s = "";
        }
        if (s2 == null) {
            s2 = "";
        }
        if (trim) {
            s = s.trim();
            s2 = s2.trim();
        }
        if (ignoreCase) {
            return s.equalsIgnoreCase(s2);
        }
        return s.equals(s2);
    }
    
    /**
     * Removes the last n chars, and ("abc", 5) gives "". s must be non-null and n non-negative, or
     * substring throws.
     */
    public static String dropLast(final String s, final int n) {
        final int n2 = s.length() - n;
        if (n2 < 0) {
            return "";
        }
        return s.substring(0, n2);
    }
    
    /**
     * Widens to int so the char and int overloads share one ASCII range test.
     */
    public static boolean isLetter(final char c) {
        return isLetter((int) c);
    }
    
    public static boolean isDigit(final char c) {
        return isDigit((int) c);
    }
    
    /**
     * Compiles s2 as a regex on each call and returns the first matched text, or null when s is
     * blank or nothing matches. An invalid pattern throws PatternSyntaxException.
     */
    public static String findFirstMatch(final String s, final String s2) {
        if (!isBlank(s)) {
            final Matcher matcher = Pattern.compile(s2).matcher(s);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }
    
    /**
     * Replaces literal, non-overlapping matches from left to right, so "aaa" with "aa" replaced by
     * "x" gives "xa". Blank s gives "" even if it held spaces, an empty s2 returns s, and a null
     * replacement deletes each match.
     */
    public static String replaceAll(final String s, final String s2, String s3) {
        if (s == null || s.trim().equals("")) {
            return "";
        }
        if (s2 == null || s2.equals("")) {
            return s;
        }
        if (s3 == null) {
            s3 = "";
        }
        final StringBuffer sb = new StringBuffer();
        int indexOf = 0;
        for (int n = s.indexOf(s2, indexOf); n >= 0; n = s.indexOf(s2, indexOf)) {
            sb.append(s.substring(indexOf, n));
            sb.append(s3);
            indexOf = n + s2.length();
        }
        // indexOf never passes s.length() here, so the text after the last match is always
        // appended, possibly as "".
        if (indexOf <= s.length()) {
            sb.append(s.substring(indexOf, s.length()));
        }
        return sb.toString();
    }
    
    /**
     * Lower-cases the text before capitalizeWords, which joins tokens with nothing between them,
     * so delimiter characters vanish from the result.
     */
    public static String toCamelCase(final String s) {
        if (s == null || s.trim().equals("")) {
            return "";
        }
        return capitalizeWords(s, false);
    }
    
    /**
     * Trims, optionally lower-cases, then splits on the helper delimiter set and upper-cases each
     * token's first char. StringTokenizer does not return delimiters by default, so they are
     * dropped; keepCase true leaves the rest of each token as given.
     */
    public static String capitalizeWords(final String s, final boolean keepCase) {
        if (s == null || s.trim().equals("")) {
            return "";
        }
        String s2 = s.trim();
        if (!keepCase) {
            s2 = s2.toLowerCase();
        }
        final StringBuilder sb = new StringBuilder(s2.length());
        final StringTokenizer stringTokenizer = new StringTokenizer(s2, Helpers.xorDecode(""));
        while (stringTokenizer.hasMoreTokens()) {
            final String nextToken = stringTokenizer.nextToken();
            // StringTokenizer never yields an empty token, so charAt(0) always exists.
            sb.append(Character.toUpperCase(nextToken.charAt(0)));
            if (nextToken.length() > 1) {
                sb.append(nextToken.substring(1));
            }
        }
        return sb.toString();
    }
    
    /**
     * Always returns exactly n slots and pads with "" when tokens run out. Extra tokens are glued
     * onto the last slot with no separator, so tokens a, b, c, d with n = 2 give ["a", "bcd"].
     */
    public static String[] splitFixed(final String s, final String s2, final int n) {
        if (n <= 0) {
            return new String[0];
        }
        final String[] tokenize = tokenize(s, s2);
        final String[] array = new String[n];
        int n2 = 0;
        for (int i = 0; i < n; ++i) {
            if (n2 >= tokenize.length) {
                array[i] = "";
            }
            else {
                array[i] = tokenize[n2++];
            }
        }
        // remaining tokens are appended to the last slot
        while (n2 < tokenize.length) {
            array[array.length - 1] += tokenize[n2++];
        }
        return array;
    }
    
    /**
     * Appends a helper separator after each element, then cuts the final char; an empty array
     * gives "" through the Math.max guard.
     */
    public static String join(final String[] array) {
        String string = "";
        for (int i = 0; i < array.length; ++i) {
            string = string + array[i] + TextStyle.decodeXor("");
        }
        return string.substring(0, Math.max(string.length() - 1, 0));
    }
    
    /**
     * True for blank input, or when the trimmed text equals one helper string regardless of case.
     */
    public static boolean isEmptyOrSentinel(final String s) {
        return isBlank(s) || s.trim().equalsIgnoreCase(TextStyle.decodeXor(""));
    }
    
    /**
     * Formats s with a DecimalFormat built from a helper pattern; any input Long.parseLong
     * rejects, null included, throws NumberFormatException.
     */
    public static String formatWithGrouping(final String s) {
        return new DecimalFormat(TextStyle.decodeXor("")).format(Long.parseLong(s));
    }
    
    /**
     * Unlike tokenize, splits on the whole trimmed separator, keeps empty fields and trims each
     * piece, so "a, ,b," with "," gives ["a", "", "b", ""]. Blank s gives an empty array. A blank
     * separator, or one absent from s, returns s untrimmed as the only element.
     */
    public static String[] splitTrimmed(final String s, final String s2) {
        if (isBlank(s)) {
            return new String[0];
        }
        if (isBlank(s2) || s.indexOf(s2.trim()) == -1) {
            return new String[] { s };
        }
        final String trim = s.trim();
        final String trim2 = s2.trim();
        final ArrayList<String> list = new ArrayList<String>();
        int indexOf = 0;
        // trim2 is non-empty here, because blank separators returned above, so each match moves
        // indexOf forward and the loop ends.
        for (int n = trim.indexOf(trim2, 0); n >= 0; n = trim.indexOf(trim2, indexOf)) {
            final String substring = trim.substring(indexOf, n);
            indexOf = n + trim2.length();
            list.add(nullToEmpty(substring).trim());
        }
        if (indexOf <= trim.length()) {
            list.add(nullToEmpty(trim.substring(indexOf, trim.length())).trim());
        }
        final String[] array = new String[list.size()];
        for (int i = 0; i < array.length; ++i) {
            array[i] = list.get(i);
        }
        return array;
    }
    
    /**
     * Puts the helper separator only between elements, so no trailing cut is needed; both null and
     * an empty array give "".
     */
    public static String joinInts(final int[] array) {
        if (array == null) {
            return "";
        }
        String string = "";
        for (int i = 0; i < array.length; ++i) {
            string = string + array[i];
            if (i < array.length - 1) {
                string += TextStyle.decodeXor("");
            }
        }
        return string;
    }
    
    /**
     * Returns exactly n2 slices of width n, where n is raised to at least 1. Slices past the end
     * are "", so ("abcde", 2, 4) gives ["ab", "cd", "e", ""]. A null s yields all "" because its
     * length counts as 0 and substringOrDefault falls back.
     */
    public static String[] chunk(final String s, int n, final int n2) {
        if (n <= 0) {
            n = 1;
        }
        if (n2 <= 0) {
            return new String[0];
        }
        final String[] array = new String[n2];
        for (int i = 0; i < array.length; ++i) {
            array[i] = substringOrDefault(s, i * n, Math.min((i + 1) * n, nullToEmpty(s).length()), "");
        }
        return array;
    }
    
    /**
     * Returns the suffix from n, or s2 when s is null or n is outside 0..length; n equal to the
     * length gives "".
     */
    public static String substringFrom(final String s, final int n, final String s2) {
        if (s == null || n < 0 || n > s.length()) {
            return s2;
        }
        try {
            return s.substring(n);
        }
        catch (Exception ex) {
            return s2;
        }
    }
    
    /**
     * Built on splitTrimmed, and surplus fields beyond n are dropped rather than merged, so
     * "a,b,c" split on "," with n = 2 gives ["a", "b"].
     */
    public static String[] splitPadded(final String s, final String s2, final int n) {
        if (n <= 0) {
            return new String[0];
        }
        final String[] splitTrimmed = splitTrimmed(s, s2);
        final String[] array = new String[n];
        int n2 = 0;
        for (int i = 0; i < n; ++i) {
            if (n2 >= splitTrimmed.length) {
                array[i] = "";
            }
            else {
                array[i] = splitTrimmed[n2++];
            }
        }
        return array;
    }
    
    /**
     * Both indices must lie in 0..length or s2 is returned. An end before the start passes these
     * checks, and the catch then returns s2 as well.
     */
    public static String substringOrDefault(final String s, final int n, final int n2, final String s2) {
        if (s == null || n < 0 || n > s.length()) {
            return s2;
        }
        if (n2 < 0 || n2 > s.length()) {
            return s2;
        }
        try {
            return s.substring(n, n2);
        }
        catch (Exception ex) {
            return s2;
        }
    }
    
    /**
     * Splits on any char of s2, trims each token and skips blank ones. Blank s gives an empty
     * list, and a null s2 returns s untrimmed as the only element.
     */
    public static List<String> splitNonBlank(final String s, final String s2) {
        if (isBlank(s)) {
            return new ArrayList<String>(0);
        }
        final ArrayList<String> list = new ArrayList<String>();
        if (s2 == null) {
            list.add(s);
            return list;
        }
        final StringTokenizer stringTokenizer = new StringTokenizer(s, s2);
        List<String> list2 = new ArrayList<String>();
        try {
            while (stringTokenizer.hasMoreElements()) {
                final String nextToken = stringTokenizer.nextToken();
                if (isNotBlank(nextToken)) {
                    list2.add(nextToken.trim());
                }
            }
        }
        catch (Exception ex) {
            // Any exception discards partial results and returns an empty list.
            list2 = new ArrayList<String>(0);
        }
        return list2;
    }
    
    /**
     * Shorter text is right-padded with c up to n. Longer text is cut to n when cut is set;
     * otherwise it throws IllegalArgumentException if throwIfLonger is set, else it is returned
     * whole. cut takes precedence, null counts as "", and trimming happens before measuring, so
     * "ab", n = 4, c = '0' gives "ab00".
     */
    public static String fitToLength(String s, final int n, final char c, final boolean trim, final boolean throwIfLonger, final boolean cut) {
        if (s == null) {
            s = "";
        }
        if (trim) {
            s = s.trim();
        }
        if (s.length() >= n) {
            if (cut) {
                if (s.length() != n) {
                    s = s.substring(0, n);
                }
            }
            else if (throwIfLonger && s.length() > n) {
                throw new IllegalArgumentException(TextStyle.decodeXor("") + n + Helpers.xorDecode("") + s.length());
            }
        }
        else {
            final StringBuffer sb = new StringBuffer(n);
            sb.append(s);
            while (sb.length() < n) {
                sb.append(c);
            }
            s = sb.toString();
        }
        if (s != null) {
            return s;
        }
        return "";
    }
    
    /**
     * Every char of s2 is a delimiter, so runs of delimiters make no empty tokens and tokens keep
     * their spaces: "a,,b" with "," gives ["a", "b"]. A whitespace-only s2 counts as blank and
     * returns s whole, and any exception yields an empty array instead of a partial one.
     */
    public static String[] tokenize(final String s, final String s2) {
        if (s == null || s.trim().equals("")) {
            return new String[0];
        }
        if (s2 == null || s2.trim().equals("")) {
            return new String[] { s };
        }
        final StringTokenizer stringTokenizer = new StringTokenizer(s, s2);
        final ArrayList<String> list = new ArrayList<String>();
        String[] array;
        try {
            while (stringTokenizer.hasMoreElements()) {
                list.add(stringTokenizer.nextToken());
            }
            array = new String[list.size()];
            for (int i = 0; i < array.length; ++i) {
                array[i] = list.get(i);
            }
        }
        catch (Exception ex) {
            array = new String[0];
        }
        return array;
    }
    
    /**
     * Returns the first non-blank argument as passed, untrimmed, or "" when all are blank or none
     * are given.
     */
    public static String firstNonBlank(final String... array) {
        String s = null;
        if (array == null || array.length <= 0) {
            return "";
        }
        for (final String s2 : array) {
            if (isNotBlank(s2)) {
                s = s2;
                break;
            }
        }
        if (isNotBlank(s)) {
            return s;
        }
        return "";
    }
    
    public static boolean isNotBlank(final String s) {
        return s != null && !s.equals("") && !s.trim().equals("");
    }
    
    public static String trimSafe(final String s) {
        if (s == null) {
            return "";
        }
        return s.trim();
    }
    
    /**
     * Returns c for null s or for any index outside 0..length-1.
     */
    public static char charAtOrDefault(final String s, final int n, final char c) {
        if (s == null) {
            return c;
        }
        if (n >= 0 && n < s.length()) {
            return s.charAt(n);
        }
        return c;
    }
    
    /**
     * Mode n sets how each '\n' is written: 0 and 2 each emit one helper string, and 1 emits two
     * in a row. Every other char is copied, and any other mode returns "". A null s throws inside
     * the try, which prints the stack trace and returns "".
     */
    public static String replaceNewlines(final String s, final int n) {
        try {
            final int length = s.length();
            final StringBuffer sb = new StringBuffer(length);
            if (n == 0) {
                for (int i = 0; i <= length - 1; ++i) {
                    if (s.charAt(i) != '\n') {
                        sb.append(s.charAt(i));
                    }
                    else {
                        sb.append(TextStyle.decodeXor(""));
                    }
                }
            }
            if (n == 1) {
                for (int j = 0; j <= length - 1; ++j) {
                    if (s.charAt(j) != '\n') {
                        sb.append(s.charAt(j));
                    }
                    else {
                        sb.append(Helpers.xorDecode(""));
                        sb.append(TextStyle.decodeXor(""));
                    }
                }
            }
            if (n == 2) {
                for (int k = 0; k <= length - 1; ++k) {
                    if (s.charAt(k) != '\n') {
                        sb.append(s.charAt(k));
                    }
                    else {
                        sb.append(Helpers.xorDecode(""));
                    }
                }
            }
            return sb.toString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
    
    /**
     * Starts from the char range [n, n + n2) and moves the end back one char at a time until the
     * default-charset byte length is at most n2, so n2 is both a char count and a byte budget.
     * With UTF-8, "中文字", n = 0 and n2 = 3 go from 9 bytes to 6 to "中" at 3. Null s or negative n
     * returns s, and n past the length returns "".
     */
    public static String substringBytes(final String s, final int n, final int n2) {
        if (s == null || n < 0) {
            return s;
        }
        if (n > s.length()) {
            return "";
        }
        int n3 = Math.min(n + n2, s.length());
        String s2 = substringOrDefault(s, n, n3, s);
        while (s2 != null && s2.getBytes().length > n2) {
            --n3;
            s2 = substringOrDefault(s, n, n3, s);
        }
        return s2;
    }
    
    /**
     * Any null, even two nulls, is unequal; otherwise compares trimmed text ignoring case.
     */
    public static boolean equalsIgnoreCase(final String s, final String s2) {
        return equalsWithOptions(s, s2, false, true, true);
    }
    
    /**
     * Searches from n, with a negative n treated as 0, and returns the smallest match index of any
     * non-blank needle. It returns -1 when nothing matches, s or the array is null or empty, or n
     * is at or past the end.
     */
    public static int indexOfAny(final String s, final String[] array, int n) {
        if (s == null || array == null || array.length <= 0 || n >= s.length()) {
            return -1;
        }
        if (n < 0) {
            n = 0;
        }
        final int[] array2 = new int[array.length];
        int n2 = 0;
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == null || array[i].trim().equals("")) {
                array2[i] = -1;
            }
            else {
                array2[i] = s.indexOf(array[i], n);
            }
            // prefer the earliest match; on a tie prefer the longer needle
            if (array2[n2] == -1 || (array2[i] >= 0 && array2[i] <= array2[n2] && (array2[i] != array2[n2] || array[i].length() > array[n2].length()))) {
                n2 = i;
            }
        }
        return array2[n2];
    }
    
    /**
     * Lenient parse: blank input, or anything Integer.parseInt rejects (overflow included), gives
     * defaultValue. With dropFraction, text from the first '.' is cut, and a leading '.' swaps the
     * string for a helper fallback. Leading zeros are stripped before parsing, so ("007.9", -1,
     * true) goes to "007", then "7", then 7.
     */
    public static int parseInt(String s, final int defaultValue, final boolean dropFraction) {
        if (isBlank(s)) {
            return defaultValue;
        }
        try {
            if (dropFraction) {
                // drop the fractional part
                final int index = s.indexOf('.');
                if (index == 0) {
                    s = TextStyle.decodeXor("");
                }
                else if (index > 0) {
                    s = substringOrDefault(s, 0, index, Helpers.xorDecode(""));
                }
            }
            final String trimmed = trimLeadingChar(s.trim(), '0');
            // trimLeadingChar returns null for an all-zero string like "000", and isBlank swaps
            // that for a helper fallback.
            return Integer.parseInt(isBlank(trimmed) ? TextStyle.decodeXor("") : trimmed);
        }
        catch (Exception ex) {
            return defaultValue;
        }
    }
    
    /**
     * The fraction is kept, so "3.5" fails Integer.parseInt and gives defaultValue.
     */
    public static int parseIntOrDefault(final String s, final int defaultValue) {
        return parseInt(s, defaultValue, false);
    }
    
    /**
     * Returns the text from the first char that differs from c. Null or empty input comes back as
     * is, while a string made only of c returns null, not "", so callers check the result with
     * isBlank.
     */
    public static String trimLeadingChar(final String s, final char c) {
        if (s == null || s.length() <= 0) {
            return s;
        }
        int index = -1;
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) != c) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return null;
        }
        return s.substring(index);
    }
    
    /**
     * ASCII '0' to '9' (48 to 57) only.
     */
    public static boolean isDigit(final int n) {
        return n >= 48 && n <= 57;
    }
    
    /**
     * ASCII 'A' to 'Z' (65 to 90) and 'a' to 'z' (97 to 122) only, written as exclusive bounds.
     */
    public static boolean isLetter(final int n) {
        return (n > 64 && n < 91) || (n > 96 && n < 123);
    }
    
    /**
     * Uses the same zero stripping as parseInt but has no fraction option; "0.5" becomes ".5",
     * which Float.parseFloat still reads.
     */
    public static float parseFloatOrDefault(final String s, final float defaultValue) {
        if (isBlank(s)) {
            return defaultValue;
        }
        try {
            final String trimmed = trimLeadingChar(s.trim(), '0');
            return Float.parseFloat(isBlank(trimmed) ? Helpers.xorDecode("") : trimmed);
        }
        catch (Exception ex) {
            return defaultValue;
        }
    }
    
    /**
     * Counts bytes in the platform default charset, and whitespace-only text counts as 0 because
     * isBlank catches it.
     */
    public static int byteLength(final String s) {
        return isBlank(s) ? 0 : s.getBytes().length;
    }
    
    /**
     * Trims, in place, every public non-final field visible through getFields (inherited and
     * static ones included) whose value is a String, then returns obj itself. Any reflection
     * failure prints a stack trace and returns null, possibly after some fields were already
     * trimmed.
     */
    public static Object trimStringFields(final Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            final Field[] fields = obj.getClass().getFields();
            for (int i = 0; i < fields.length; ++i) {
                final Object value = fields[i].get(obj);
                if (value instanceof String && !Modifier.isFinal(fields[i].getModifiers())) {
                    fields[i].set(obj, ((String)value).trim());
                }
            }
            return obj;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public static double parseDoubleOrDefault(final String s, final double defaultValue) {
        if (isBlank(s)) {
            return defaultValue;
        }
        try {
            final String trimmed = trimLeadingChar(s.trim(), '0');
            // An all-zero input such as " 000 " becomes null after stripping, so the helper
            // fallback is parsed instead.
            return Double.parseDouble(isBlank(trimmed) ? TextStyle.decodeXor("") : trimmed);
        }
        catch (Exception ex) {
            return defaultValue;
        }
    }
    
    public static boolean notEqualsWithOptions(final String s, final String s2, final boolean nullsEqual, final boolean trim, final boolean ignoreCase) {
        return !equalsWithOptions(s, s2, nullsEqual, trim, ignoreCase);
    }
    
    /**
     * Lower-cases both strings with the default locale and searches from n, so the index refers to
     * the lower-cased copy of s; null arguments throw.
     */
    public static int indexOfIgnoreCase(final String s, final String s2, final int n) {
        return s.toLowerCase().indexOf(s2.toLowerCase(), n);
    }
    
    /**
     * The fraction is kept, so "3.5" gives defaultValue.
     */
    public static long parseLongOrDefault(final String s, final long defaultValue) {
        return parseLong(s, defaultValue, false);
    }
    
    /**
     * Same steps as parseInt but with Long.parseLong, so values beyond the int range parse and
     * only long overflow falls back to defaultValue.
     */
    public static long parseLong(String s, final long defaultValue, final boolean dropFraction) {
        if (isBlank(s)) {
            return defaultValue;
        }
        try {
            if (dropFraction) {
                // drop the fractional part
                final int index = s.indexOf('.');
                if (index == 0) {
                    s = Helpers.xorDecode("");
                }
                else if (index > 0) {
                    s = substringOrDefault(s, 0, index, TextStyle.decodeXor(""));
                }
            }
            final String trimmed = trimLeadingChar(s.trim(), '0');
            return Long.parseLong(isBlank(trimmed) ? Helpers.xorDecode("") : trimmed);
        }
        catch (Exception ex) {
            return defaultValue;
        }
    }
    
    /**
     * Blank input defers to byteLength and returns 0 without a charset lookup; otherwise an
     * unknown charsetName throws UnsupportedEncodingException.
     */
    public static int byteLengthIn(final String s, final String charsetName) throws UnsupportedEncodingException {
        if (isBlank(s)) {
            return byteLength(s);
        }
        return s.getBytes(charsetName).length;
    }
    
    public static String nullToEmpty(final String s) {
        return (s == null) ? "" : s;
    }
    
    // triangular lookup table: row n holds n + 1 entries
    public static String getTableEntry(final int row, final int column) {
        final String[][] array = { { Helpers.xorDecode("") }, { TextStyle.decodeXor(""), Helpers.xorDecode("") }, { TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor("") }, { Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor("") }, { Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode("") }, { TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode("") }, { TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor("") }, { Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor("") }, { Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode("") }, { TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode("") }, { TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor("") }, { Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor(""), Helpers.xorDecode(""), TextStyle.decodeXor("") } };
        // The table has 12 rows, so valid rows are 0 to 11 and columns 0 to row; other indices
        // throw ArrayIndexOutOfBoundsException. The table is rebuilt on each call.
        return array[row][column];
    }
    
    // decodes from the end, alternating XOR keys 5 and 0x25
    public static String xorDecode(final String s) {
        // Walks back from the last char in pairs, so a char's key depends on its distance from the
        // end. A 3-char input gets key 5 at indices 2 and 0 and 0x25 at index 1.
        final int length = s.length();
        final char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            final char ch = s.charAt(i);
            final int next = i - 1;
            chars[i] = (char) (ch ^ 5);
            // Stops an odd-length input before it reads index -1.
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x25);
        }
        return new String(chars);
    }
}
