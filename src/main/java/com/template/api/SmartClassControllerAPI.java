/*
 * Declares the class-management HTTP contract under /api/smartClass, with every route returning a
 * CommonResult. The routes create, edit, page, list and delete classes, run an initialization
 * call, and insert class data into another system named in the Swagger notes. POST routes take a
 * JSON body checked by @Validated, and GET routes read query parameters. The Swagger annotations
 * describe each route for generated API documentation.
 */
package com.template.api;

import com.template.model.pojo.SmartClass;
import com.template.model.request.insertSmartClassRequest;
import com.template.model.request.updateClassRequest;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

    @RequestMapping("/api/smartClass")
    @Api(tags = "SmartClassControllerAPI", value = "班级")
    public interface SmartClassControllerAPI {
        /**
         * 添加班级
         *
         * @param smartClass
         * @param bindingResult
         * @return
         */
        @PostMapping("/insertSmartClass")
        @ApiOperation(value = "添加班级", notes = "添加班级数据", httpMethod = "POST")
        CommonResult insertSmartClass(@Validated @RequestBody SmartClass smartClass, BindingResult bindingResult);

        /**
         * 编辑班级
         */
        @PostMapping("/updateSmartClassById")
        @ApiOperation(value = "编辑班级数据", notes = "编辑班级数据", httpMethod = "POST")
        CommonResult updateSmartClassById(@Validated @RequestBody updateClassRequest updateClass, BindingResult bindingResult) throws Exception;


        /**
         * 班级列表分页数据
         *
         * @param pageNum
         * @param pageSize
         * @param k
         * @return
         */
        @GetMapping("/queryPageSmartClass")
        @ApiOperation(value = "班级分页数据", notes = "班级分页数据", httpMethod = "GET")
        CommonResult queryPageSmartClasss(@RequestParam int pageNum, @RequestParam int pageSize, String k);

        /**
         * 删除班级
         *
         * @param id
         * @return
         */
        @ApiOperation(value = "根据ID删除指定班级", notes = "根据ID删除指定班级", httpMethod = "GET")
        @GetMapping("/deleteSmartClassById")
        CommonResult deleteSmartClassById(@RequestParam int id);

        /**
         * 班级集合
         */
        @GetMapping("/querySmartClasss")
        @ApiOperation(value = "班级集合列表数据", notes = "班级集合列表数据", httpMethod = "GET")
        CommonResult querySmartClasss(@RequestParam int id);

        /**
         * 百胜添加班级
         */
        @PostMapping("/insertSmartClassToBaisheng")
        @ApiOperation(value = "将班级数据添加到百胜系统", notes = "将班级数据添加到百胜系统", httpMethod = "POST")
        CommonResult insertSmartClassToBaisheng(@Validated @RequestBody insertSmartClassRequest insertClass, BindingResult bindingResult) throws Exception;

        /**
         * 初始化班级
         */
        @ApiOperation(value = "初始化班级", notes = "初始化班级", httpMethod = "GET")
        @GetMapping("/initSchoolClasses")
        CommonResult initSchoolClasses();
    }
