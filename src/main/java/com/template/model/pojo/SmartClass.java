/*
 * Class row in smart_class. bsClassNo links it to the Baisheng class number and stays null until
 * the class is pushed or imported.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 班级
 */
@Data
@TableName("smart_class")
public class SmartClass {
    @TableId(type = IdType.AUTO)
    private Integer id;
    /**
     * Enforced only where the object is bound with validation, as in insertSmartClass.
     */
    @NotBlank(message = "班级名称不能为空")
    private String name;
    private Integer departmentId;
    private String bsClassNo;
}
