/*
 * Service contract with three list queries and a paged lookup of SmartWarning records, filtered by
 * optional start and end time strings.
 */
package com.template.services;

import com.template.model.pojo.SmartWarning;
import com.template.model.result.PageUtils;
import com.template.model.tongji.Tj;
import com.template.model.tongji.TjFloat;

import java.util.List;

public interface DriverStockService {

    List<Tj> getClassTj();

    List<Tj> getVisitorTj();

    List<TjFloat> getEnergyTj();

    PageUtils<SmartWarning> queryPageSmartWarning(int pageNum, int pageSize, String startTime, String endTime);
}
