/*
 * Drives car() against the gate server on port 18092. Passes are posted there, car() is called,
 * and the test waits for the async copy before counting rows by type, plate and gate. It opts out
 * of ApiTest's transaction because the rows are written on an executor thread, outside the test's
 * own transaction.
 */
package com.template;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.template.common.utils.RequestUtils;
import com.template.config.ScheduleConfig;
import com.template.model.pojo.SmartCarAccess;
import com.template.services.impl.SmartCarAccessServiceImpl;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.NOT_SUPPORTED)
class SmartCarAccessServiceTest extends ApiTest {
    @Autowired
    private SmartCarAccessServiceImpl smartCarAccessService;
    @Autowired
    private ScheduleConfig scheduleConfig;
    @Autowired
    private ThreadPoolTaskExecutor applicationTaskExecutor;

    private void gate(String kind, String carNo) throws Exception {
        RequestUtils.httpPost("http://localhost:18092/Gate/" + kind, "{\"carNo\":\"" + carNo + "\",\"gateName\":\"东门\"}");
    }

    /** 调用 car()，等异步任务结束 */
    private void sync() throws Exception {
        // The completed-task count is read before car() so the loop ends only once a task finishes
        // after the call. This assumes car() queues at least one task on this executor.
        long done = applicationTaskExecutor.getThreadPoolExecutor().getCompletedTaskCount();
        smartCarAccessService.car();
        while (applicationTaskExecutor.getThreadPoolExecutor().getCompletedTaskCount() == done) {
            Thread.sleep(20);
        }
    }

    private long count(String type, String carNo) {
        return smartCarAccessService.count(new QueryWrapper<SmartCarAccess>().eq("type", type).eq("car_no", carNo).eq("enter_gate_name", "东门"));
    }

    @Test
    void carCopiesEachPassOnceWhileOpen() throws Exception {
        gate("Enter", "粤A12345");
        gate("Out", "粤B67890");
        sync();
        // An Enter pass is copied as type 1 and an Out pass as type 2, each with 东门 in
        // enter_gate_name.
        assertEquals(1, count("1", "粤A12345"));
        assertEquals(1, count("2", "粤B67890"));
        gate("Enter", "粤A12345");
        sync();
        // The repeated Enter adds a second row while the Out plate stays at one, so each sync
        // copies only passes not yet taken.
        assertEquals(2, count("1", "粤A12345"));
        assertEquals(1, count("2", "粤B67890"));
        // While isOpen is 0 the posted Out pass is not copied. The finally block restores 1
        // because Spring reuses the cached context, and this ScheduleConfig bean with it, across
        // test classes.
        scheduleConfig.setIsOpen("0");
        try {
            gate("Out", "粤B67890");
            sync();
        } finally {
            scheduleConfig.setIsOpen("1");
        }
        assertEquals(1, count("2", "粤B67890"));
        // 超过一次 20 条：indexId 随每次同步前移，第 21 辆也会取到
        for (int i = 10; i <= 30; i++) {
            gate("Enter", "粤C100" + i);
        }
        // Plates 10 to 30 make 21 passes against a 20-row batch; four syncs let the cursor move
        // past the first batch and reach 粤C10030.
        for (int i = 0; i < 4; i++) {
            sync();
        }
        assertEquals(1, count("1", "粤C10030"));
    }
}
