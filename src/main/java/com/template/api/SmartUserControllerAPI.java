/*
 * Declares the user-management HTTP contract under /api/smartUser. It covers account logoff,
 * moving several users to another department, Excel and zip bulk imports, create, edit, paging,
 * export, two delete routes, lookups by id, a time-group list, a template download, binding
 * students and a second paged query. JSON bodies go through @Validated with a trailing
 * BindingResult, and uploads arrive as multipart parts. Every route except smartUserExport replies
 * with a CommonResult, while the export writes to the servlet response it receives.
 */
package com.template.api;

import com.template.model.request.bindStudentRequest;
import com.template.model.request.changeDepartmentRequest;
import com.template.model.request.insertSmartUserRequest;
import com.template.model.request.updateSmartUserRequest;
import com.template.model.request.useridsRequest;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

    /**
     * Several paths, such as logoffAccount, have no leading slash. Spring inserts one when it
     * joins the path to the class prefix, so the route becomes /api/smartUser/logoffAccount. Both
     * import routes read the upload from the multipart part named file, and importExcelUsers also
     * requires departmentId as a string. In queryPageSmartUser and smartUserExport, departmentId
     * and k have no annotation, so they are optional and null when omitted; this lets the export
     * take the same filters as the page query. deleteSmartUserByIdOld and deleteSmartUserById
     * accept the same useridsRequest body on two separate routes.
     */
    @RequestMapping("/api/smartUser")
    @Api(tags = "SmartUserControllerAPI", value = "用户")
    public interface SmartUserControllerAPI {

        /**
         * 注销账号
         *
         * @param userIds
         * @param bindingResult
         * @return
         */
        @PostMapping("logoffAccount")
        @ApiOperation(value = "注销账号", notes = "注销账号", httpMethod = "POST")
        CommonResult logoffAccount(
                @Validated @RequestBody useridsRequest userIds,
                BindingResult bindingResult);


        /**
         * 移动多个用户到其他部门
         *
         * @param department
         * @param bindingResult
         * @return
         */
        @PostMapping("changeDepartment")
        @ApiOperation(value = "移动多个用户到其他部门", notes = "移动多个用户到其他部门", httpMethod = "POST")
        CommonResult changeDepartment(
                @Validated @RequestBody changeDepartmentRequest department,
                BindingResult bindingResult);

        /**
         * 批量导入用户信息
         *
         * @param file
         * @param departmentId
         * @return
         */

        @PostMapping("importExcelUsers")
        @ApiOperation(value = "批量导入用户信息", notes = "批量导入用户信息", httpMethod = "POST")
        CommonResult importExcelUsers(
                @RequestParam("file") MultipartFile file,
                @RequestParam String departmentId) throws Exception;


        /**
         * 批量导入
         *
         * @param file
         * @return
         */
        @PostMapping("importZipUsers")
        @ApiOperation(value = "批量导入", notes = "批量导入", httpMethod = "POST")
        CommonResult importZipUsers(
                @RequestParam("file") MultipartFile file
        ) throws IOException;

        /**
         * 添加用户
         */
        @PostMapping("/insertSmartUser")
        @ApiOperation(value = "添加用户", notes = "添加用户数据", httpMethod = "POST")
        CommonResult insertSmartUser(@Validated @RequestBody insertSmartUserRequest user, BindingResult bindingResult) throws Exception;


        /**
         * 编辑用户数据
         */
        @PostMapping("/updateSmartUserById")
        @ApiOperation(value = "编辑用户数据", notes = "编辑用户数据", httpMethod = "POST")
        CommonResult updateSmartUserById(@Validated @RequestBody updateSmartUserRequest user, BindingResult bindingResult) throws Exception;


        /**
         * 用户分页列表
         *
         * @param pageNum
         * @param pageSize
         * @param departmentId
         * @param k
         * @return
         */
        @GetMapping("/queryPageSmartUser")
        @ApiOperation(value = "用户分页数据", notes = "用户分页数据", httpMethod = "GET")
        CommonResult queryPageSmartUser(@RequestParam int pageNum, @RequestParam int pageSize, Integer departmentId,  String k);

        /**
         * 用户数据导出
         *
         * @param response
         * @param departmentId
         * @param k
         */
        @ApiOperation(value = "导出用户数据", notes = "导出用户数据", httpMethod = "GET")
        @GetMapping("smartUserExport")
        public void smartUserExport(HttpServletResponse response,  Integer departmentId,  String k);

        /**
         * 删除用户
         */
        @PostMapping("/deleteSmartUserByIdOld")
        @ApiOperation(value = "根据ID删除指定用户", notes = "根据ID删除指定用户", httpMethod = "POST")
        CommonResult deleteSmartUserByIdOld(@Validated @RequestBody useridsRequest userIds, BindingResult bindingResult) throws Exception;

        /**
         * 删除用户
         */
        @PostMapping("/deleteSmartUserById")
        @ApiOperation(value = "根据ID删除指定用户", notes = "根据ID删除指定用户", httpMethod = "POST")
        CommonResult deleteSmartUserById(@Validated @RequestBody useridsRequest userIds, BindingResult bindingResult) throws Exception;

        /**
         * 获取访客详情
         */
        @GetMapping("/queryAffiliateUserById")
        @ApiOperation(value = "根据当前用户ID获取受访学生数据", notes = "根据当前用户ID获取受访学生数据", httpMethod = "GET")
        CommonResult queryAffiliateUserById(@RequestParam int id);

        /**
         * 时间组数据集合
         */
        @GetMapping("/timeGroups")
        @ApiOperation(value = "时间组数据集合", notes = "时间组数据集合", httpMethod = "GET")
        CommonResult timeGroups() throws Exception;
        /**
         * 导出用户excel
         */
        @GetMapping("/downloadUserExcel")
        @ApiOperation(value = "导出人员Excel模板", notes = "导出人员Excel模板", httpMethod = "GET")
        CommonResult downloadUserExcel();

        /**
         * 根据userId查询学生
         */
        @GetMapping("/queryStudents")
        @ApiOperation(value = "根据用户ID查询学生", notes = "根据用户ID查询学生", httpMethod = "GET")
        CommonResult queryStudents(@RequestParam int userId);



        /**
         * 根据数据ID获取用户信息
         */
        @GetMapping("/queryInfoData")
        @ApiOperation(value = "根据数据ID获取用户信息", notes = "根据数据ID获取用户信息", httpMethod = "GET")
        CommonResult queryInfoData(@RequestParam int id);



        /**
         * 绑定学生
         */
        @PostMapping("/bindStudent")
        @ApiOperation(value = "绑定学生", notes = "绑定学生", httpMethod = "POST")
        CommonResult bindStudent(@Validated @RequestBody bindStudentRequest bindStudent, BindingResult bindingResult);


        /**
         * queryUserData has the same Swagger label as queryInfoData but answers at its own path,
         * so the two are separate routes. queryUserDeletePage takes only the two required paging
         * values, for example pageNum=1&pageSize=20. Unlike queryPageSmartUser, it offers no
         * department or keyword filter. Here id, pageNum and pageSize are primitive ints marked
         * required, so a missing or non-numeric value fails the request with a client error before
         * the method runs.
         */
        @GetMapping("/queryUserData")
        @ApiOperation(value = "根据数据ID获取用户信息", notes = "根据数据ID获取用户信息", httpMethod = "GET")
        CommonResult queryUserData(@RequestParam int id);

        /**
         * 用户分页列表
         *
         * @param pageNum
         * @param pageSize
         * @return
         */
        @GetMapping("/queryUserDeletePage")
        @ApiOperation(value = "用户分页数据", notes = "用户分页数据", httpMethod = "GET")
        CommonResult queryUserDeletePage(@RequestParam int pageNum, @RequestParam int pageSize);

    }
