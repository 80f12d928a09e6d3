/*
 * MyBatis-Plus mapper for SmartCarAccess; it declares nothing and relies on the inherited
 * BaseMapper CRUD.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartCarAccess;

import org.springframework.stereotype.Repository;

@Repository
public interface SmartCarAccessMapper extends BaseMapper<SmartCarAccess> {
}
