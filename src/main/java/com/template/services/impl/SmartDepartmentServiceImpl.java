/*
 * Department data access built on MyBatis-Plus's generic service. Exact-name checks and lookups,
 * plus insert, update and delete by primary key, go straight through the mapper or the base
 * methods. The list and page queries share one optional fuzzy name filter built by nameLike.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartDepartmentMapper;
import com.template.model.pojo.SmartDepartment;
import com.template.model.result.PageUtils;
import com.template.services.SmartDepartmentService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SmartDepartmentServiceImpl extends ServiceImpl<SmartDepartmentMapper, SmartDepartment> implements SmartDepartmentService {

    @Override
    public int existDataByName(String name) {
        // Counts rows whose name equals the argument exactly, and narrows the long count to int,
        // so a free name gives 0.
        return (int) count(new LambdaQueryWrapper<SmartDepartment>().eq(SmartDepartment::getName, name));
    }

    @Override
    public int insertSmartDepartment(SmartDepartment smartDepartment) {
        return baseMapper.insert(smartDepartment);
    }

    @Override
    public int updateSmartDepartment(SmartDepartment smartDepartment) {
        return baseMapper.updateById(smartDepartment);
    }

    @Override
    public SmartDepartment getSmartById(Integer id) {
        return getById(id);
    }

    @Override
    public SmartDepartment getSmartByName(String name) {
        // Passing false makes getOne return the first match instead of throwing when several
        // departments share a name; it returns null when none match.
        return getOne(new LambdaQueryWrapper<SmartDepartment>().eq(SmartDepartment::getName, name), false);
    }

    @Override
    public List<SmartDepartment> getSmartsByName(String name) {
        return list(nameLike(name));
    }

    @Override
    public PageUtils<SmartDepartment> queryPageSmartDepartments(int pageNum, int pageSize, String name) {
        // A blank name drops the filter, so this pages over all departments; for example, pageNum
        // 2 and pageSize 10 asks for rows 11 to 20.
        return new PageUtils<>(page(new Page<>(pageNum, pageSize), nameLike(name)));
    }

    /**
     * 名称模糊匹配，名称为空时不筛选
     */
    private LambdaQueryWrapper<SmartDepartment> nameLike(String name) {
        return new LambdaQueryWrapper<SmartDepartment>().like(StringUtils.isNotBlank(name), SmartDepartment::getName, name);
    }

    @Override
    public int deleteSmartDepartmentById(Integer id) {
        return baseMapper.deleteById(id);
    }
}
