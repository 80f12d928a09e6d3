/*
 * MyBatis-Plus mapper for SmartClass; it declares nothing and relies on the inherited BaseMapper
 * CRUD.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartClass;

import org.springframework.stereotype.Repository;

@Repository
public interface SmartClassMapper extends BaseMapper<SmartClass> {
}
