/*
 * Row in smart_authority per userId holding two comma-separated department id lists, one granting
 * view rights and one granting manage rights. The id is generated.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 用户部门权限，部门ID以逗号分隔
 */
@Data
@TableName("smart_authority")
public class SmartAuthority {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private Integer userId;
    private String departmentView;
    private String departmentManage;
}
