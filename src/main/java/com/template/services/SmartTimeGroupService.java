/*
 * Contract for SmartTimeGroup persistence. It extends MyBatis-Plus IService, so the generic CRUD
 * methods sit beside batch insert and update, a full listing, and lookups by the Integer tg_no or
 * by tg_name.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartTimeGroup;

import java.util.List;

public interface SmartTimeGroupService extends IService<SmartTimeGroup> {

    // 批量新增智能定时组
    boolean insertSmartTimeGroups(List<SmartTimeGroup> smartTimeGroups);

    // 批量修改智能定时组
    boolean updateSmartTimeGroups(List<SmartTimeGroup> smartTimeGroups);

    // 查询智能定时组
    List<SmartTimeGroup> queryTimeGroups();

    // 根据 ID 查询智能定时组
    SmartTimeGroup queryTimeGroupById(Integer tg_no);

    // 根据名称查询智能定时组
    SmartTimeGroup queryTimeGroupByName(String tg_name);
}
