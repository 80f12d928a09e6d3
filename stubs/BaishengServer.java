import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.template.common.utils.AesTestOne;
import com.template.common.utils.CommonUtil;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * 百胜门禁平台的替身（stand-in for the Baisheng access-control server）：校验签名，数据在内存中，初始数据来自 stubs/baisheng.json
 */
public class BaishengServer {
    private static JSONObject seed;
    private static final Map<String, String> departments = new HashMap<>();
    private static int nextNo = 1000;

    public static void main(String[] args) throws Exception {
        start(8091);
    }

    public static void start(int port) throws Exception {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/baisheng.json")), StandardCharsets.UTF_8));
        serve(port, BaishengServer::handle);
    }

    /**
     * 替身共用的 HTTP 服务：请求体为 JSON，按路径交给 handler
     */
    static void serve(int port, Handler handler) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            String reply;
            try {
                JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reply = handler.handle(exchange.getRequestURI().getPath().substring(1), request);
            } catch (Exception e) {
                reply = fail("请求无效：" + e.getMessage());
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    interface Handler {
        String handle(String path, JSONObject request) throws Exception;
    }

    private static synchronized String handle(String path, JSONObject request) throws Exception {
        String secret = seed.getString("appSecret");
        String json = AesTestOne.decrypt(URLDecoder.decode(request.getString("data"), "UTF-8"), secret);
        String sign = CommonUtil.MD5("appid=" + request.getString("appid") + "&data=" + json + "&schoolno=" + request.getString("schoolno")
                + "&timestamp=" + request.getString("timestamp") + "&key=" + secret);
        if (!seed.getString("appid").equals(request.getString("appid")) || !sign.equals(request.getString("sign"))) {
            return fail("签名错误");
        }
        JSONObject data = JSON.parseObject(json);
        switch (path) {
            case "department/create":
                String no = String.valueOf(nextNo++);
                departments.put(no, data.getString("department_name"));
                return ok("添加成功", new JSONObject().fluentPut("department_no", no));
            case "department/update":
                if (!departments.containsKey(data.getString("department_no"))) {
                    return fail("部门编号不存在");
                }
                departments.put(data.getString("department_no"), data.getString("department_name"));
                return ok("修改成功", data);
            case "class/create":
                JSONObject created = new JSONObject().fluentPut("class_no", String.valueOf(nextNo++)).fluentPut("class_name", data.getString("class_name"));
                seed.getJSONArray("classes").add(created);
                return ok("添加成功", new JSONObject().fluentPut("class_no", created.getString("class_no")));
            case "class/list":
                return ok("查询成功", seed.getJSONArray("classes"));
            case "timegroup/list":
                return ok("查询成功", seed.getJSONArray("timegroups"));
            default:
                return fail("接口不存在：" + path);
        }
    }

    private static String ok(String msg, Object data) throws Exception {
        String encrypted = AesTestOne.encrypt(JSON.toJSONString(data), seed.getString("appSecret"));
        return new JSONObject().fluentPut("code", 0).fluentPut("msg", msg).fluentPut("data", URLEncoder.encode(encrypted, "UTF-8")).toJSONString();
    }

    static String fail(String msg) {
        return new JSONObject().fluentPut("code", 1).fluentPut("msg", msg).toJSONString();
    }
}
