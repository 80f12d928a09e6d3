/*
 * Base class for the API tests. It boots the whole application with MockMvc and rolls each test
 * back through @Transactional. Before any subclass runs, it starts the two in-JVM servers on ports
 * 18091 and 18092.
 */
package com.template;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.transaction.annotation.Transactional;

/**
 * 接口测试基类：H2（MySQL 模式）上的整个应用，替身服务在本 JVM 中启动
 */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public abstract class ApiTest {
    static {
        try {
            // The servers are loaded by reflection because both classes sit in the default
            // package, which packaged code cannot import. The static block runs once per JVM, so
            // each port is bound once, and any failure stops class loading so no test runs.
            Class.forName("BaishengServer").getMethod("start", int.class).invoke(null, 18091);
            Class.forName("ParkServer").getMethod("start", int.class).invoke(null, 18092);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;

    protected ResultActions post(String url, String json) throws Exception {
        return mvc.perform(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected ResultActions get(String url) throws Exception {
        return mvc.perform(MockMvcRequestBuilders.get(url));
    }
}
