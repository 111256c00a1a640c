package app.talsaren;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    // hidden strings reach this source blank: returns its argument unchanged, decodes nothing
    public static String decodeString(String s) {
        return s;
    }

    // AES/CBC/PKCS5Padding; the key is the SHA-256 of key + salt, the IV the MD5 of iv
    public static String encrypt(String text, String key, String iv, String salt, boolean urlSafe) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest((key + salt).getBytes(StandardCharsets.UTF_8));
        byte[] ivBytes = MessageDigest.getInstance("MD5").digest(iv.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, urlSafe ? Base64.NO_WRAP | Base64.URL_SAFE : Base64.NO_WRAP);
    }
}
