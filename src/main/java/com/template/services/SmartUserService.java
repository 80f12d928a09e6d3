/*
 * Declares the user service contract: lookup by id, and listing the students bound to a user.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartUser;

import java.util.List;

public interface SmartUserService extends IService<SmartUser> {

    // 根据 ID 查询用户
    SmartUser getSmartById(Integer id);

    // 用户绑定的学生
    List<SmartUser> queryStudents(Integer userId);
}
