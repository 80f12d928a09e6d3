/*
 * A Lombok @Data holder of five plain strings, with generated accessors, equals and toString.
 */
package com.template.model.vo;

import lombok.Data;

@Data
public class BsTimeGroupNoListVo {
    private String school_no;
    private String school_name;
    private String tg_no;
    private String tg_name;
    private String tg_remark;
}
