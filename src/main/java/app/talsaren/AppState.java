package app.talsaren;

public class AppState {
    // hidden strings reach this source blank: returns its argument unchanged, decodes nothing
    public static String decode(String s) {
        return s;
    }
}
