/*
 * Authority service on MyBatis-Plus. getAuthorByKey only forwards the caller's QueryWrapper to the
 * inherited list, so the caller builds every filter, and a wrapper with no conditions returns all
 * rows.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartAuthorityMapper;
import com.template.model.pojo.SmartAuthority;
import com.template.services.SmartAuthorityService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SmartAuthorityServiceImpl extends ServiceImpl<SmartAuthorityMapper, SmartAuthority> implements SmartAuthorityService {

    @Override
    public List<SmartAuthority> getAuthorByKey(QueryWrapper<SmartAuthority> queryWrapper) {
        return list(queryWrapper);
    }
}
