/*
 * Name and float value pair. DriverStockController divides num in place.
 */
package com.template.model.tongji;

import lombok.Data;

/**
 * 统计项
 */
@Data
public class TjFloat {
    private String name;
    private Float num;
}
