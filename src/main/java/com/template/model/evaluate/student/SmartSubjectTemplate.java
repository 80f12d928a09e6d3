/*
 * Entity with only an auto-increment id. It has no @TableName, so by default MyBatis-Plus derives
 * the table name from the class name.
 */
package com.template.model.evaluate.student;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import lombok.Data;

@Data
public class SmartSubjectTemplate {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
