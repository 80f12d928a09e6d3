/*
 * Request body for editing a department's parent and name by id. Bean validation requires a
 * non-null id and parentId and a name that is not blank.
 */
package com.template.model.request;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 编辑部门
 */
@Data
public class updateDepartmentRequest {
    @NotNull(message = "部门ID不能为空")
    private Integer id;
    @NotNull(message = "上级部门不能为空")
    private Integer parentId;
    @NotBlank(message = "部门名称不能为空")
    private String name;
}
