/*
 * Department row in smart_department forming a tree through parentId. bsDepartmentNo holds the
 * matching platform department number.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 部门
 */
@Data
@TableName("smart_department")
public class SmartDepartment {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private Integer parentId;
    private String name;
    private String bsDepartmentNo;
}
