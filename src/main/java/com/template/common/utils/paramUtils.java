/*
 * Joins the default message of each field error in a BindingResult with commas, so two errors "A"
 * and "B" give "A,B". Object-level errors are not included.
 */
package com.template.common.utils;

import java.util.stream.Collectors;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

public class paramUtils {

    /**
     * 参数校验错误信息
     */
    public static String getParamError(BindingResult bindingResult) {
        return bindingResult.getFieldErrors().stream().map(FieldError::getDefaultMessage).collect(Collectors.joining(","));
    }
}
