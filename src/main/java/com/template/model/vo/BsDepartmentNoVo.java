/*
 * The underscore field name matches the platform's department_no JSON key when parsed.
 */
package com.template.model.vo;

import lombok.Data;

@Data
public class BsDepartmentNoVo {
    private String department_no;
}
