package app.talsaren;

public class ConstantStrings {
    // hidden strings reach this source blank: returns its argument unchanged, decodes nothing
    public static String decode(String s) {
        return s;
    }
}
