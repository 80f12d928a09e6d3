/*
 * Class management over SmartClassService, plus syncing with the Baisheng platform through
 * RequestUtils.baisheng and ControlConfig. insertSmartClassToBaisheng pushes one local class and
 * stores the class_no the platform returns. initSchoolClasses pulls the platform list and saves
 * each class_no that has no local row. That shared bsClassNo column is what keeps the two
 * directions from making duplicates. Validation failures come back as fail with the comma-joined
 * messages, before any database work.
 */
package com.template.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.template.annotation.DESRespondSecret;
import com.template.api.SmartClassControllerAPI;
import com.template.common.utils.RequestUtils;
import com.template.common.utils.paramUtils;
import com.template.config.ControlConfig;
import com.template.model.pojo.SmartClass;
import com.template.model.request.insertSmartClassRequest;
import com.template.model.request.updateClassRequest;
import com.template.model.result.CommonResult;
import com.template.model.result.PageUtils;
import com.template.services.SmartClassService;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@DESRespondSecret
public class SmartClassController implements SmartClassControllerAPI {
    @Resource
    private ControlConfig controlConfig;

    @Autowired
    private SmartClassService smartClassService;

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult insertSmartClass(SmartClass smartClass, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return CommonResult.fail(paramUtils.getParamError(bindingResult));
        }
        // The id is generated by the database. save reports false when no row was inserted.
        return smartClassService.save(smartClass) ? CommonResult.ok("添加成功") : CommonResult.fail("添加失败");
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult updateSmartClassById(updateClassRequest updateClass, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return CommonResult.fail(paramUtils.getParamError(bindingResult));
        }
        // Checking first gives an unknown id its own message instead of a generic update failure.
        if (smartClassService.getById(updateClass.getId()) == null) {
            return CommonResult.fail("班级数据无效，修改失败");
        }
        SmartClass sc = new SmartClass();
        // Only id, name and departmentId are copied, so bsClassNo stays null. Under MyBatis-Plus's
        // default not-null field strategy, updateById leaves the stored platform number untouched.
        BeanUtils.copyProperties(updateClass, sc);
        return smartClassService.updateById(sc) ? CommonResult.ok("修改成功") : CommonResult.fail("修改失败");
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult queryPageSmartClasss(int pageNum, int pageSize, String k) {
        // The name filter is added only for a non-blank k. For example, k "3" matches any name
        // containing 3, and a blank k lists all classes.
        LambdaQueryWrapper<SmartClass> wrapper = new LambdaQueryWrapper<SmartClass>().like(StringUtils.isNotBlank(k), SmartClass::getName, k);
        // MyBatis-Plus page numbers start at 1. The total comes from the pagination interceptor
        // registered in TemplateApplication.
        return CommonResult.ok(new PageUtils<>(smartClassService.page(new Page<>(pageNum, pageSize), wrapper)));
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult deleteSmartClassById(int id) {
        if (smartClassService.getById(id) == null) {
            return CommonResult.fail("当前数据不存在，删除失败！");
        }
        return smartClassService.removeById(id) ? CommonResult.ok("删除成功") : CommonResult.fail("删除失败");
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult querySmartClasss(int id) {
        // Here id is a department id. The result is every class of that department, and the list
        // is empty when there are none.
        return CommonResult.ok(smartClassService.list(new LambdaQueryWrapper<SmartClass>().eq(SmartClass::getDepartmentId, id)));
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult insertSmartClassToBaisheng(insertSmartClassRequest insertClass, BindingResult bindingResult) throws Exception {
        if (bindingResult.hasErrors()) {
            return CommonResult.fail(paramUtils.getParamError(bindingResult));
        }
        SmartClass sc = smartClassService.getById(insertClass.getId());
        if (sc == null) {
            return CommonResult.fail("班级数据无效，添加失败");
        }
        // Sends {"class_name": name}. The code treats a null return as a platform failure, and
        // nothing local changes in that case.
        String data = RequestUtils.baisheng(controlConfig, "class/create", new JSONObject().fluentPut("class_name", sc.getName()).toJSONString());
        if (data == null) {
            return CommonResult.fail("百胜平台添加班级失败");
        }
        // Storing class_no is what lets initSchoolClasses recognise this class later and skip it.
        sc.setBsClassNo(JSONObject.parseObject(data).getString("class_no"));
        return smartClassService.updateById(sc) ? CommonResult.ok("添加成功") : CommonResult.fail("添加失败");
    }

    @Override
    @DESRespondSecret(validated = true)
    public CommonResult initSchoolClasses() {
        JSONArray classes;
        try {
            // A thrown request error and a failed parse both become null, so they share one
            // failure message.
            classes = JSONArray.parseArray(RequestUtils.baisheng(controlConfig, "class/list", "{}"));
        } catch (Exception e) {
            classes = null;
        }
        if (classes == null) {
            return CommonResult.fail("获取百胜平台班级失败");
        }
        for (int i = 0; i < classes.size(); i++) {
            JSONObject data = classes.getJSONObject(i);
            //本地不存在时保存
            if (smartClassService.count(new LambdaQueryWrapper<SmartClass>().eq(SmartClass::getBsClassNo, data.getString("class_no"))) == 0) {
                // Imported classes get no department.
                SmartClass sc = new SmartClass();
                sc.setName(data.getString("class_name"));
                sc.setBsClassNo(data.getString("class_no"));
                smartClassService.save(sc);
            }
        }
        // Returns the raw platform list, not the local rows.
        return CommonResult.ok(classes);
    }
}
