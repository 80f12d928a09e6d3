/*
 * Response envelope. ok always carries code 200 with a fixed message. fail carries code 500, the
 * given message and null data. The codes sit in the body, not in the HTTP status.
 */
package com.template.model.result;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 统一返回结果
 */
@Data
@AllArgsConstructor
public class CommonResult {
    private Integer code;
    private String msg;
    private Object data;

    public static CommonResult ok(Object data) {
        return new CommonResult(200, "操作成功", data);
    }

    public static CommonResult fail(String msg) {
        return new CommonResult(500, msg, null);
    }
}
