/*
 * Time group persistence through MyBatis-Plus. Batch insert and batch update by primary key report
 * success as a boolean. Reads return every group, one group by key, or one group by exact name.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartTimeGroupMapper;
import com.template.model.pojo.SmartTimeGroup;
import com.template.services.SmartTimeGroupService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SmartTimeGroupServiceImpl extends ServiceImpl<SmartTimeGroupMapper, SmartTimeGroup> implements SmartTimeGroupService {

    @Override
    public boolean insertSmartTimeGroups(List<SmartTimeGroup> smartTimeGroups) {
        return saveBatch(smartTimeGroups);
    }

    @Override
    public boolean updateSmartTimeGroups(List<SmartTimeGroup> smartTimeGroups) {
        return updateBatchById(smartTimeGroups);
    }

    @Override
    public List<SmartTimeGroup> queryTimeGroups() {
        return list();
    }

    @Override
    public SmartTimeGroup queryTimeGroupById(Integer tg_no) {
        return getById(tg_no);
    }

    @Override
    public SmartTimeGroup queryTimeGroupByName(String tg_name) {
        // With throwEx set to false, a duplicated name yields the first matching row instead of an
        // exception, and no match yields null.
        return getOne(new LambdaQueryWrapper<SmartTimeGroup>().eq(SmartTimeGroup::getTgName, tg_name), false);
    }
}
