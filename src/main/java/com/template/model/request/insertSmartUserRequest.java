/*
 * Request body for adding a user. Name, phone and type are required, and department and class are
 * optional. Fields are copied by name onto SmartUser.
 */
package com.template.model.request;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 添加用户
 */
@Data
public class insertSmartUserRequest {
    @NotBlank(message = "姓名不能为空")
    private String name;
    @NotBlank(message = "手机号不能为空")
    private String phone;
    @NotNull(message = "用户类型不能为空")
    private Integer type;
    private Integer departmentId;
    private Integer classId;
}
