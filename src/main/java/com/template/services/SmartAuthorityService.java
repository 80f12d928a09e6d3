/*
 * Service for SmartAuthority rows. It gets generic CRUD from IService, plus a list query that runs
 * a QueryWrapper built by the caller.
 */
package com.template.services;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartAuthority;

import java.util.List;

public interface SmartAuthorityService extends IService<SmartAuthority> {

    // 按条件查询用户权限
    List<SmartAuthority> getAuthorByKey(QueryWrapper<SmartAuthority> queryWrapper);
}
