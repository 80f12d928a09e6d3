package com.template.services.impl;

import com.template.mapper.DriverStockMapper;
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
}
