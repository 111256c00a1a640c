package app.talsaren;

public class TextStyle {
    // hidden strings reach this source blank: returns its argument unchanged, decodes nothing
    public static String decodeXor(String s) {
        return s;
    }
}
