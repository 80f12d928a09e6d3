/*
 * User management: create, edit, paged and filtered queries, soft delete and logoff by flag
 * updates, Excel import and export, a ZIP photo import matched by phone number, parent-to-student
 * binding, and a time group sync with Baisheng. userWrapper is shared by paging and export, so
 * both see the same users. The TYPES index is the user type code, both when reading labels in
 * import and when writing them in export.
 */
package com.template.controller;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.template.annotation.DESRespondSecret;
import com.template.api.SmartUserControllerAPI;
import com.template.common.utils.RequestUtils;
import com.template.common.utils.paramUtils;
import com.template.config.ControlConfig;
import com.template.model.pojo.SmartTimeGroup;
import com.template.model.pojo.SmartUser;
import com.template.model.request.bindStudentRequest;
import com.template.model.request.changeDepartmentRequest;
import com.template.model.request.insertSmartUserRequest;
import com.template.model.request.updateSmartUserRequest;
import com.template.model.request.useridsRequest;
import com.template.model.result.CommonResult;
import com.template.model.result.PageUtils;
import com.template.model.vo.BsTimeGroupNoListVo;
import com.template.services.SmartTimeGroupService;
import com.template.services.SmartUserService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

@RestController
@DESRespondSecret
public class SmartUserController implements SmartUserControllerAPI {
    /**
     * 导入模板，表头：姓名、手机号、类型
     */
    private static final String USER_TEMPLATE = "userTemplate.xlsx";
    /**
     * The index is the type code stored in SmartUser.type: 0 教职工, 1 学生, 2 家长, 3 访客.
     */
    private static final List<String> TYPES = Arrays.asList("教职工", "学生", "家长", "访客");

    @Resource
    private ControlConfig controlConfig;
    @Autowired
    private SmartUserService smartUserService;
    @Autowired
    private SmartTimeGroupService smartTimeGroupService;

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult logoffAccount(useridsRequest userIds, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return CommonResult.fail(paramUtils.getParamError(bindingResult));
        }
        // A single UPDATE sets status 1 for every listed id. It reports success even when no row
        // matched.
        smartUserService.update(new LambdaUpdateWrapper<SmartUser>().set(SmartUser::getStatus, 1).in(SmartUser::getId, userIds.getUserIds()));
        return CommonResult.ok("注销成功");
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult changeDepartment(changeDepartmentRequest department, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return CommonResult.fail(paramUtils.getParamError(bindingResult));
        }
        // Moves all listed users in one UPDATE. The target department id is not checked against
        // existing departments.
        smartUserService.update(new LambdaUpdateWrapper<SmartUser>().set(SmartUser::getDepartmentId, department.getDepartmentId()).in(SmartUser::getId, department.getUserIds()));
        return CommonResult.ok("移动成功");
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult importExcelUsers(MultipartFile file, String departmentId) throws Exception {
        // DataFormatter returns cell text as displayed, so a phone stored as a number comes out as
        // its digits.
        DataFormatter formatter = new DataFormatter();
        List<SmartUser> users = new ArrayList<>();
        try (XSSFWorkbook workbook = new XSSFWorkbook(file.getInputStream())) {
            for (Row row : workbook.getSheetAt(0)) {
                String name = formatter.formatCellValue(row.getCell(0));
                // Row 0 is the template header. A row whose name cell is missing or blank is
                // skipped, so trailing empty rows are ignored.
                if (row.getRowNum() == 0 || StringUtils.isBlank(name)) {
                    continue;
                }
                SmartUser user = new SmartUser();
                user.setName(name);
                user.setPhone(formatter.formatCellValue(row.getCell(1)));
                // A label outside TYPES, including an empty cell, stores -1.
                user.setType(TYPES.indexOf(formatter.formatCellValue(row.getCell(2))));
                // A non-numeric departmentId throws here, before saveBatch runs, so nothing from
                // the sheet is saved.
                user.setDepartmentId(Integer.valueOf(departmentId));
                users.add(user);
            }
        }
        // All rows are inserted in one batch after the whole sheet is read. The count returned is
        // rows parsed, not rows confirmed.
        smartUserService.saveBatch(users);
        return CommonResult.ok(users.size());
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult importZipUsers(MultipartFile file) throws IOException {
        int count = 0;
        try (ZipInputStream zip = new ZipInputStream(file.getInputStream())) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Drops folder prefixes, so "photos/13800000000.jpg" becomes "13800000000.jpg".
                String name = entry.getName().substring(entry.getName().lastIndexOf('/') + 1);
                // The suffix check is case-sensitive, so ".JPG" and ".PNG" entries are skipped.
                if (!name.endsWith(".jpg") && !name.endsWith(".png")) {
                    continue;
                }
                //照片以手机号命名
                String photo = Base64.getEncoder().encodeToString(zip.readAllBytes());
                // Cutting the 4-character extension gives the phone, for example "13800000000".
                // count goes up once per file that matched at least one user. readAllBytes reads
                // only the current entry's bytes.
                if (smartUserService.update(new LambdaUpdateWrapper<SmartUser>().set(SmartUser::getPhoto, photo).eq(SmartUser::getPhone, name.substring(0, name.length() - 4)))) {
                    count++;
                }
            }
        }
        return CommonResult.ok(count);
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult insertSmartUser(insertSmartUserRequest user, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return CommonResult.fail(paramUtils.getParamError(bindingResult));
        }
        SmartUser su = new SmartUser();
        // The id stays null for the database to assign. status and deleted are not set here.
        BeanUtils.copyProperties(user, su);
        return smartUserService.save(su) ? CommonResult.ok("添加成功") : CommonResult.fail("添加失败");
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult updateSmartUserById(updateSmartUserRequest user, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return CommonResult.fail(paramUtils.getParamError(bindingResult));
        }
        if (smartUserService.getSmartById(user.getId()) == null) {
            return CommonResult.fail("用户数据无效，修改失败");
        }
        SmartUser su = new SmartUser();
        // Copies the inherited fields and id. Null fields such as an omitted classId go through
        // updateById too.
        BeanUtils.copyProperties(user, su);
        return smartUserService.updateById(su) ? CommonResult.ok("修改成功") : CommonResult.fail("修改失败");
    }

    /**
     * 未删除的用户，按部门和姓名筛选
     */
    private LambdaQueryWrapper<SmartUser> userWrapper(Integer departmentId, String k) {
        // deleted = 0 is always applied. The department and name conditions are added only when
        // departmentId is non-null and k is non-blank.
        return new LambdaQueryWrapper<SmartUser>().eq(SmartUser::getDeleted, 0).eq(departmentId != null, SmartUser::getDepartmentId, departmentId)
                .like(StringUtils.isNotBlank(k), SmartUser::getName, k);
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult queryPageSmartUser(int pageNum, int pageSize, Integer departmentId, String k) {
        return CommonResult.ok(new PageUtils<>(smartUserService.page(new Page<>(pageNum, pageSize), userWrapper(departmentId, k))));
    }

    @Override
    public void smartUserExport(HttpServletResponse response, Integer departmentId, String k) {
        // The template is read fresh from classpath static/ on each call, so its header row stays
        // and the file on the classpath never changes.
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ClassPathResource("static/" + USER_TEMPLATE).getInputStream())) {
            Sheet sheet = workbook.getSheetAt(0);
            for (SmartUser user : smartUserService.list(userWrapper(departmentId, k))) {
                // Appends below the last used row. With a header-only template, the first user
                // lands in row 1.
                Row row = sheet.createRow(sheet.getLastRowNum() + 1);
                row.createCell(0).setCellValue(user.getName());
                row.createCell(1).setCellValue(user.getPhone());
                // A null type or one outside 0..3 writes an empty cell instead of throwing.
                row.createCell(2).setCellValue(user.getType() == null || user.getType() < 0 || user.getType() >= TYPES.size() ? "" : TYPES.get(user.getType()));
            }
            // Headers are set before the body is written. An IOException is rethrown unchecked.
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setHeader("Content-Disposition", "attachment;filename=users.xlsx");
            workbook.write(response.getOutputStream());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult deleteSmartUserByIdOld(useridsRequest userIds, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return CommonResult.fail(paramUtils.getParamError(bindingResult));
        }
        // Physically deletes the rows, unlike deleteSmartUserById, which only sets a flag.
        return smartUserService.removeByIds(userIds.getUserIds()) ? CommonResult.ok("删除成功") : CommonResult.fail("删除失败");
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult deleteSmartUserById(useridsRequest userIds, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return CommonResult.fail(paramUtils.getParamError(bindingResult));
        }
        // Soft delete: the rows stay, userWrapper hides them, and queryUserDeletePage lists them.
        smartUserService.update(new LambdaUpdateWrapper<SmartUser>().set(SmartUser::getDeleted, 1).in(SmartUser::getId, userIds.getUserIds()));
        return CommonResult.ok("删除成功");
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult queryAffiliateUserById(int id) {
        return CommonResult.ok(smartUserService.queryStudents(id));
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult timeGroups() throws Exception {
        // Request exceptions propagate from here. A null parse result is reported as failure.
        List<BsTimeGroupNoListVo> groups = JSONArray.parseArray(RequestUtils.baisheng(controlConfig, "timegroup/list", "{}"), BsTimeGroupNoListVo.class);
        if (groups == null) {
            return CommonResult.fail("获取百胜平台时间组失败");
        }
        List<SmartTimeGroup> inserts = new ArrayList<>();
        List<SmartTimeGroup> updates = new ArrayList<>();
        // Each group goes into inserts when no local row has its number, otherwise into updates.
        // That costs one lookup per group.
        for (BsTimeGroupNoListVo group : groups) {
            SmartTimeGroup tg = new SmartTimeGroup();
            // tg_no arrives as text, and a non-numeric value throws NumberFormatException.
            tg.setTgNo(Integer.valueOf(group.getTg_no()));
            tg.setTgName(group.getTg_name());
            tg.setTgRemark(group.getTg_remark());
            (smartTimeGroupService.queryTimeGroupById(tg.getTgNo()) == null ? inserts : updates).add(tg);
        }
        // Inserts run before updates. Local groups missing from the platform are kept.
        smartTimeGroupService.insertSmartTimeGroups(inserts);
        smartTimeGroupService.updateSmartTimeGroups(updates);
        // Returns the whole local table after the sync.
        return CommonResult.ok(smartTimeGroupService.queryTimeGroups());
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult downloadUserExcel() {
        return CommonResult.ok(ServletUriComponentsBuilder.fromCurrentContextPath().path("/" + USER_TEMPLATE).toUriString());
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult queryStudents(int userId) {
        return CommonResult.ok(smartUserService.queryStudents(userId));
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult queryInfoData(int id) {
        SmartUser user = smartUserService.getSmartById(id);
        return user == null ? CommonResult.fail("用户数据不存在") : CommonResult.ok(user);
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult bindStudent(bindStudentRequest bindStudent, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return CommonResult.fail(paramUtils.getParamError(bindingResult));
        }
        SmartUser user = smartUserService.getSmartById(bindStudent.getUserId());
        if (user == null) {
            return CommonResult.fail("用户数据不存在，绑定失败");
        }
        // Stored as comma-separated text, so [3, 7] becomes "3,7" and any earlier binding is
        // replaced.
        user.setStudentIds(bindStudent.getStudentIds().stream().map(String::valueOf).collect(Collectors.joining(",")));
        return smartUserService.updateById(user) ? CommonResult.ok("绑定成功") : CommonResult.fail("绑定失败");
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult queryUserData(int id) {
        // Same lookup and messages as queryInfoData.
        return queryInfoData(id);
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult queryUserDeletePage(int pageNum, int pageSize) {
        // Lists only soft-deleted users.
        return CommonResult.ok(new PageUtils<>(smartUserService.page(new Page<>(pageNum, pageSize), new LambdaQueryWrapper<SmartUser>().eq(SmartUser::getDeleted, 1))));
    }
}
