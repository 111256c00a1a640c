package com.pririra.launcher.jsg;

public class ImagePath {
    // hidden strings reach this source blank: returns its argument unchanged, decodes nothing
    public static String decodeString(String s) {
        return s;
    }
}
