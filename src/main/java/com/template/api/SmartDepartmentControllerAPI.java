/*
 * Declares the department HTTP contract under /api/smartDepartment, with every route returning a
 * CommonResult. Create and edit take validated JSON bodies. Paging, deletion and the two tree
 * queries read query parameters, and the tree queries also read a request header.
 */
package com.template.api;

import com.template.model.request.insertDepartmentRequest;
import com.template.model.request.updateDepartmentRequest;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

    @RequestMapping("/api/smartDepartment")
    @Api(tags = "SmartDepartmentControllerAPI", value = "部门")
    public interface SmartDepartmentControllerAPI {
        /**
         * 添加部门
         *
         * @param department
         * @param bindingResult
         * @return
         */
        @PostMapping("/insertSmartDepartment")
        @ApiOperation(value = "添加部门", notes = "添加部门数据", httpMethod = "POST")
        CommonResult insertSmartDepartment(@Validated @RequestBody insertDepartmentRequest department, BindingResult bindingResult) throws Exception;

        /**
         * 编辑部门
         *
         * @param department
         * @param bindingResult
         * @return
         */
        @PostMapping("/updateSmartDepartmentById")
        @ApiOperation(value = "编辑部门数据", notes = "编辑部门数据", httpMethod = "POST")
        CommonResult updateSmartDepartmentById(@Validated @RequestBody updateDepartmentRequest department, BindingResult bindingResult) throws Exception;

        /**
         * 部门分页列表
         *
         * @param pageNum
         * @param pageSize
         * @param k
         * @return
         */
        @GetMapping("/queryPageSmartDepartment")
        @ApiOperation(value = "部门分页数据", notes = "部门分页数据", httpMethod = "GET")
        CommonResult queryPageSmartDepartments(@RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize, @RequestParam(value = "k", required = false) String k);

        /**
         * Deletion is a GET keyed by a required id query parameter, so a request without an id is
         * rejected before the method runs. Both tree queries take the same optional k filter and
         * need a user_head request header. That header is required by default, so leaving it out
         * gives a 400 error. The two tree routes differ only in path and Swagger text, and one of
         * them is described as covering all departments.
         */
        @GetMapping("/deleteSmartDepartmentById")
        @ApiOperation(value = "根据ID删除指定部门", notes = "根据ID删除指定部门", httpMethod = "GET")
        CommonResult deleteSmartDepartmentById(@RequestParam int id);

        /**
         * 部门树形结构
         *
         * @param k
         * @param user_head
         * @return
         */
        @ApiOperation(value = "查询部门树形结构数据", notes = "查询部门树形结构数据", httpMethod = "GET")
        @GetMapping(value = "/queryDepartmentTree")
        CommonResult queryDepartmentTree(@RequestParam(value = "k", required = false) String k, @RequestHeader("user_head") String user_head);

        /**
         * 所有部门树形结构
         *
         * @param k
         * @param user_head
         * @return
         */
        @ApiOperation(value = "查询所有部门树形结构数据", notes = "查询所有部门树形结构数据", httpMethod = "GET")
        @GetMapping(value = "/queryAllDepartmentTree")
        CommonResult queryAllDepartmentTree(@RequestParam(value = "k", required = false) String k, @RequestHeader("user_head") String user_head);
    }
