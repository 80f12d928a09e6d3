/*
 * Department service. It adds to IService's CRUD name-based lookups (an exact match, a fuzzy list
 * that returns all when the name is empty, and a same-name count), insert, update and delete calls
 * that return int, and a paged query returning PageUtils built from the page number, size and name
 * filter.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartDepartment;
import com.template.model.result.PageUtils;

import java.util.List;

public interface SmartDepartmentService extends IService<SmartDepartment> {

    // 同名部门数量
    int existDataByName(String name);

    // 新增部门
    int insertSmartDepartment(SmartDepartment smartDepartment);

    // 修改部门
    int updateSmartDepartment(SmartDepartment smartDepartment);

    // 根据 ID 查询部门
    SmartDepartment getSmartById(Integer id);

    // 根据名称查询部门
    SmartDepartment getSmartByName(String name);

    // 名称模糊查询部门，名称为空时查询全部
    List<SmartDepartment> getSmartsByName(String name);

    // 部门分页数据
    PageUtils<SmartDepartment> queryPageSmartDepartments(int pageNum, int pageSize, String name);

    // 根据 ID 删除部门
    int deleteSmartDepartmentById(Integer id);
}
