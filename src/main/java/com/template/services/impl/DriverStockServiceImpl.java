/*
 * Implements DriverStockService by handing the three list queries straight to DriverStockMapper.
 * The warning page query goes through SmartWarningMapper's MyBatis-Plus paging, and building its
 * query wrapper is the only logic added.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.template.mapper.DriverStockMapper;
import com.template.mapper.SmartWarningMapper;
import com.template.model.pojo.SmartWarning;
import com.template.model.result.PageUtils;
import com.template.model.tongji.Tj;
import com.template.model.tongji.TjFloat;
import com.template.services.DriverStockService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DriverStockServiceImpl implements DriverStockService {

    @Autowired
    public DriverStockMapper driverStockMapper;

    @Autowired
    public SmartWarningMapper smartWarningMapper;


    @Override
    public List<Tj> getClassTj() {
        return driverStockMapper.getClassTj();
    }

    @Override
    public List<Tj> getVisitorTj() {
        return driverStockMapper.getVisitorTj();
    }

    @Override
    public List<TjFloat> getEnergyTj() {
        return driverStockMapper.getEnergyTj();
    }

    @Override
    public PageUtils<SmartWarning> queryPageSmartWarning(int pageNum, int pageSize, String startTime, String endTime) {
        // Each time bound is added only when its string is not blank, and both bounds include
        // their end values against warningTime. With a blank start and end, every warning is
        // returned, newest first; the strings are compared as given, with no parsing here.
        LambdaQueryWrapper<SmartWarning> wrapper = new LambdaQueryWrapper<SmartWarning>().ge(StringUtils.isNotBlank(startTime), SmartWarning::getWarningTime, startTime)
                .le(StringUtils.isNotBlank(endTime), SmartWarning::getWarningTime, endTime).orderByDesc(SmartWarning::getWarningTime);
        // pageNum and pageSize pass unchanged into the MyBatis-Plus Page, and PageUtils wraps the
        // result.
        return new PageUtils<>(smartWarningMapper.selectPage(new Page<>(pageNum, pageSize), wrapper));
    }
}
