/*
 * User row in smart_user. studentIds holds comma-separated bound student ids, photo holds Base64
 * image data, and deleted marks soft deletion (1 = deleted, 0 = visible). The type and status
 * codes are as documented above.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 用户，类型：0 教职工，1 学生，2 家长，3 访客；状态：0 正常，1 已注销
 */
@Data
@TableName("smart_user")
public class SmartUser {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String name;
    private String phone;
    private Integer type;
    private Integer departmentId;
    private Integer classId;
    private String studentIds;
    private String photo;
    private Integer status;
    private Integer deleted;
}
