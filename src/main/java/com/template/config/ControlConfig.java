/*
 * Binds the control.* properties through the Lombok setters. The class and user controllers pass
 * this whole bean to RequestUtils.baisheng for every platform call.
 */
package com.template.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 百胜门禁平台配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "control")
public class ControlConfig {
    private String url;
    private String appId;
    private String appSecret;
    private String schoolCode;
}
