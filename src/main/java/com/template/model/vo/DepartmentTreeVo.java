/*
 * Recursive department tree node. children holds nodes of the same type, and isManage is an
 * integer flag. Lombok supplies a builder and both constructors.
 */
package com.template.model.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 部门树
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DepartmentTreeVo {
    private Integer id;
    private String name;
    private Integer parentId;
    private Integer isManage;
    private List<DepartmentTreeVo> children;
}
