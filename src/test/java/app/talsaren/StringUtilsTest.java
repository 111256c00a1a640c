/*
 * Pins the behaviour of the StringUtils helpers for parsing, splitting, editing, comparing and
 * searching strings. It uses input and output pairs that include null, blank and out-of-range
 * cases.
 */
package app.talsaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class StringUtilsTest {
    @Test
    public void parsesNumbersDroppingTheFractionWhenAsked() {
        assertEquals(42L, StringUtils.parseLong("42", -1L, true));
        // With the fraction flag true, 12.9 gives its integer part, 12. With the flag false the
        // whole parse fails and the default -1 comes back. .9 has no integer part, so it falls
        // back too.
        assertEquals(12L, StringUtils.parseLong("12.9", -1L, true));
        assertEquals(-1L, StringUtils.parseLong("12.9", -1L, false));
        assertEquals(-1L, StringUtils.parseLong(".9", -1L, true));
        // The OrDefault forms trim the input and accept leading zeros, so " 00123 " gives 123. A
        // stray letter, as in 12a, or a null input gives the default.
        assertEquals(123L, StringUtils.parseLongOrDefault(" 00123 ", -1L));
        assertEquals(-1L, StringUtils.parseLongOrDefault("12a", -1L));
        assertEquals(-1L, StringUtils.parseLongOrDefault(null, -1L));
        assertEquals(42, StringUtils.parseInt("42", -1, true));
        assertEquals(12, StringUtils.parseInt("12.9", -1, true));
        assertEquals(-1, StringUtils.parseIntOrDefault("x", -1));
        // 02.5 parses as 2.5, and the delta of 0 demands an exact match.
        assertEquals(2.5, StringUtils.parseDoubleOrDefault("02.5", -1), 0);
        assertEquals(-1f, StringUtils.parseFloatOrDefault("abc", -1f), 0);
        // parseBoolean trims its input, and null gives false.
        assertTrue(StringUtils.parseBoolean(" true "));
        assertFalse(StringUtils.parseBoolean(null));
    }

    @Test
    public void splitsIntoTrimmedFixedAndPaddedParts() {
        // Parts are trimmed. Input with no separator is one part. Blank input gives an empty
        // array, not a single empty part.
        assertArrayEquals(new String[] {"a", "b", "c"}, StringUtils.splitTrimmed(" a , b ,c ", ","));
        assertArrayEquals(new String[] {"abc"}, StringUtils.splitTrimmed("abc", ","));
        assertArrayEquals(new String[0], StringUtils.splitTrimmed(" ", ","));
        // splitFixed returns exactly the requested count. Surplus pieces are joined without the
        // separator into the last part, so a;b;c;d becomes a and bcd. Missing parts are empty
        // strings.
        assertArrayEquals(new String[] {"a", "bcd"}, StringUtils.splitFixed("a;b;c;d", ";", 2));
        assertArrayEquals(new String[] {"a", "", ""}, StringUtils.splitFixed("a", ";", 3));
        // splitPadded trims its parts and pads up to the count with empty strings.
        assertArrayEquals(new String[] {"a", "b", ""}, StringUtils.splitPadded("a , b", ",", 3));
        assertArrayEquals(new String[] {"a", "b"}, StringUtils.tokenize("a;b", ";"));
        // splitNonBlank drops the blank middle piece.
        assertEquals(Arrays.asList("a", "b"), StringUtils.splitNonBlank("a, ,b", ","));
        // chunk cuts the input into pieces of width 2 and returns 3 entries both times. abcd
        // leaves the third entry empty, and abcde puts e there.
        assertArrayEquals(new String[] {"ab", "cd", ""}, StringUtils.chunk("abcd", 2, 3));
        assertArrayEquals(new String[] {"ab", "cd", "e"}, StringUtils.chunk("abcde", 2, 3));
    }

    @Test
    public void editsStrings() {
        // A null replacement deletes the matches, and an empty search string leaves the input
        // unchanged.
        assertEquals("a+b+c", StringUtils.replaceAll("a-b-c", "-", "+"));
        assertEquals("ab", StringUtils.replaceAll("a-b", "-", null));
        assertEquals("abc", StringUtils.replaceAll("abc", "", "+"));
        // Leading repeats are stripped but one copy is kept when nothing follows. ababX gives X,
        // and abab gives ab.
        assertEquals("X", StringUtils.removeRepeatedPrefix("ababX", "ab"));
        assertEquals("ab", StringUtils.removeRepeatedPrefix("abab", "ab"));
        // é counts as two width units. abéc at width 4 keeps a, b and é (1+1+2). aéb at width 2
        // stops after a, because adding é would reach 3.
        assertEquals("ab\u00e9", StringUtils.truncateByWidth("ab\u00e9c", 4));
        assertEquals("a", StringUtils.truncateByWidth("a\u00e9b", 2));
        // Short input is padded on the right with the given char. Long input is cut only when the
        // last flag is true, and throws otherwise. With the first flag true, " ab " trims to ab,
        // which fits length 2 exactly.
        assertEquals("ab**", StringUtils.fitToLength("ab", 4, '*', false, false, false));
        assertEquals("abcd", StringUtils.fitToLength("abcdef", 4, ' ', false, true, true));
        assertEquals("ab", StringUtils.fitToLength(" ab ", 2, ' ', true, true, false));
        assertThrows(IllegalArgumentException.class, () -> StringUtils.fitToLength("abcdef", 4, ' ', false, true, false));
        assertEquals("123", StringUtils.trimLeadingChar("000123", '0'));
        // Stripping every leading zero of 000 leaves nothing, which is reported as null rather
        // than an empty string.
        assertNull(StringUtils.trimLeadingChar("000", '0'));
        assertEquals("abc1", StringUtils.stripNonAlphanumeric("a-b_c 1!"));
        assertEquals("abcd", StringUtils.dropLast("abcdef", 2));
        // Dropping more characters than the string holds gives an empty string.
        assertEquals("", StringUtils.dropLast("a", 2));
        assertEquals("ab", StringUtils.substringBytes("abcdef", 0, 2));
        // An end index past the input is clamped, so abc from 1 to 5 gives bc.
        assertEquals("bc", StringUtils.substringBytes("abc", 1, 5));
        // Empty arrays join to an empty string with either join form.
        assertEquals("", StringUtils.join(new String[0]));
        assertEquals("", StringUtils.joinWithSeparator(new String[0]));
        assertEquals("12", StringUtils.findFirstMatch("ab12cd34", "\\d+"));
        // Index 3 is past the end of abc, so the default z comes back.
        assertEquals('z', StringUtils.charAtOrDefault("abc", 3, 'z'));
        // trimStringFields trims the String fields of the object it is given, and its result needs
        // a cast back to ConfigInfo.
        ConfigInfo info = (ConfigInfo) StringUtils.trimStringFields(new ConfigInfo(" acct ", " url "));
        assertEquals("acct", info.getAccountId());
        assertEquals("url", info.getPlatform());
    }

    @Test
    public void comparesAndSearches() {
        // The first flag decides whether two nulls count as equal, and null against a value is
        // always unequal.
        assertTrue(StringUtils.equalsWithOptions(null, null, true, false, false));
        assertFalse(StringUtils.equalsWithOptions(null, null, false, false, false));
        assertFalse(StringUtils.equalsWithOptions("a", null, true, false, false));
        // equalsIgnoreCase trims and ignores case, yet equalsWithOptions with flags false, false
        // and true finds the same pair unequal.
        assertTrue(StringUtils.equalsIgnoreCase(" A ", "a"));
        assertFalse(StringUtils.equalsWithOptions(" A ", "a", false, false, true));
        assertTrue(StringUtils.notEqualsIgnoreCase("a", "b"));
        // A lone space counts as empty.
        assertTrue(StringUtils.isEmptyOrSentinel(" "));
        assertFalse(StringUtils.isEmptyOrSentinel("abc"));
        // indexOfAny gives the lowest index among the candidates and skips null ones: l at 2, and
        // el at 1 ahead of llo at 2. A start of 5, the input's length, finds nothing.
        assertEquals(2, StringUtils.indexOfAny("hello", new String[] {"z", null, "l"}, 0));
        assertEquals(1, StringUtils.indexOfAny("hello", new String[] {"llo", "el"}, 0));
        assertEquals(-1, StringUtils.indexOfAny("hello", new String[] {"l"}, 5));
        // The case-insensitive search finds the upper-case O at index 4.
        assertEquals(4, StringUtils.indexOfIgnoreCase("HelLO", "o", 0));
        // Skips both the null and the blank value and returns the first non-blank one.
        assertEquals("b", StringUtils.firstNonBlank(null, " ", "b", "c"));
    }
}
