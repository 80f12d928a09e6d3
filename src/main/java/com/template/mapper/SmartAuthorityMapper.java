/*
 * MyBatis-Plus mapper for SmartAuthority; it declares nothing and relies on the inherited
 * BaseMapper CRUD.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartAuthority;

import org.springframework.stereotype.Repository;

@Repository
public interface SmartAuthorityMapper extends BaseMapper<SmartAuthority> {
}
