/*
 * Name and integer count pair for statistics.
 */
package com.template.model.tongji;

import lombok.Data;

/**
 * 统计项
 */
@Data
public class Tj {
    private String name;
    private Integer num;
}
