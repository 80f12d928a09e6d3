/*
 * Carries only the local class id to push to the platform. A null id is rejected.
 */
package com.template.model.request;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 将本地班级添加到百胜平台
 */
@Data
public class insertSmartClassRequest {
    @NotNull(message = "班级ID不能为空")
    private Integer id;
}
