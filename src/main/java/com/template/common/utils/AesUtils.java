/*
 * Decrypts user_head values; Spring passes user-head.key to the instance setter, which fills the
 * static field that the static decrypt reads.
 */
package com.template.common.utils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 用户头信息（user_head）解密，密钥取自设置 user-head.key
 */
@Component
public class AesUtils {
    private static String key;

    @Value("${user-head.key}")
    public void setKey(String key) {
        AesUtils.key = key;
    }

    public static String decrypt(String text) {
        try {
            return AesTestOne.decrypt(text, key);
        } catch (Exception e) {
            // Every decryption exception becomes null.
            return null;
        }
    }
}
