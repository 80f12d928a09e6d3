/*
 * An empty MyBatis-Plus mapper: all SmartSubjectTemplate access comes from the inherited
 * BaseMapper methods.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.evaluate.student.SmartSubjectTemplate;

import org.springframework.stereotype.Repository;

@Repository
public interface SmartSubjectTemplateMapper extends BaseMapper<SmartSubjectTemplate> {
}
