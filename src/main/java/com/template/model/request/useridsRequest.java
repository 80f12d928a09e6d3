/*
 * Request body carrying user ids; a null or empty list fails validation with the message shown.
 */
package com.template.model.request;

import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * 用户ID集合
 */
@Data
public class useridsRequest {
    @NotEmpty(message = "用户ID不能为空")
    private List<Integer> userIds;
}
