/*
 * Platform response envelope. data is an encrypted string, not parsed JSON.
 */
package com.template.model.vo;

import lombok.Data;

/**
 * 百胜平台返回结果，data 为加密数据
 */
@Data
public class BsDepartmentVo {
    private Integer code;
    private String msg;
    private String data;
}
