package com.template.common.utils;

/**
 * 用户头信息（user_head）解密
 */
public class AesUtils {
    public static final String KEY = "tEmPlAtE2023kEy!";

    public static String decrypt(String text) {
        try {
            return AesTestOne.decrypt(text, KEY);
        } catch (Exception e) {
            return null;
        }
    }
}
