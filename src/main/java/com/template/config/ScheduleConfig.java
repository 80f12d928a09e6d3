/*
 * Binds schedule.isOpen as a string. The documented "1" means on and is held as text, not as a
 * number.
 */
package com.template.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 定时任务开关，"1" 开启
 */
@Data
@Component
@ConfigurationProperties(prefix = "schedule")
public class ScheduleConfig {
    private String isOpen;
}
