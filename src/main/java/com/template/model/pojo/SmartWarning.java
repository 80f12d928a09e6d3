/*
 * Warning row in smart_warning with its text and a time kept as a string. The id is generated by
 * the database.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 智能告警
 */
@Data
@TableName("smart_warning")
public class SmartWarning {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String content;
    private String warningTime;
}
