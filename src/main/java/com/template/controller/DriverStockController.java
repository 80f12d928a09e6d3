/*
 * REST controller for dashboard statistics. Most methods wrap a DriverStockService result in
 * CommonResult.ok. getEnergyTjAvg combines two services: it counts users that are not deleted,
 * then divides each energy figure by that count. Paging arguments and the time range pass straight
 * through to the service unchecked.
 */
package com.template.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.template.annotation.DESRespondSecret;
import com.template.api.DriverStockControllerAPI;
import com.template.model.pojo.SmartUser;
import com.template.model.result.CommonResult;
import com.template.model.tongji.TjFloat;
import com.template.services.DriverStockService;
import com.template.services.SmartUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
@DESRespondSecret
public class DriverStockController implements DriverStockControllerAPI {
    @Autowired
    private DriverStockService driverStockService;
    @Autowired
    private SmartUserService smartUserService;

    @Override
    public CommonResult getClassTj() {
        return CommonResult.ok(driverStockService.getClassTj());
    }

    @Override
    public CommonResult getVisitorTj() {
        return CommonResult.ok(driverStockService.getVisitorTj());
    }

    @Override
    public CommonResult queryPageSmartWarning(int pageNum, int pageSize, String startTime, String endTime) {
        return CommonResult.ok(driverStockService.queryPageSmartWarning(pageNum, pageSize, startTime, endTime));
    }

    @Override
    public CommonResult getEnergyTj() {
        return CommonResult.ok(driverStockService.getEnergyTj());
    }

    @Override
    public CommonResult getEnergyTjAvg() {
        // Counts only rows with deleted = 0. Logged-off users (status 1) are still counted.
        long users = smartUserService.count(new LambdaQueryWrapper<SmartUser>().eq(SmartUser::getDeleted, 0));
        // Float divided by a zero long gives Infinity or NaN instead of an error, so this guard is
        // what stops those values from reaching the client.
        if (users == 0) {
            return CommonResult.fail("暂无用户数据，无法计算人均能耗");
        }
        List<TjFloat> energies = driverStockService.getEnergyTj();
        // Changes the returned list in place. For example, num 120.0 with 40 users becomes 3.0.
        energies.forEach(e -> e.setNum(e.getNum() / users));
        return CommonResult.ok(energies);
    }
}
