/*
 * Request body for editing a class. Its id and name are required, and departmentId is optional.
 */
package com.template.model.request;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 编辑班级
 */
@Data
public class updateClassRequest {
    @NotNull(message = "班级ID不能为空")
    private Integer id;
    @NotBlank(message = "班级名称不能为空")
    private String name;
    private Integer departmentId;
}
