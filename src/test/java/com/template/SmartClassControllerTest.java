/*
 * Exercises /api/smartClass through MockMvc. It covers insert and update with their validation and
 * invalid-id messages, paging by name keyword, listing by department, and deleting twice. It also
 * pushes a class to the platform server and pulls the class list back. Rows are seeded through
 * SmartClassService and rolled back with ApiTest's transaction.
 */
package com.template;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.template.model.pojo.SmartClass;
import com.template.services.SmartClassService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class SmartClassControllerTest extends ApiTest {
    private static final String API = "/api/smartClass/";
    @Autowired
    private SmartClassService smartClassService;

    /**
     * Saves a class directly and returns the id that the save wrote back onto the entity.
     */
    private int smartClass(String name, int departmentId) {
        SmartClass sc = new SmartClass();
        sc.setName(name);
        sc.setDepartmentId(departmentId);
        smartClassService.save(sc);
        return sc.getId();
    }

    @Test
    void insertAndUpdate() throws Exception {
        post(API + "insertSmartClass", "{\"name\":\"三年级1班\",\"departmentId\":5}").andExpect(jsonPath("$.data").value("添加成功"));
        post(API + "insertSmartClass", "{\"name\":\"\"}").andExpect(jsonPath("$.msg").value("班级名称不能为空"));
        // Takes the first listed class as the one just inserted, which relies on it being the only
        // class in the table at this point.
        int id = smartClassService.list().get(0).getId();
        post(API + "updateSmartClassById", "{\"id\":" + id + ",\"name\":\"三年级2班\"}").andExpect(jsonPath("$.data").value("修改成功"));
        assertEquals("三年级2班", smartClassService.getById(id).getName());
        // Id -1 matches no row, so the update is refused with the invalid-data message.
        post(API + "updateSmartClassById", "{\"id\":-1,\"name\":\"三年级2班\"}").andExpect(jsonPath("$.msg").value("班级数据无效，修改失败"));
    }

    @Test
    void queriesAndDelete() throws Exception {
        // Two classes sit under department 7 and one under department 8. The keyword 二年级 matches
        // two names, and querySmartClasss?id=7 returns the two in department 7, so its id is a
        // department id. The second delete of the same id finds nothing and gets the not-found
        // message.
        int id = smartClass("二年级1班", 7);
        smartClass("二年级2班", 8);
        smartClass("四年级1班", 7);
        get(API + "queryPageSmartClass?pageNum=1&pageSize=10&k=二年级").andExpect(jsonPath("$.data.total").value(2));
        get(API + "querySmartClasss?id=7").andExpect(jsonPath("$.data.length()").value(2));
        get(API + "deleteSmartClassById?id=" + id).andExpect(jsonPath("$.data").value("删除成功"));
        get(API + "deleteSmartClassById?id=" + id).andExpect(jsonPath("$.msg").value("当前数据不存在，删除失败！"));
    }

    @Test
    void baishengClasses() throws Exception {
        int id = smartClass("五年级1班", 7);
        // Pushing the class stores the class number returned by the platform on the local row,
        // which is read back next as bsClassNo.
        post(API + "insertSmartClassToBaisheng", "{\"id\":" + id + "}").andExpect(jsonPath("$.data").value("添加成功"));
        String bsClassNo = smartClassService.getById(id).getBsClassNo();
        String classes = get(API + "initSchoolClasses").andExpect(jsonPath("$.data[?(@.class_no=='" + bsClassNo + "')].class_name").value(contains("五年级1班")))
                .andReturn().getResponse().getContentAsString();
        // initSchoolClasses must list the pushed class under that number. Afterwards the local
        // class count must equal the length of the platform's list.
        int held = JsonPath.read(classes, "$.data.length()");
        assertEquals(held, smartClassService.count());
        get(API + "initSchoolClasses");
        // A second initSchoolClasses leaves the count unchanged, so importing does not add
        // duplicate rows for classes already held.
        assertEquals(held, smartClassService.count());
        // Id -1 names no class, so the push is refused with the invalid-data message.
        post(API + "insertSmartClassToBaisheng", "{\"id\":-1}").andExpect(jsonPath("$.msg").value("班级数据无效，添加失败"));
    }
}
