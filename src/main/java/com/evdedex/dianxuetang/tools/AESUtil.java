/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of
 * a string key. encrypt turns the ciphertext into URL-encoded Base64 text, and decrypt undoes
 * those steps in reverse order, so the output of one is input for the other when the same key is
 * used. main runs that round trip once and prints both results.
 */
package com.evdedex.dianxuetang.tools;

import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    public static final String key_login = "YOUR_AES_KEY_16B";

    // 加密
    public static String encrypt(String sSrc, String sKey) throws Exception {
        if (sKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (sKey.length() % 16 != 0) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = sKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

        // Base64 is produced without line breaks and then URL-encoded so characters such as + / =
        // survive in a query; for example "123" pads to one 16-byte block, which is 24 Base64
        // characters ending in ==, and those become %3D%3D.
        return URLEncoder.encode(Base64.encodeToString(encrypted,Base64.NO_WRAP),"utf-8");
    }

    // 解密
    public static String decrypt(String sSrc, String sKey) throws Exception {
        // Unlike encrypt, which lets cipher errors propagate, this method prints any exception and
        // returns null, so callers must check for null rather than catch.
        try {
            // 判断Key是否正确
            if (sKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (sKey.length() % 16 != 0) {
                System.out.print("Key长度不是16位");
                return null;
            }
            byte[] raw = sKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted =  Base64.decode(URLDecoder.decode(sSrc,"utf-8"), Base64.NO_WRAP);//先用base64解码
            try {
                byte[] original = cipher.doFinal(encrypted);
                return new String(original, "utf-8");
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        /*
         * 此处使用AES-128-ECB加密模式，key需要为16位。
         */
        String cKey = "YOUR_AES_KEY_16B";
        String cSrc = "123";
        // 加密
        String enString = AESUtil.encrypt(cSrc, cKey);
        System.out.println(enString);
        // 解密
        String DeString = AESUtil.decrypt(enString, cKey);
        System.out.println(DeString);
    }
}
