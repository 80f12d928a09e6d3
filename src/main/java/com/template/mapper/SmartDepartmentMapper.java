/*
 * MyBatis-Plus mapper for SmartDepartment; it declares nothing and relies on the inherited
 * BaseMapper CRUD and wrapper queries.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartDepartment;

import org.springframework.stereotype.Repository;

@Repository
public interface SmartDepartmentMapper extends BaseMapper<SmartDepartment> {
}
