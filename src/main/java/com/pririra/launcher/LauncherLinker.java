package com.pririra.launcher;

public class LauncherLinker {
    // hidden strings reach this source blank: returns its argument unchanged, decodes nothing
    public static String decodeLiteral(String s) {
        return s;
    }
}
