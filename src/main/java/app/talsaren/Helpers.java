package app.talsaren;

public class Helpers {
    // hidden strings reach this source blank: returns its argument unchanged, decodes nothing
    public static String xorDecode(String s) {
        return s;
    }
}
