/*
 * An empty MyBatis-Plus mapper: SmartTimeGroup gets only the inherited BaseMapper CRUD methods.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartTimeGroup;

import org.springframework.stereotype.Repository;

@Repository
public interface SmartTimeGroupMapper extends BaseMapper<SmartTimeGroup> {
}
