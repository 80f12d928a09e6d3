/*
 * Polls a parking system's HTTP API for today's vehicle entries and exits and stores each new one
 * as a SmartCarAccess row. The scheduled car method calls getEnterCar and then getOutCar; both
 * build the same signed JSON request and differ only in endpoint path and the type they write ("1"
 * entry, "2" exit). Each keeps its own page cursor in an instance field, page or outPage, which
 * moves forward after a non-empty response and back after an empty one. Because this Spring
 * service bean is a singleton, the cursors carry over between scheduled runs. A row already stored
 * with the same type and indexId is not saved again.
 */
package com.template.services.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.common.utils.CommonUtil;
import com.template.common.utils.RequestUtils;
import com.template.config.ParkConfig;
import com.template.config.ScheduleConfig;
import com.template.mapper.SmartCarAccessMapper;
import com.template.model.pojo.SmartCarAccess;
import com.template.services.SmartCarAccessService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class SmartCarAccessServiceImpl extends ServiceImpl<SmartCarAccessMapper, SmartCarAccess> implements SmartCarAccessService {
    @Autowired
    ParkConfig parkConfig;

    @Resource
    private ScheduleConfig scheduleConfig;

    /**
     * The page cursors live on the bean, so they survive between runs. page feeds getEnterCar and
     * outPage feeds getOutCar, and each method rewrites its own field after the response; size
     * fixes every request at 20 rows.
     */
    private Integer page = 0;
    private Integer outPage = 0;
    private Integer size = 20;

    @Scheduled(cron = "0 0/45 * * * ? ")
    @Async
    public void car(){
        // Nothing is fetched unless the configured isOpen value is exactly the string "1".
        if (scheduleConfig.getIsOpen().equals("1")){
            try {
                // Entries are fetched first. Any exception from getEnterCar is rethrown as a
                // RuntimeException, so getOutCar is skipped for that run.
                getEnterCar(page,size);
                getOutCar(outPage,size);
            } catch (Exception e){
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * pageindex is only a copy of the cursor value passed in; the advance or rewind at the end of
     * the method changes the page field itself.
     */
    public void getEnterCar(Integer pageindex,Integer pagesize) throws Exception{
        String url = parkConfig.getUrl() + "Inquire/GetEnterCar";
        JSONObject jsonObject = new JSONObject();
        // 公共参数
        jsonObject.put("appid", parkConfig.getAppId());
        jsonObject.put("parkKey",parkConfig.getParkKey());
        // A fresh random value for each request, sent as rand and also folded into the signature.
        String rand = String.valueOf(Math.random());
        jsonObject.put("rand",rand);
        jsonObject.put("version","v1.1");
        // 业务参数
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        //获取当前时间
        LocalDateTime now = LocalDateTime.now();

        // The query window is the whole current calendar day: at 14:30:12 the request asks for
        // 00:00:00 through 23:59:59 of that same day, formatted with the pattern above.
        LocalDateTime start_time = now.withHour(0).withMinute(0).withSecond(0);
        LocalDateTime end_time = now.withHour(23).withMinute(59).withSecond(59);
        String startData = start_time.format(dateTimeFormatter);
        String endData = end_time.format(dateTimeFormatter);
        // 下面是业务参数
        jsonObject.put("startTime",startData);
        jsonObject.put("endTime",endData);
        jsonObject.put("size",String.valueOf(pagesize));
        // The cursor goes out as indexId, in the same decimal text that the signature string below
        // uses.
        jsonObject.put("indexId",String.valueOf(pageindex));
        jsonObject.put("carNo","");
        // md5 签名
        String md5Str = "appid="+parkConfig.getAppId()+"&endTime="+endData+"&indexId="+pageindex+"&parkKey="+parkConfig.getParkKey()+"&rand="+rand+"&size="+pagesize+"&startTime="+startData+"&version=v1.1&"+parkConfig.getAppSecret();
        // The signed text lists appid, endTime, indexId, parkKey, rand, size, startTime and
        // version in alphabetical key order, then appends the app secret after a trailing &. carNo
        // is sent but left out of the signature, and the MD5 of the text goes out as sign.
        String sign = CommonUtil.MD5(md5Str);
        jsonObject.put("sign",sign);

        String s = RequestUtils.httpPost(url, jsonObject.toJSONString());
        JSONObject result = JSONObject.parseObject(s);
        // The response's data array holds the entry records; a missing or empty array counts as no
        // data and takes the rewind branch below.
        JSONArray dataArray = result.getJSONArray("data");
        if (ObjectUtils.isNotEmpty(dataArray) && dataArray.size()>0){
            for (int i = 0; i< dataArray.size(); i++){
                JSONObject data = dataArray.getJSONObject(i);
                if (ObjectUtils.isNotEmpty(data)){
                    SmartCarAccess smartCarAccess = new SmartCarAccess();
                    String indexId = data.getString("indexId");
                    String carNo = data.getString("carNo");
                    String enterTime = data.getString("enterTime");
                    String enterGateName = data.getString("enterGateName");
                    smartCarAccess.setIndexId(indexId);
                    smartCarAccess.setType("1");  //入库
                    smartCarAccess.setCarNo(carNo);
                    smartCarAccess.setEnterTime(enterTime);
                    smartCarAccess.setEnterGateName(enterGateName);
                    //不存在时保存
                    LambdaQueryWrapper<SmartCarAccess> wrapper = new LambdaQueryWrapper<>();
                    // Deduplicates on type plus indexId, so re-reading a page after the cursor
                    // rewinds does not insert an already stored entry a second time.
                    wrapper.eq(SmartCarAccess::getType,1).eq(SmartCarAccess::getIndexId,indexId);
                    List<SmartCarAccess> list = this.list(wrapper);
                    if (ObjectUtils.isEmpty(list) && list.size() <= 0){
                        this.save(smartCarAccess);
                    }
                }
            }
            // Cursor movement, traced: page 0 returns rows, so page becomes 1; page 1 comes back
            // empty, so page drops to 0; the next run re-reads page 0, where stored rows are
            // skipped by the check above. An empty response at page 0 leaves it at 0, so the
            // cursor is never negative.
            page += 1;
        }else {
          if (page > 0 ){
              page -= 1;
          } else {
              page = 0;
          }
        }
    }

    /**
     * Mirrors getEnterCar against the GetOutCar endpoint, with the same day window, signature
     * layout and paging rules, but it reads and updates outPage.
     */
    public void getOutCar(Integer pageindex,Integer pagesize) throws Exception{
        String url = parkConfig.getUrl() + "Inquire/GetOutCar";
        JSONObject jsonObject = new JSONObject();
        // 公共参数
        jsonObject.put("appid", parkConfig.getAppId());
        jsonObject.put("parkKey",parkConfig.getParkKey());
        String rand = String.valueOf(Math.random());
        jsonObject.put("rand",rand);
        jsonObject.put("version","v1.1");
        // 业务参数
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        //获取当前时间
        LocalDateTime now = LocalDateTime.now();

        LocalDateTime start_time = now.withHour(0).withMinute(0).withSecond(0);
        LocalDateTime end_time = now.withHour(23).withMinute(59).withSecond(59);
        String startData = start_time.format(dateTimeFormatter);
        String endData = end_time.format(dateTimeFormatter);
        // 下面是业务参数
        jsonObject.put("startTime",startData);
        jsonObject.put("endTime",endData);
        jsonObject.put("size",String.valueOf(pagesize));
        jsonObject.put("indexId",String.valueOf(pageindex));
        jsonObject.put("carNo","");
        // md5 签名
        String md5Str = "appid="+parkConfig.getAppId()+"&endTime="+endData+"&indexId="+pageindex+"&parkKey="+parkConfig.getParkKey()+"&rand="+rand+"&size="+pagesize+"&startTime="+startData+"&version=v1.1&"+parkConfig.getAppSecret();
        String sign = CommonUtil.MD5(md5Str);
        jsonObject.put("sign",sign);

        String s = RequestUtils.httpPost(url, jsonObject.toJSONString());
        JSONObject result = JSONObject.parseObject(s);
        JSONArray dataArray = result.getJSONArray("data");
        if (ObjectUtils.isNotEmpty(dataArray) && dataArray.size()>0){
            for (int i = 0; i< dataArray.size(); i++){
                JSONObject data = dataArray.getJSONObject(i);
                if (ObjectUtils.isNotEmpty(data)){
                    SmartCarAccess smartCarAccess = new SmartCarAccess();
                    String indexId = data.getString("indexId");
                    String carNo = data.getString("carNo");
                    String enterTime = data.getString("enterTime");
                    String enterGateName = data.getString("enterGateName");
                    smartCarAccess.setIndexId(indexId);
                    // Type "2" keeps exit rows apart from entry rows, and the duplicate check
                    // below also filters on it.
                    smartCarAccess.setType("2");  //出库
                    smartCarAccess.setCarNo(carNo);
                    smartCarAccess.setEnterTime(enterTime);
                    smartCarAccess.setEnterGateName(enterGateName);
                    //不存在时保存
                    LambdaQueryWrapper<SmartCarAccess> wrapper = new LambdaQueryWrapper<>();
                    wrapper.eq(SmartCarAccess::getType,2).eq(SmartCarAccess::getIndexId,indexId);
                    List<SmartCarAccess> list = this.list(wrapper);
                    if (ObjectUtils.isEmpty(list) && list.size() <= 0){
                        this.save(smartCarAccess);
                    }
                }
            }
            // The same advance-on-data and step-back-on-empty movement as page, applied to
            // outPage.
            outPage += 1;
        }else {
            if (outPage > 0 ){
                outPage -= 1;
            } else {
                outPage = 0;
            }
        }
    }
}
