/*
 * Request body for moving users to another department. Bean validation rejects a null or empty id
 * list and a null department id.
 */
package com.template.model.request;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 移动用户到其他部门
 */
@Data
public class changeDepartmentRequest {
    @NotEmpty(message = "用户ID不能为空")
    private List<Integer> userIds;
    @NotNull(message = "部门ID不能为空")
    private Integer departmentId;
}
