/*
 * An empty MyBatis-Plus mapper that gives SmartTemplateRule the generic BaseMapper CRUD methods.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.evaluate.student.SmartTemplateRule;

import org.springframework.stereotype.Repository;

@Repository
public interface SmartTemplateRuleMapper extends BaseMapper<SmartTemplateRule> {
}
