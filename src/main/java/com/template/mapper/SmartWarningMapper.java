/*
 * MyBatis-Plus mapper for SmartWarning; it declares nothing and relies on the inherited BaseMapper
 * CRUD.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartWarning;

import org.springframework.stereotype.Repository;

@Repository
public interface SmartWarningMapper extends BaseMapper<SmartWarning> {
}
