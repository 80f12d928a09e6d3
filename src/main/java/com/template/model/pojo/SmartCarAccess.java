/*
 * Vehicle access row in smart_car_access. type holds "1" or "2" as text, and times are plain
 * strings, so any filtering on them compares text.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 车辆出入记录，类型：1 入库，2 出库
 */
@Data
@TableName("smart_car_access")
public class SmartCarAccess {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String indexId;
    private String type;
    private String carNo;
    private String enterTime;
    private String enterGateName;
}
