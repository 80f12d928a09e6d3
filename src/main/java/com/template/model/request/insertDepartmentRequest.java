/*
 * Request body for adding a department under parentId. Validation rejects a null parent and a
 * blank or whitespace-only name.
 */
package com.template.model.request;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 添加部门
 */
@Data
public class insertDepartmentRequest {
    @NotNull(message = "上级部门不能为空")
    private Integer parentId;
    @NotBlank(message = "部门名称不能为空")
    private String name;
}
