/*
 * Adds a required id to the inherited insert fields, which keep all their constraints.
 */
package com.template.model.request;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 编辑用户
 */
@Data
public class updateSmartUserRequest extends insertSmartUserRequest {
    @NotNull(message = "用户ID不能为空")
    private Integer id;
}
