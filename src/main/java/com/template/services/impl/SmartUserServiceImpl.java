/*
 * User lookups through MyBatis-Plus, including turning the comma-separated student id list stored
 * on a user into the student records.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartUserMapper;
import com.template.model.pojo.SmartUser;
import com.template.services.SmartUserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SmartUserServiceImpl extends ServiceImpl<SmartUserMapper, SmartUser> implements SmartUserService {

    @Override
    public SmartUser getSmartById(Integer id) {
        return getById(id);
    }

    @Override
    public List<SmartUser> queryStudents(Integer userId) {
        SmartUser user = getById(userId);
        // A missing user or a blank studentIds value returns an empty list rather than null, and
        // no id query runs.
        if (user == null || StringUtils.isBlank(user.getStudentIds())) {
            return new ArrayList<>();
        }
        // For studentIds "3,5", the split yields ["3","5"] and one query fetches both users.
        return listByIds(Arrays.asList(user.getStudentIds().split(",")));
    }
}
