/*
 * Checks the /api/driver statistics against rows inserted with JdbcTemplate. It covers head counts
 * per class and of visitors, energy totals and per-head averages, the no-user error, and a paged
 * warning list bounded by time.
 */
package com.template;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class DriverStockControllerTest extends ApiTest {
    private static final String API = "/api/driver/";
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void classAndVisitorCounts() throws Exception {
        jdbc.update("INSERT INTO smart_class (id, name) VALUES (901, '六年级1班'), (902, '六年级2班')");
        // Class 901 has the live 甲 and the deleted 乙, so it reports 1, and the empty 902 reports
        // 0. The type 3 rows without a class are visitors; only 丙 is live, giving a visitor count
        // of 1.
        jdbc.update("INSERT INTO smart_user (name, type, class_id, deleted) VALUES ('甲', 1, 901, 0), ('乙', 1, 901, 1), ('丙', 3, NULL, 0), ('丁', 3, NULL, 1)");
        get(API + "getClassTj").andExpect(jsonPath("$.data[?(@.name=='六年级1班')].num").value(contains(1)))
                .andExpect(jsonPath("$.data[?(@.name=='六年级2班')].num").value(contains(0)));
        get(API + "getVisitorTj").andExpect(jsonPath("$.data[0].name").value("访客")).andExpect(jsonPath("$.data[0].num").value(1));
    }

    @Test
    void energyTotalsAndAverages() throws Exception {
        jdbc.update("INSERT INTO smart_energy (name, num) VALUES ('电', 10), ('电', 20), ('水', 6)");
        // Two of three users are live. Electricity totals 10+20=30 and averages 30/2=15, and water
        // averages 6/2=3, so averages divide by undeleted users only.
        jdbc.update("INSERT INTO smart_user (name, deleted) VALUES ('甲', 0), ('乙', 0), ('丙', 1)");
        get(API + "getEnergyTj").andExpect(jsonPath("$.data[?(@.name=='电')].num").value(contains(30.0)));
        get(API + "getEnergyTjAvg").andExpect(jsonPath("$.data[?(@.name=='电')].num").value(contains(15.0)))
                .andExpect(jsonPath("$.data[?(@.name=='水')].num").value(contains(3.0)));
    }

    /**
     * With no user rows the divisor would be zero, so the endpoint answers with a message instead
     * of a number.
     */
    @Test
    void energyAverageWithoutUsersFails() throws Exception {
        get(API + "getEnergyTjAvg").andExpect(jsonPath("$.msg").value("暂无用户数据，无法计算人均能耗"));
    }

    @Test
    void warningPageNewestFirstWithinBounds() throws Exception {
        // Warnings are inserted oldest to newest. Page one of size two gives the two newest, 断电
        // then 门磁, with a total of 3. A window between the first and the last warning keeps only
        // 门磁.
        jdbc.update("INSERT INTO smart_warning (content, warning_time) VALUES ('烟感', '2026-12-01 08:00:00'), ('门磁', '2026-12-05 08:00:00'), ('断电', '2026-12-09 08:00:00')");
        get(API + "queryPageSmartWarning?pageNum=1&pageSize=2").andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.list[*].content").value(contains("断电", "门磁")));
        get(API + "queryPageSmartWarning?pageNum=1&pageSize=10&startTime=2026-12-02 00:00:00&endTime=2026-12-08 00:00:00")
                .andExpect(jsonPath("$.data.list[*].content").value(contains("门磁")));
    }
}
