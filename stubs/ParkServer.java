/*
 * Handles four request paths: gate calls append a pass with the current time and a rising indexId
 * under enter or out, and inquiry calls return that kind's passes within the time window, after
 * the given indexId, optionally matching carNo, capped at size.
 */
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 停车场平台的替身（stand-in for the parking server）：Inquire/GetEnterCar、Inquire/GetOutCar 查询所记录的过车，不校验签名；
 * Gate/Enter、Gate/Out 代替道闸相机，按当前时间记录一次过车 {carNo, gateName}
 */
public class ParkServer {
    private static final Map<String, List<JSONObject>> passes = new HashMap<>();
    private static int nextIndexId = 1;

    public static void main(String[] args) throws Exception {
        start(8092);
    }

    public static void start(int port) throws Exception {
        BaishengServer.serve(port, ParkServer::handle);
    }

    private static synchronized String handle(String path, JSONObject request) {
        if (!List.of("Gate/Enter", "Gate/Out", "Inquire/GetEnterCar", "Inquire/GetOutCar").contains(path)) {
            return BaishengServer.fail("接口不存在：" + path);
        }
        List<JSONObject> kind = passes.computeIfAbsent(path.contains("Enter") ? "enter" : "out", k -> new ArrayList<>());
        if (path.startsWith("Gate/")) {
            JSONObject pass = new JSONObject().fluentPut("indexId", String.valueOf(nextIndexId++)).fluentPut("carNo", request.getString("carNo"))
                    .fluentPut("enterTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                    .fluentPut("enterGateName", request.getString("gateName"));
            kind.add(pass);
            return new JSONObject().fluentPut("code", 0).fluentPut("data", pass).toJSONString();
        }
        String carNo = request.getString("carNo");
        List<JSONObject> data = kind.stream()
                .filter(p -> p.getString("enterTime").compareTo(request.getString("startTime")) >= 0 && p.getString("enterTime").compareTo(request.getString("endTime")) <= 0)
                .filter(p -> p.getIntValue("indexId") > request.getIntValue("indexId"))
                .filter(p -> carNo == null || carNo.isEmpty() || carNo.equals(p.getString("carNo")))
                .limit(request.getIntValue("size")).collect(Collectors.toList());
        return new JSONObject().fluentPut("code", 0).fluentPut("data", data).toJSONString();
    }
}
