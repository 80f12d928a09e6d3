package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartUserMapper;
import com.template.model.pojo.SmartUser;
import com.template.services.SmartUserService;

import org.springframework.stereotype.Service;

@Service
public class SmartUserServiceImpl extends ServiceImpl<SmartUserMapper, SmartUser> implements SmartUserService {

    @Override
    public SmartUser getSmartById(Integer id) {
        return getById(id);
    }
}
