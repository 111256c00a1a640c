package app.talsaren;

public class ServiceHolder {
    // hidden strings reach this source blank: returns its argument unchanged, decodes nothing
    public static String decodeString(String s) {
        return s;
    }
}
