/*
 * Posts JSON with the JDK HTTP client. In baisheng it also wraps a platform call: the payload is
 * AES-encrypted with the app secret and URL-encoded, and an MD5 signature is added. A reply with
 * code 0 has its data URL-decoded and decrypted back to plain text.
 */
package com.template.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.template.config.ControlConfig;

import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class RequestUtils {

    /**
     * 以 application/json 发送 POST 请求，返回响应内容
     */
    public static String httpPost(String url, String json) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build();
        // A new client is built per call, and the body is returned whatever the HTTP status.
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * 向百胜平台发送请求，返回解密后的 data，失败时返回 null
     */
    public static String baisheng(ControlConfig config, String path, String json) throws Exception {
        String timestamp = TimeExchange.DateNowTimeStamp();
        JSONObject request = new JSONObject();
        request.put("appid", config.getAppId());
        request.put("data", URLEncoder.encode(AesTestOne.encrypt(json, config.getAppSecret()), "UTF-8"));
        request.put("schoolno", config.getSchoolCode());
        request.put("timestamp", timestamp);
        // The signature fields go in fixed order: appid, data, schoolno, timestamp, key. It hashes
        // the plain JSON rather than the encrypted form and reuses the envelope's timestamp, so
        // the receiver must decrypt before it can verify.
        request.put("sign", CommonUtil.MD5("appid=" + config.getAppId() + "&data=" + json + "&schoolno=" + config.getSchoolCode() + "&timestamp=" + timestamp + "&key=" + config.getAppSecret()));
        JSONObject reply = JSONObject.parseObject(httpPost(config.getUrl() + path, request.toJSONString()));
        return reply.getIntValue("code") == 0 ? AesTestOne.decrypt(URLDecoder.decode(reply.getString("data"), "UTF-8"), config.getAppSecret()) : null;
    }
}
