/*
 * Manages departments stored locally and mirrors each creation and rename to a remote department
 * platform, then returns department trees for display. Insert and update share one remote
 * protocol. The JSON payload is AES-encrypted with the configured app secret and URL-encoded, the
 * request is signed with an MD5 over the plaintext, it is posted, and the remote department number
 * is decoded from the reply. The two tree queries decrypt the caller's header into a user id and
 * fetch the matching departments once. They then build nested DepartmentTreeVo nodes through
 * recursive helpers that scan that single list. The class holds no state of its own beyond the
 * injected services and configuration.
 */
package com.template.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.template.annotation.DESRespondSecret;
import com.template.api.SmartDepartmentControllerAPI;
import com.template.common.utils.AesTestOne;
import com.template.common.utils.AesUtils;
import com.template.common.utils.CommonUtil;
import com.template.common.utils.RequestUtils;
import com.template.common.utils.TimeExchange;
import com.template.common.utils.paramUtils;
import com.template.config.ControlConfig;
import com.template.model.pojo.SmartAuthority;
import com.template.model.pojo.SmartDepartment;
import com.template.model.pojo.SmartUser;
import com.template.model.request.insertDepartmentRequest;
import com.template.model.request.updateDepartmentRequest;
import com.template.model.result.CommonResult;
import com.template.model.result.PageUtils;
import com.template.model.vo.BsDepartmentNoVo;
import com.template.model.vo.BsDepartmentVo;
import com.template.model.vo.DepartmentTreeVo;
import com.template.services.SmartAuthorityService;
import com.template.services.SmartDepartmentService;
import com.template.services.SmartUserService;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

/**
 * Responses pass through the DESRespondSecret handling at class level; each endpoint also repeats
 * it with validated = true.
 */
@RestController
@DESRespondSecret
public class SmartDepartmentController implements SmartDepartmentControllerAPI {
    /**
     * Supplies the remote app id, school code, base url and app secret. The secret serves both as
     * the AES key for payloads and as the trailing key in the signature.
     */
    @Resource
    private ControlConfig controlConfig;
    @Autowired
    private SmartUserService smartUserService;
    @Autowired
    private SmartAuthorityService smartAuthorityService;

    @Autowired
    private SmartDepartmentService smartDepartmentService;

    /**
     * The order of steps matters: validate, reject a duplicate name, create remotely, and only
     * then insert locally. The local row therefore always carries the remote department number,
     * and a remote failure leaves nothing stored.
     */
    @Override
    @DESRespondSecret(validated = true)
    public CommonResult insertSmartDepartment(insertDepartmentRequest smartDepartment, BindingResult bindingResult) throws Exception {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        // existDataByName returns a count, and any positive value rejects the request before any
        // remote call is made.
        int exist = smartDepartmentService.existDataByName(smartDepartment.getName());
        if (exist > 0) {
            return CommonResult.fail(smartDepartment.getName() + "部门名称数据已存在，请勿重复添加！");
        }
        SmartDepartment sd = new SmartDepartment();
        sd.setParentId(smartDepartment.getParentId());
        sd.setName(smartDepartment.getName());

        String appId = controlConfig.getAppId();
        String schoolno = controlConfig.getSchoolCode();
        String timestamp = TimeExchange.DateNowTimeStamp();
        String appSecret = controlConfig.getAppSecret();
        // The path is appended to the configured base url with no separator added, so the base
        // must end where the path can follow directly.
        String url = controlConfig.getUrl() + "department/create";
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("appid", appId);

        // The plaintext JSON is kept in str because the signature below is computed over it, not
        // over the encrypted form.
        String str = new JSONObject().fluentPut("department_name", smartDepartment.getName()).toJSONString();
        // The encrypted text is URL-encoded as UTF-8 before being placed in the body; the reply's
        // data field is undone in the reverse order (URL-decode, then decrypt).
        String aesStr = URLEncoder.encode(AesTestOne.encrypt(str, controlConfig.getAppSecret()), "UTF-8");
        jsonobject.put("data", aesStr);
        jsonobject.put("schoolno", schoolno);
        jsonobject.put("timestamp", timestamp);

        // The signature string lists the fields in the fixed order appid, data, schoolno,
        // timestamp, then key. For example,
        // appid=A&data={"department_name":"X"}&schoolno=S&timestamp=T&key=K is MD5-hashed into
        // sign, and the receiver must rebuild exactly this string.
        String md5Str = "appid=" + appId + "&data=" + str + "&schoolno=" + schoolno + "&timestamp=" + timestamp + "&key=" + appSecret;
        String sign = CommonUtil.MD5(md5Str);
        jsonobject.put("sign", sign);
        // Success is detected by the substring 添加成功 in the raw response text rather than by any
        // status field.
        String bsResult = RequestUtils.httpPost(url, jsonobject.toJSONString());
        if (bsResult.contains("添加成功")) {
            ObjectMapper objectMapper = new ObjectMapper();
            // The reply's data field holds the URL-encoded ciphertext of an object carrying
            // department_no. That number is decrypted with the same secret and stored on the new
            // row.
            BsDepartmentVo bsDepartment = objectMapper.readValue(bsResult, BsDepartmentVo.class);
            String decodedUrl = URLDecoder.decode(bsDepartment.getData(), "UTF-8");
            BsDepartmentNoVo departmentData = objectMapper.readValue(AesTestOne.decrypt(decodedUrl, controlConfig.getAppSecret()), BsDepartmentNoVo.class);
            sd.setBsDepartmentNo(departmentData.getDepartment_no());
        } else {
            // Returning here skips the local insert entirely.
            return CommonResult.fail("百胜平台添加部门失败");
        }

        int result = smartDepartmentService.insertSmartDepartment(sd);
        return result > 0 ? CommonResult.ok("添加成功") : CommonResult.fail("添加失败");
    }

    /**
     * The stored row is loaded first because the remote update must name the remote department_no
     * saved at creation time.
     */
    @Override
    @DESRespondSecret(validated = true)
    public CommonResult updateSmartDepartmentById(updateDepartmentRequest udr, BindingResult bindingResult) throws Exception {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        SmartDepartment oldData = smartDepartmentService.getSmartById(udr.getId());
        if (oldData == null) {
            return CommonResult.fail("部门数据无效，修改失败");
        }
        SmartDepartment exist = smartDepartmentService.getSmartByName(udr.getName());
        // A name conflict counts only when another id already holds the name, so saving a
        // department under its own unchanged name passes.
        if (exist != null && !exist.getId().equals(udr.getId())) {
            return CommonResult.fail(udr.getName() + "部门名称数据已存在，请勿重复添加！");
        }
        SmartDepartment sd = new SmartDepartment();
        sd.setId(udr.getId());
        sd.setParentId(udr.getParentId());
        sd.setName(udr.getName());

        String appId = controlConfig.getAppId();
        String schoolno = controlConfig.getSchoolCode();
        String timestamp = TimeExchange.DateNowTimeStamp();
        String appSecret = controlConfig.getAppSecret();
        String url = controlConfig.getUrl() + "department/update";
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("appid", appId);

        // JSONObject(true) keeps insertion order, so the signed plaintext always serializes
        // department_no before department_name.
        String str = new JSONObject(true).fluentPut("department_no", oldData.getBsDepartmentNo()).fluentPut("department_name", udr.getName()).toJSONString();
        String aesStr = URLEncoder.encode(AesTestOne.encrypt(str, controlConfig.getAppSecret()), "UTF-8");
        jsonobject.put("data", aesStr);
        jsonobject.put("schoolno", schoolno);
        jsonobject.put("timestamp", timestamp);

        String md5Str = "appid=" + appId + "&data=" + str + "&schoolno=" + schoolno + "&timestamp=" + timestamp + "&key=" + appSecret;
        String sign = CommonUtil.MD5(md5Str);
        jsonobject.put("sign", sign);
        String bsResult = RequestUtils.httpPost(url, jsonobject.toJSONString());
        // This uses the same 添加成功 text check as insert. When it does not match, no failure is
        // returned: sd keeps no department number and the local update still runs.
        if (bsResult.contains("添加成功")) {
            ObjectMapper objectMapper = new ObjectMapper();
            BsDepartmentVo bsDepartment = objectMapper.readValue(bsResult, BsDepartmentVo.class);
            String decodedUrl = URLDecoder.decode(bsDepartment.getData(), "UTF-8");
            BsDepartmentNoVo departmentData = objectMapper.readValue(AesTestOne.decrypt(decodedUrl, controlConfig.getAppSecret()), BsDepartmentNoVo.class);
            sd.setBsDepartmentNo(departmentData.getDepartment_no());
        }

        int result = smartDepartmentService.updateSmartDepartment(sd);
        return result > 0 ? CommonResult.ok("修改成功") : CommonResult.fail("修改失败");
    }

    /**
     * Paging and the name filter are handled entirely by the service; this endpoint performs no
     * user check.
     */
    @Override
    @DESRespondSecret(validated = true)
    public CommonResult queryPageSmartDepartments(int currentPage, int pageCount, String name) {
        PageUtils<SmartDepartment> result = smartDepartmentService.queryPageSmartDepartments(currentPage, pageCount, name);
        return CommonResult.ok(result);
    }

    /**
     * Deletion touches only the local row; no remote request is sent.
     */
    @Override
    @DESRespondSecret(validated = true)
    public CommonResult deleteSmartDepartmentById(int id) {

        SmartDepartment data = smartDepartmentService.getSmartById(id);
        if (data == null) {
            return CommonResult.fail("当前数据不存在，删除失败！");
        }
        int result = smartDepartmentService.deleteSmartDepartmentById(id);
        return result > 0 ? CommonResult.ok("删除成功") : CommonResult.fail("删除失败");
    }


    /**
     * userhead is AES-decrypted into a numeric user id, and Integer.valueOf throws if the
     * decrypted text is not a number. The user's authority rows then decide which departments
     * appear and which are flagged as manageable.
     */
    @Override
    @DESRespondSecret(validated = true)
    public CommonResult queryDepartmentTree(String name, String userhead) {
        String userID = AesUtils.decrypt(userhead);
        SmartUser operateData = smartUserService.getSmartById(Integer.valueOf(userID));
        if (operateData == null) {
            return CommonResult.fail("用户信息不合法，无法查看");
        }
        QueryWrapper<SmartAuthority> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("user_id", operateData.getId());
        List<SmartAuthority> authorities = smartAuthorityService.getAuthorByKey(queryWrapper);
        if (authorities == null) {
            return CommonResult.fail("当前用户权限不足，无法查看对应部门数据");
        }
        // A user with no authority rows is refused outright, even though top-level departments
        // would otherwise be shown.
        if (authorities.size() <= 0) {
            return CommonResult.fail("当前用户权限不足，无法查看对应部门数据");
        }
        List<String> viewAuthors = new ArrayList<>();
        List<String> manageAuthors = new ArrayList<>();
        for (SmartAuthority author : authorities) {
            // departmentView and departmentManage are comma-separated department ids; the lists
            // from all of the user's authority rows are merged.
            List<String> views = Arrays.asList(author.getDepartmentView().split(","));
            if (views != null && views.size() > 0) {
                viewAuthors.addAll(views);
            }
            List<String> manages = Arrays.asList(author.getDepartmentManage().split(","));
            if (manages != null && manages.size() > 0) {
                manageAuthors.addAll(manages);
            }
        }
        // Duplicates are removed while first-seen order is kept. For example, the rows "1,2" and
        // "2,3" give [1, 2, 3].
        viewAuthors = viewAuthors != null && viewAuthors.size() > 0 ? viewAuthors.stream().distinct().collect(Collectors.toList()) : viewAuthors;
        manageAuthors = manageAuthors != null && manageAuthors.size() > 0 ? manageAuthors.stream().distinct().collect(Collectors.toList()) : manageAuthors;
        //数据汇总，查询当前数据
        List<SmartDepartment> result = smartDepartmentService.getSmartsByName(name);
        //一级数据
        List<SmartDepartment> zeroResult = result.stream().filter(e -> e.getParentId() == 0).collect(Collectors.toList());
        // Roots are the entries with parentId 0, and the recursion reuses the same fetched list,
        // so only departments returned for name can appear. ObjectUtils.isEmpty treats both null
        // and an empty string as "no filter".
        List<DepartmentTreeVo> departments = new ArrayList<>();
        //是否存在过滤机制
        if (ObjectUtils.isEmpty(name)) {
            //无，使用递归方法填值
            for (SmartDepartment data : zeroResult) {
                // Ids are compared as strings, so the authority entry "5" matches department 5,
                // but " 5" with a space does not.
                long existViewData = viewAuthors == null ? 0 : viewAuthors.stream().filter(e -> e.equals(data.getId().toString())).count();
                long existManageData = manageAuthors == null ? 0 : manageAuthors.stream().filter(e -> e.equals(data.getId().toString())).count();
                // Every entry in zeroResult has parentId 0, so this condition holds for each one:
                // all roots are listed, and the authorities only set isManage.
                if (existViewData > 0 || existManageData > 0 || data.getParentId() == 0) {
                    DepartmentTreeVo newData = DepartmentTreeVo.builder()
                            .id(data.getId())
                            .name(data.getName())
                            .parentId(data.getParentId())
                            .isManage(existManageData > 0 ? 1 : 0).build();

                    // Root nodes always receive a children list, which may be empty; deeper leaves
                    // get none set (see the helper).
                    List<DepartmentTreeVo> departmentTrees = QueryDepartmentTreeRecords(newData.getId(), result, viewAuthors, manageAuthors);
                    newData.setChildren(departmentTrees);

                    departments.add(newData);
                }
            }
        } else {
            //有，筛选出当前数据,直接填值到一级数据中
            for (SmartDepartment data : result) {
                long existViewData = viewAuthors == null ? 0 : viewAuthors.stream().filter(e -> e.equals(data.getId().toString())).count();
                long existManageData = manageAuthors == null ? 0 : manageAuthors.stream().filter(e -> e.equals(data.getId().toString())).count();
                // With a name filter, the result is a flat list of matching departments the user
                // can view or manage, whatever their depth, with no children attached.
                if (existViewData > 0 || existManageData > 0) {
                    DepartmentTreeVo newData = DepartmentTreeVo.builder()
                            .id(data.getId())
                            .name(data.getName())
                            .parentId(data.getParentId())
                            .isManage(existManageData > 0 ? 1 : 0).build();
                    departments.add(newData);
                }
            }
        }
        return CommonResult.ok(departments);
    }

    /**
     * Collects the direct children of parentID from lists, keeps those whose id is in either
     * authority list, and recurses into each kept child. A child without authority is dropped
     * together with its whole subtree. For example, in 1 → 4 → 9 with authority only on 9,
     * department 9 never appears under root 1. Parent links must form a tree, because a cycle
     * would recurse without end.
     */
    private List<DepartmentTreeVo> QueryDepartmentTreeRecords(Integer parentID, List<SmartDepartment> lists, List<String> viewDatas, List<String> manageAuthors) {
        List<DepartmentTreeVo> newTrees = new ArrayList<>();
        // equals is used because parentId values are boxed Integers.
        List<SmartDepartment> datas = lists.stream().filter(e -> e.getParentId().equals(parentID)).collect(Collectors.toList());
        for (SmartDepartment data : datas) {
            long existViewData = viewDatas == null ? 0 : viewDatas.stream().filter(e -> e.equals(data.getId().toString())).count();
            long existManageData = manageAuthors == null ? 0 : manageAuthors.stream().filter(e -> e.equals(data.getId().toString())).count();
            if (existViewData > 0 || existManageData > 0) {
                DepartmentTreeVo item = DepartmentTreeVo.builder()
                        .id(data.getId())
                        .parentId(parentID)
                        .name(data.getName())
                        .isManage(existManageData > 0 ? 1 : 0).build();
                List<DepartmentTreeVo> news = QueryDepartmentTreeRecords(item.getId(), lists, viewDatas, manageAuthors);
                // A node with no kept children is added with its children left unset instead of
                // set to an empty list.
                if (news == null || news.size() == 0) {
                    newTrees.add(item);
                } else {
                    item.setChildren(news);
                    newTrees.add(item);
                }
            }
        }
        return newTrees;
    }


    /**
     * Same tree shape as queryDepartmentTree but without the authority lookup: any existing user
     * sees every department, and each node is marked isManage 1.
     */
    @Override
    @DESRespondSecret(validated = true)
    public CommonResult queryAllDepartmentTree(String name, String userhead) {
        String userID = AesUtils.decrypt(userhead);
        SmartUser operateData = smartUserService.getSmartById(Integer.valueOf(userID));
        if (operateData == null) {
            return CommonResult.fail("用户信息不合法，无法查看");
        }
        //数据汇总，查询当前数据
        List<SmartDepartment> result = smartDepartmentService.getSmartsByName(name);
        //一级数据
        List<SmartDepartment> zeroResult = result.stream().filter(e -> e.getParentId() == 0).collect(Collectors.toList());
        List<DepartmentTreeVo> departments = new ArrayList<>();
        //是否存在过滤机制
        if (ObjectUtils.isEmpty(name)) {
            //无，使用递归方法填值
            for (SmartDepartment data : zeroResult) {
                DepartmentTreeVo newData = DepartmentTreeVo.builder()
                        .id(data.getId())
                        .name(data.getName())
                        .parentId(data.getParentId())
                        .isManage(1).build();

                List<DepartmentTreeVo> departmentTrees = QueryAllDepartmentTreeRecords(newData.getId(), result);
                newData.setChildren(departmentTrees);

                departments.add(newData);
            }
        } else {
            //有，筛选出当前数据,直接填值到一级数据中
            for (SmartDepartment data : result) {
                DepartmentTreeVo newData = DepartmentTreeVo.builder()
                        .id(data.getId())
                        .name(data.getName())
                        .parentId(data.getParentId())
                        .isManage(1).build();
                departments.add(newData);
            }
        }
        return CommonResult.ok(departments);
    }

    /**
     * An unfiltered counterpart of QueryDepartmentTreeRecords that includes every descendant of
     * parentID and marks each one manageable. Leaves again keep children unset, and parent links
     * must not form a cycle.
     */
    private List<DepartmentTreeVo> QueryAllDepartmentTreeRecords(Integer parentID, List<SmartDepartment> lists) {
        List<DepartmentTreeVo> newTrees = new ArrayList<>();
        List<SmartDepartment> datas = lists.stream().filter(e -> e.getParentId().equals(parentID)).collect(Collectors.toList());
        for (SmartDepartment data : datas) {
            DepartmentTreeVo item = DepartmentTreeVo.builder()
                    .id(data.getId())
                    .parentId(parentID)
                    .name(data.getName())
                    .isManage(1).build();
            List<DepartmentTreeVo> news = QueryAllDepartmentTreeRecords(item.getId(), lists);
            if (news == null || news.size() == 0) {
                newTrees.add(item);
            } else {
                item.setChildren(news);
                newTrees.add(item);
            }
        }
        return newTrees;
    }
}
