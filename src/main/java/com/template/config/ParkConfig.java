/*
 * Holds the park.* properties (url, appId, parkKey, appSecret), which Spring Boot binds through
 * the Lombok setters.
 */
package com.template.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 停车场平台配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "park")
public class ParkConfig {
    private String url;
    private String appId;
    private String parkKey;
    private String appSecret;
}
