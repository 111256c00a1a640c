package app.talsaren;

public class XorStringHolderAlt {
    // hidden strings reach this source blank: returns its argument unchanged, decodes nothing
    public static String unscrambleAlt(String s) {
        return s;
    }
}
