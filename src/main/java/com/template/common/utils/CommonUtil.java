/*
 * Returns the MD5 of the UTF-8 bytes of text as 32 lowercase hex characters, used to sign platform
 * requests.
 */
package com.template.common.utils;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

public class CommonUtil {

    /**
     * 小写十六进制 MD5
     */
    public static String MD5(String text) {
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
