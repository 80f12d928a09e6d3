/*
 * Runtime-retained marker for classes and methods. The controllers put it on the class and set
 * validated to true on many of their methods.
 */
package com.template.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 返回数据加密标记
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DESRespondSecret {
    boolean validated() default false;
}
