/*
 * Exercises /api/smartUser. It covers create and edit with phone validation, paging by department
 * and keyword, deleting with a page of deleted users, a second delete endpoint, logoff setting
 * status 1, and moving users between departments. It also checks parent–student binding, Excel
 * template download, export and re-import, a zip of photos matched by phone, and a time-group list
 * refreshed from the platform.
 */
package com.template;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.endsWith;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.template.model.pojo.SmartUser;
import com.template.services.SmartTimeGroupService;
import com.template.services.SmartUserService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class SmartUserControllerTest extends ApiTest {
    private static final String API = "/api/smartUser/";
    @Autowired
    private SmartUserService smartUserService;
    @Autowired
    private SmartTimeGroupService smartTimeGroupService;

    /**
     * Saves a type 1 user directly with the given phone and department and returns the id written
     * back by the save.
     */
    private int user(String name, String phone, int departmentId) {
        SmartUser user = new SmartUser();
        user.setName(name);
        user.setPhone(phone);
        user.setType(1);
        user.setDepartmentId(departmentId);
        smartUserService.save(user);
        return user.getId();
    }

    @Test
    void insertUpdateAndRead() throws Exception {
        post(API + "insertSmartUser", "{\"name\":\"王芳\",\"phone\":\"13800000001\",\"type\":0}").andExpect(jsonPath("$.data").value("添加成功"));
        // An empty phone is refused with the phone message even though the other fields are valid.
        post(API + "insertSmartUser", "{\"name\":\"王芳\",\"phone\":\"\",\"type\":0}").andExpect(jsonPath("$.msg").value("手机号不能为空"));
        // Takes the first listed user as the one just inserted, which relies on it being the only
        // user at this point.
        int id = smartUserService.list().get(0).getId();
        post(API + "updateSmartUserById", "{\"id\":" + id + ",\"name\":\"王丽\",\"phone\":\"13800000001\",\"type\":0}").andExpect(jsonPath("$.data").value("修改成功"));
        // Id -1 matches no user, so the update gets the invalid-data message.
        post(API + "updateSmartUserById", "{\"id\":-1,\"name\":\"王丽\",\"phone\":\"13800000001\",\"type\":0}").andExpect(jsonPath("$.msg").value("用户数据无效，修改失败"));
        get(API + "queryInfoData?id=" + id).andExpect(jsonPath("$.data.name").value("王丽")).andExpect(jsonPath("$.data.deleted").value(0));
        get(API + "queryUserData?id=-1").andExpect(jsonPath("$.msg").value("用户数据不存在"));
    }

    @Test
    void pageDeleteLogoffAndMove() throws Exception {
        // a and b are named 赵 and sit in department 3, while c is in department 4, so the page for
        // department 3 with keyword 赵 counts 2.
        int a = user("赵一", "1", 3);
        int b = user("赵二", "2", 3);
        int c = user("钱三", "3", 4);
        get(API + "queryPageSmartUser?pageNum=1&pageSize=10&departmentId=3&k=赵").andExpect(jsonPath("$.data.total").value(2));
        // After the delete, department 3 lists only 赵二 and the deleted-user page lists 赵一. The row
        // is therefore marked deleted and stays readable rather than disappearing.
        post(API + "deleteSmartUserById", "{\"userIds\":[" + a + "]}").andExpect(jsonPath("$.data").value("删除成功"));
        get(API + "queryPageSmartUser?pageNum=1&pageSize=10&departmentId=3").andExpect(jsonPath("$.data.list[*].name").value(contains("赵二")));
        get(API + "queryUserDeletePage?pageNum=1&pageSize=10").andExpect(jsonPath("$.data.list[*].name").value(contains("赵一")));
        // Calls deleteSmartUserByIdOld on the already deleted a; afterwards the service counts two
        // users, b and c.
        post(API + "deleteSmartUserByIdOld", "{\"userIds\":[" + a + "]}");
        assertEquals(2, smartUserService.count());
        // Logoff sets status to 1 on b.
        post(API + "logoffAccount", "{\"userIds\":[" + b + "]}");
        assertEquals(1, smartUserService.getById(b).getStatus());
        // Moving b and c to department 9 puts both on that department's page, so total is 2.
        post(API + "changeDepartment", "{\"userIds\":[" + b + "," + c + "],\"departmentId\":9}");
        get(API + "queryPageSmartUser?pageNum=1&pageSize=10&departmentId=9").andExpect(jsonPath("$.data.total").value(2));
        // An empty id list fails bean validation with the empty-list message.
        post(API + "logoffAccount", "{\"userIds\":[]}").andExpect(jsonPath("$.msg").value("用户ID不能为空"));
    }

    @Test
    void bindStudents() throws Exception {
        // Binding the student to the parent makes it appear both in queryStudents and in
        // queryAffiliateUserById for the parent.
        int parent = user("孙家长", "5", 1);
        int student = user("孙小明", "6", 1);
        post(API + "bindStudent", "{\"userId\":" + parent + ",\"studentIds\":[" + student + "]}").andExpect(jsonPath("$.data").value("绑定成功"));
        get(API + "queryStudents?userId=" + parent).andExpect(jsonPath("$.data[*].name").value(contains("孙小明")));
        get(API + "queryAffiliateUserById?id=" + parent).andExpect(jsonPath("$.data[*].name").value(contains("孙小明")));
    }

    @Test
    void excelAndPhotos() throws Exception {
        // One user in department 2 is exported, so the sheet has a header row and one data row.
        user("周老师", "13900000001", 2);
        get(API + "downloadUserExcel").andExpect(jsonPath("$.data").value(endsWith("/userTemplate.xlsx")));
        get("/userTemplate.xlsx").andExpect(status().isOk());
        // The export body is an xlsx workbook. Row 0 holds headers starting with 姓名, and the
        // user's third cell reads 学生, the label written for type 1.
        byte[] excel = get(API + "smartUserExport?departmentId=2").andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(excel))) {
            assertEquals("姓名", workbook.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            assertEquals("学生", workbook.getSheetAt(0).getRow(1).getCell(2).getStringCellValue());
        }
        // Re-importing the exported bytes into department 6 reports 1 imported row, and that row
        // keeps the phone 13900000001.
        mvc.perform(MockMvcRequestBuilders.multipart(API + "importExcelUsers").file(new MockMultipartFile("file", excel)).param("departmentId", "6"))
                .andExpect(jsonPath("$.data").value(1));
        get(API + "queryPageSmartUser?pageNum=1&pageSize=10&departmentId=6").andExpect(jsonPath("$.data.list[0].phone").value("13900000001"));

        // The zip holds one entry named after the phone 13900000001, and the import reports one
        // match.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("photos/13900000001.jpg"));
            out.write(new byte[]{1, 2, 3});
        }
        mvc.perform(MockMvcRequestBuilders.multipart(API + "importZipUsers").file(new MockMultipartFile("file", zip.toByteArray())))
                .andExpect(jsonPath("$.data").value(1));
        // The bytes 1, 2, 3 are stored as their Base64 text AQID on the first listed user, who was
        // saved first with that phone.
        assertEquals("AQID", smartUserService.list().get(0).getPhoto());
    }

    @Test
    void timeGroupsAddThenUpdate() throws Exception {
        get(API + "timeGroups").andExpect(jsonPath("$.data[*].tgName").value(contains("全天", "上学时段")));
        // After a local rename of tg_no 1, the next call shows the original names again and the
        // count stays at 2. The platform list therefore rewrites existing rows rather than adding
        // new ones.
        smartTimeGroupService.update().set("tg_name", "已改名").eq("tg_no", 1).update();
        get(API + "timeGroups").andExpect(jsonPath("$.data[*].tgName").value(contains("全天", "上学时段")));
        assertEquals(2, smartTimeGroupService.count());
    }
}
