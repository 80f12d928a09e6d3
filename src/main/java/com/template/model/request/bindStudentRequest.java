/*
 * Request body for binding students to a user. @NotEmpty rejects an empty list, so this request
 * cannot clear a binding.
 */
package com.template.model.request;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 绑定学生
 */
@Data
public class bindStudentRequest {
    @NotNull(message = "用户ID不能为空")
    private Integer userId;
    @NotEmpty(message = "学生ID不能为空")
    private List<Integer> studentIds;
}
