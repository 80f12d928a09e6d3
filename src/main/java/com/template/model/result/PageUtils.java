/*
 * Flattens a MyBatis-Plus IPage into total, current page number, page size and that page's
 * records, for JSON responses.
 */
package com.template.model.result;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import lombok.Data;

/**
 * 分页数据
 */
@Data
public class PageUtils<T> {
    private long total;
    private long pageNum;
    private long pageSize;
    private List<T> list;

    public PageUtils(IPage<T> page) {
        this.total = page.getTotal();
        this.pageNum = page.getCurrent();
        this.pageSize = page.getSize();
        this.list = page.getRecords();
    }
}
