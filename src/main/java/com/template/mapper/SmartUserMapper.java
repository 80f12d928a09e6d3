/*
 * MyBatis-Plus mapper for SmartUser; it declares nothing and relies on the inherited BaseMapper
 * CRUD.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartUser;

import org.springframework.stereotype.Repository;

@Repository
public interface SmartUserMapper extends BaseMapper<SmartUser> {
}
