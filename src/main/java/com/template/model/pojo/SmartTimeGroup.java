/*
 * Time group row keyed by tgNo with IdType.INPUT. That number must be set before insert, and the
 * code copies it from the platform's tg_no.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 时间组
 */
@Data
@TableName("smart_time_group")
public class SmartTimeGroup {
    @TableId(type = IdType.INPUT)
    private Integer tgNo;
    private String tgName;
    private String tgRemark;
}
