/*
 * Exercises /api/smartDepartment. Insert stores a four-character platform number and rejects
 * duplicate or blank names; update renames and rejects name clashes and bad ids; delete works
 * once; the page filters by keyword. The two tree endpoints read the caller's id from an
 * AES-encrypted user_head header: queryDepartmentTree shows only what the caller's SmartAuthority
 * grants, marking manageable nodes, while queryAllDepartmentTree shows the full tree to any
 * existing user.
 */
package com.template;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.template.common.utils.AesTestOne;
import com.template.model.pojo.SmartAuthority;
import com.template.model.pojo.SmartDepartment;
import com.template.model.pojo.SmartUser;
import com.template.services.SmartAuthorityService;
import com.template.services.SmartDepartmentService;
import com.template.services.SmartUserService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class SmartDepartmentControllerTest extends ApiTest {
    private static final String API = "/api/smartDepartment/";
    @Autowired
    private SmartDepartmentService smartDepartmentService;
    @Autowired
    private SmartUserService smartUserService;
    @Autowired
    private SmartAuthorityService smartAuthorityService;
    /**
     * The same user-head.key the application decrypts with, so tree() can build headers it
     * accepts.
     */
    @Value("${user-head.key}")
    private String key;

    /**
     * Saves a department row directly through the service and returns its generated id.
     */
    private int department(int parentId, String name) {
        SmartDepartment sd = new SmartDepartment();
        sd.setParentId(parentId);
        sd.setName(name);
        smartDepartmentService.save(sd);
        return sd.getId();
    }

    /**
     * Every user gets the same name, so tests tell users apart only by id.
     */
    private int user() {
        SmartUser user = new SmartUser();
        user.setName("张老师");
        smartUserService.save(user);
        return user.getId();
    }

    private ResultActions tree(String path, int userId) throws Exception {
        // user_head carries the user id as decimal text, AES-encrypted with key; an id that
        // decrypts but matches no user is still refused.
        return mvc.perform(MockMvcRequestBuilders.get(API + path).header("user_head", AesTestOne.encrypt(String.valueOf(userId), key)));
    }

    @Test
    void insertStoresBaishengNumberAndRejectsBadInput() throws Exception {
        String json = "{\"parentId\":0,\"name\":\"教务处\"}";
        post(API + "insertSmartDepartment", json).andExpect(jsonPath("$.data").value("添加成功"));
        // Insert stores the department number the platform returns; only its length, 4, is
        // checked, not its value.
        assertEquals(4, smartDepartmentService.getSmartByName("教务处").getBsDepartmentNo().length());
        // A name containing double quotes must also be accepted and still receive a four-character
        // number, so quoting in the platform payload matters.
        post(API + "insertSmartDepartment", "{\"parentId\":0,\"name\":\"\\\"荣誉\\\"室\"}").andExpect(jsonPath("$.data").value("添加成功"));
        assertEquals(4, smartDepartmentService.getSmartByName("\"荣誉\"室").getBsDepartmentNo().length());
        // Posting the same name again is refused with a message containing 已存在.
        post(API + "insertSmartDepartment", json).andExpect(jsonPath("$.msg").value(containsString("已存在")));
        // A blank name fails bean validation before any lookup, with the name message.
        post(API + "insertSmartDepartment", "{\"parentId\":0,\"name\":\"\"}").andExpect(jsonPath("$.msg").value("部门名称不能为空"));
    }

    @Test
    void updateAndDelete() throws Exception {
        int id = department(0, "总务处");
        department(0, "财务处");
        post(API + "updateSmartDepartmentById", "{\"id\":" + id + ",\"parentId\":0,\"name\":\"后勤处\"}").andExpect(jsonPath("$.data").value("修改成功"));
        assertEquals("后勤处", smartDepartmentService.getSmartById(id).getName());
        // Renaming to the unused 后勤处 succeeded above, but renaming the same row to 财务处, which
        // another row holds, is refused as existing.
        post(API + "updateSmartDepartmentById", "{\"id\":" + id + ",\"parentId\":0,\"name\":\"财务处\"}").andExpect(jsonPath("$.msg").value(containsString("已存在")));
        // Id -1 matches no department, so the update gets the invalid-data message.
        post(API + "updateSmartDepartmentById", "{\"id\":-1,\"parentId\":0,\"name\":\"后勤处\"}").andExpect(jsonPath("$.msg").value("部门数据无效，修改失败"));
        get(API + "deleteSmartDepartmentById?id=" + id).andExpect(jsonPath("$.data").value("删除成功"));
        // getSmartById returns null after the delete, and a repeat delete gets the not-found
        // message.
        assertNull(smartDepartmentService.getSmartById(id));
        get(API + "deleteSmartDepartmentById?id=" + id).andExpect(jsonPath("$.msg").value("当前数据不存在，删除失败！"));
    }

    @Test
    void pageFiltersByName() throws Exception {
        // Two of the three names contain 教研. With pageSize 1, total still counts both while the
        // list holds only one.
        department(0, "教研一组");
        department(0, "教研二组");
        department(0, "保卫处");
        get(API + "queryPageSmartDepartment?pageNum=1&pageSize=1&k=教研")
                .andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.list.length()").value(1));
    }

    @Test
    void treesFollowUserRights() throws Exception {
        // The tree is 学校 with 初中部 and 高中部 beneath it, and 初一年级 under 初中部. userId may view 初中部 and
        // manage 初一年级; stranger has no authority row.
        int school = department(0, "学校");
        int junior = department(school, "初中部");
        department(school, "高中部");
        int grade = department(junior, "初一年级");
        int userId = user();
        int stranger = user();
        SmartAuthority authority = new SmartAuthority();
        authority.setUserId(userId);
        // Rights are stored as department ids in text form.
        authority.setDepartmentView(String.valueOf(junior));
        authority.setDepartmentManage(String.valueOf(grade));
        smartAuthorityService.save(authority);

        // The restricted tree keeps the ancestor 学校 at the root but only 初中部 beneath it, dropping
        // 高中部. 初中部 has isManage 0 and its child 初一年级 has isManage 1, so the manage flag is set per
        // node.
        tree("queryDepartmentTree", userId).andExpect(jsonPath("$.data[0].children[*].name").value(contains("初中部")))
                .andExpect(jsonPath("$.data[0].children[0].isManage").value(0))
                .andExpect(jsonPath("$.data[0].children[0].children[0].isManage").value(1));
        // With the keyword 年级, the matching 初一年级 comes back at the top level rather than nested
        // under its ancestors.
        tree("queryDepartmentTree?k=年级", userId).andExpect(jsonPath("$.data[*].name").value(contains("初一年级")));
        // An existing user with no authority row gets the insufficient-rights message.
        tree("queryDepartmentTree", stranger).andExpect(jsonPath("$.msg").value("当前用户权限不足，无法查看对应部门数据"));
        // -1 encrypts fine but matches no user, so the header is judged invalid.
        tree("queryDepartmentTree", -1).andExpect(jsonPath("$.msg").value("用户信息不合法，无法查看"));
        // The full tree ignores rights: stranger sees 初中部 and 高中部 in that order, with 初一年级 under
        // 初中部.
        tree("queryAllDepartmentTree", stranger).andExpect(jsonPath("$.data[0].children[*].name").value(contains("初中部", "高中部")))
                .andExpect(jsonPath("$.data[0].children[0].children[0].name").value("初一年级"));
        // The full tree still requires the header to name an existing user.
        tree("queryAllDepartmentTree", -1).andExpect(jsonPath("$.msg").value("用户信息不合法，无法查看"));
    }
}
