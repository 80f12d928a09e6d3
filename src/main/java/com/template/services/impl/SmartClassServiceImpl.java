/*
 * Class service that declares nothing of its own; the save, list, count and getById used by the
 * tests come from ServiceImpl over SmartClassMapper.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartClassMapper;
import com.template.model.pojo.SmartClass;
import com.template.services.SmartClassService;

import org.springframework.stereotype.Service;

@Service
public class SmartClassServiceImpl extends ServiceImpl<SmartClassMapper, SmartClass> implements SmartClassService {
}
