/*
 * MyBatis-Plus repository with three list queries, two returning Tj rows and one returning TjFloat
 * rows, which DriverStockServiceImpl passes straight through.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.tongji.Tj;
import com.template.model.tongji.TjFloat;

import java.util.List;

import org.apache.poi.ss.formula.functions.T;
import org.springframework.stereotype.Repository;

@Repository
public interface DriverStockMapper extends BaseMapper<T> {

    List<Tj> getClassTj();

    List<Tj> getVisitorTj();

    List<TjFloat> getEnergyTj();
}
