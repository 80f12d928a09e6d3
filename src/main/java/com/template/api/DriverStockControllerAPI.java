/*
 * Declares the read-only HTTP endpoints under /api/driver as a Spring MVC interface. Each method
 * path is joined to the class prefix, so getClassTj answers at /api/driver/getClassTj, and
 * @ResponseBody writes the returned CommonResult as the response body.
 */
package com.template.api;

import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * None of the five mappings names an HTTP method, so every verb reaches them.
 * queryPageSmartWarning has no parameter annotations, so Spring binds its four arguments from
 * request parameters of the same names, and a start or end time that is left out comes through as
 * null.
 */
@RequestMapping("/api/driver")
@Api(tags = "DriverStockController", value = "驾驶舱")
public interface DriverStockControllerAPI {


    /**
     * 班级人员在离详细数据表数据
     */
    @RequestMapping("/getClassTj")
    @ResponseBody
    CommonResult getClassTj();

    /**
     * 访客人数仪表盘数据
     */

    @RequestMapping("/getVisitorTj")
    @ResponseBody
    CommonResult getVisitorTj();


    /**
     * 智能告警
     *
     * @param pageNum
     * @param pageSize
     * @param startTime
     * @param endTime
     * @return
     */
    @RequestMapping("/queryPageSmartWarning")
    @ResponseBody
    CommonResult queryPageSmartWarning(int pageNum, int pageSize, String startTime, String endTime);

    /**
     * 累计能耗
     */

    @RequestMapping("/getEnergyTj")
    @ResponseBody
    CommonResult getEnergyTj();

    /**
     * 人均能耗
     */

    @RequestMapping("/getEnergyTjAvg")
    @ResponseBody
    CommonResult getEnergyTjAvg();


}
