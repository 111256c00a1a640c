package app.talsaren;

public class XorStringHolder {
    // hidden strings reach this source blank: returns its argument unchanged, decodes nothing
    public static String unscramble(String s) {
        return s;
    }
}
