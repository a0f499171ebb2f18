// Stands in for the agents app's backend, which can't be had: a small HTTP server on 127.0.0.1 whose state is seeded from seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {
    private static final String SESSION_GONE = "{\"data\":\"DP-00902\"}";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");

    private final HttpServer http;
    private final JSONObject db;
    private final LocalDate today = LocalDate.now();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Map<String, String> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String lastSmsCode;
    private int orderSeq;

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(int port) throws IOException {
        String seed = System.getProperty("backend.seed", "stubs/server/backend/seed.json");
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        for (JSONObject t : list("terminals"))
            if (t.containsKey("bindDaysAgo")) t.put("bindDate", today.minusDays(t.getIntValue("bindDaysAgo")).toString());
        for (JSONObject f : list("customFees"))
            f.put("time", System.currentTimeMillis() - f.getIntValue("daysAgo") * 86400000L);
        for (JSONObject m : list("bkp"))
            m.put("createDate", today.minusDays(m.getIntValue("daysAgo")).toString().replace("-", ""));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/app/", this::handle);
        http.start();
        JSONObject version = db.getJSONObject("version");
        version.put("downloadur", url() + "/app/" + version.getString("downloadur"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized JSONObject order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized String image(String orderNo, String name) {
        return images.get(orderNo + "/" + name);
    }

    public synchronized String lastSmsCode() {
        return lastSmsCode;
    }

    public synchronized JSONObject account(String account) {
        return find("accounts", "account", account);
    }

    /** The stored rows of a seeded list, such as "feedback" or "marketing". */
    public synchronized List<JSONObject> rows(String key) {
        return list(key);
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.startsWith("/app/head/")) {
                    send(ex, 200, "image/png", png());
                } else if (path.startsWith("/app/apk/")) {
                    send(ex, 200, "application/vnd.android.package-archive", path.getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/app/h5")) {
                    String type = form(String.valueOf(ex.getRequestURI().getRawQuery())).get("type");
                    String t = String.valueOf(type).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                    send(ex, 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>" + t
                            + "</title></head><body><h1>" + t + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> form = readForm(ex);
            JSONObject req = JSON.parseObject(form.get("data"));
            JSONObject param = JSON.parseObject(form.get("param"));
            String reply;
            synchronized (this) {
                reply = req == null ? fail("缺少请求数据") : answer(req, param == null ? null : param.getString("sessionId"));
            }
            send(ex, 200, "application/json;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/")) {
            String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
            if (!text.startsWith("{")) return form(text);
            Map<String, String> raw = new HashMap<>();
            raw.put("data", text);
            return raw;
        }
        // Parts are split on the boundary; file parts (those with a filename) are not needed.
        Map<String, String> form = new HashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        for (String part : new String(buf.toByteArray(), StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || part.substring(0, h).contains("filename=")) continue;
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (m.find()) form.put(m.group(1), new String(part.substring(h + 4, part.length() - 2)
                    .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return form;
    }

    private static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 96 * 96; i++) img.setRGB(i % 96, i / 96, 0x3F7FBF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- envelope and state helpers ----

    private static String ok(String msg, Object data) {
        return wrap(envelope("success", msg, data));
    }

    private static String fail(String msg) {
        return wrap(envelope("fail", msg, null));
    }

    private static JSONObject envelope(String sf, String msg, Object data) {
        JSONObject in = new JSONObject(true);
        in.put("sf", sf);
        in.put("showMsg", msg);
        in.put("msg", msg);
        in.put("data", data);
        return in;
    }

    private static String wrap(Object data) {
        JSONObject r = new JSONObject();
        r.put("data", data);
        return r.toJSONString();
    }

    private List<JSONObject> list(String key) {
        return db.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private JSONObject find(String list, String key, String value) {
        for (JSONObject o : list(list)) if (o.getString(key) != null && o.getString(key).equals(value)) return o;
        return null;
    }

    private static JSONArray page(List<?> rows, String page, String size) {
        int n = Math.max(1, parse(size, 10)), from = (Math.max(1, parse(page, 1)) - 1) * n;
        return new JSONArray(new ArrayList<Object>(rows.subList(Math.min(from, rows.size()), Math.min(from + n, rows.size()))));
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- operations ----

    private String answer(JSONObject req, String sessionId) {
        String service = String.valueOf(req.getString("service")), op = String.valueOf(req.getString("operType"));
        if (service.equals("loginService")) return login(req);
        if (service.equals("publicSendTelCodeService")) return sendCode(op, req);
        if (service.equals("publicApiRegisterService")) return resetPassword(op, req);
        JSONObject a = sessionId == null ? null : account(sessions.get(sessionId));
        if (a == null) {
            // FeeRequest parses every fee reply without a session check, so these get its failure shapes.
            if (!service.equals("apiICustomFeeService")) return SESSION_GONE;
            return op.equals("initProductType") || op.equals("initData") ? wrap(new JSONArray())
                    : wrap(envelope("fail", "登录已失效，请重新登录", new JSONArray()));
        }
        switch (service) {
            case "apiMyService": return my(op, req, a);
            case "getDictionaryService": return dictionary(op, req);
            case "apiUnifiedMerchantService": return merchantOrder(op, req, a, false);
            case "apiQualityMerchantService": return merchantOrder(op, req, a, true);
            case "apiUploadElectImagesService": return images(op, req);
            case "apiMerchantTerminalService": return terminals(op, req, a);
            case "apiICustomFeeService": return fees(op, req, a);
            case "apiAnalysisService": return analysis(op, req);
            default: return fail("不支持的服务");
        }
    }

    private String login(JSONObject req) {
        JSONObject a = account(req.getString("loginuser"));
        if (a == null || !a.getString("password").equals(req.getString("loginpwd"))) return fail("用户名或密码错误");
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, a.getString("account"));
        JSONObject data = new JSONObject();
        data.put("aut", a.getString("aut"));
        data.put("sfyjdl", a.getString("sfyjdl"));
        data.put("xtId", a.getString("xtId"));
        JSONObject session = new JSONObject();
        session.put("sessionId", id);
        session.put("data", data);
        JSONObject in = envelope("success", "登录成功", null);
        in.put("session", session);
        return wrap(in);
    }

    private String sendCode(String op, JSONObject req) {
        String tel = req.getString("tel");
        if (tel == null || !tel.matches("1\\d{10}")) return fail("手机号码格式不正确");
        if (op.equals("zhmm")) {
            JSONObject a = account(req.getString("username"));
            if (a == null || !tel.equals(a.getString("telephone"))) return fail("账号与手机号不匹配");
        } else if (!op.equals("smrz")) {
            return fail("不支持的操作");
        }
        lastSmsCode = String.format("%06d", random.nextInt(1000000));
        return ok("验证码已发送", lastSmsCode);
    }

    private String resetPassword(String op, JSONObject req) {
        JSONObject a = account(req.getString("username"));
        if (!op.equals("zhmm")) return fail("不支持的操作");
        if (a == null || !a.getString("telephone").equals(req.getString("tel"))) return fail("账号与手机号不匹配");
        if (empty(req.getString("password"))) return fail("新密码不能为空");
        a.put("password", req.getString("password"));
        return ok("密码重置成功", "");
    }

    private String my(String op, JSONObject req, JSONObject a) {
        String acc = a.getString("account");
        switch (op) {
            case "selectUser": {
                JSONObject info = new JSONObject();
                for (String k : new String[]{"nickname", "telephone", "des", "headurl"}) info.put(k, a.getString(k));
                return ok(null, info);
            }
            case "updateUser":
                a.put("des", req.getString("des"));
                return ok("修改成功", req.getString("des"));
            case "updatePass":
                if (!a.getString("password").equals(req.getString("pass"))) return fail("原密码错误");
                if (empty(req.getString("newPass"))) return fail("新密码不能为空");
                a.put("password", req.getString("newPass"));
                return ok("密码修改成功", "");
            case "selectAuth": {
                JSONObject auth = a.getJSONObject("auth");
                if (auth == null) {
                    auth = new JSONObject();
                    auth.put("telephone", a.getString("telephone"));
                }
                return ok(null, auth);
            }
            case "addAuth": {
                JSONObject auth = new JSONObject();
                for (String k : new String[]{"name", "idnumber", "ccnumber", "telephone"}) {
                    if (empty(req.getString(k))) return fail("请填写完整的认证信息");
                    auth.put(k, req.getString(k));
                }
                a.put("auth", auth);
                a.put("aut", "1");
                return ok("实名认证成功", null);
            }
            case "feedbackList": {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject f : list("feedback")) if (acc.equals(f.getString("account"))) mine.add(f);
                return ok(null, page(mine, req.getString("page"), req.getString("rowNum")));
            }
            case "addFeedback": {
                if (empty(req.getString("content"))) return fail("反馈内容不能为空");
                JSONObject f = new JSONObject();
                f.put("account", acc);
                f.put("type", req.getString("type"));
                f.put("content", req.getString("content"));
                f.put("reply", "");
                db.getJSONArray("feedback").add(0, f);
                return ok("提交成功，感谢您的反馈", null);
            }
            case "selectOperatemsg": return ok(null, page(list("operate"), req.getString("page"), req.getString("rowNum")));
            case "selectMarketingmsg": return ok(null, page(list("marketing"), req.getString("page"), req.getString("rowNum")));
            case "selectBkpMsg": {
                List<JSONObject> all = list("bkp");
                int p = Math.max(1, parse(req.getString("pageNum"), 1)), n = Math.max(1, parse(req.getString("pageSize"), 10));
                JSONObject d = new JSONObject();
                d.put("datas", page(all, p + "", n + ""));
                d.put("isFirstPage", p == 1);
                d.put("isLastPage", p * n >= all.size());
                return ok(null, d);
            }
            case "addMsgread": {
                JSONObject m = "1".equals(req.getString("type")) ? find("marketing", "mmid", req.getString("msgid"))
                        : find("operate", "omid", req.getString("msgid"));
                if (m == null) return fail("消息不存在");
                m.put("status", "1");
                return ok("已读", null);
            }
            case "getOperatemsg": {
                JSONObject m = find("operate", "omid", req.getString("id"));
                return m == null ? fail("消息不存在") : ok(null, m);
            }
            case "homePageMsg": {
                int unread = 0;
                for (String l : new String[]{"marketing", "operate"})
                    for (JSONObject m : list(l)) if ("2".equals(m.getString("status"))) unread++;
                List<JSONObject> ops = list("operate");
                JSONObject d = new JSONObject();
                d.put("content", ops.isEmpty() ? "" : ops.get(0).getString("title"));
                d.put("msgNum", unread + "");
                d.put("type", "2");
                return ok(null, d);
            }
            case "homePage": return ok(null, home(acc));
            case "selectVersion": return ok(null, db.getJSONObject("version"));
            case "selectPushSwitch": {
                JSONObject d = new JSONObject();
                d.put("pushStatus", a.getString("pushStatus"));
                d.put("receiveStatus", a.getString("receiveStatus"));
                return ok(null, d);
            }
            case "setPushSwitch":
                if ("00".equals(req.getString("pushStatus")) && !"00".equals(a.getString("receiveStatus")))
                    return fail("请先开启账务消息接收");
                a.put("pushStatus", req.getString("pushStatus"));
                return ok("设置成功", null);
            case "setReceiveSwitch":
                a.put("receiveStatus", req.getString("receiveStatus"));
                if (!"00".equals(req.getString("receiveStatus"))) a.put("pushStatus", "01");
                return ok("设置成功", null);
            case "registerPushUser":
                a.put("registerId", req.getString("registerId"));
                return ok("注册成功", req.getString("registerId"));
            default: return fail("不支持的操作");
        }
    }

    private String dictionary(String op, JSONObject req) {
        JSONObject area = db.getJSONObject("area");
        String type = String.valueOf(req.getString("type")), parent = req.getString("parentId");
        switch (op) {
            case "area":
            case "bankArea":
                if (type.equals("province")) return wrap(area.getJSONArray("province"));
                if (type.equals("city") || (type.equals("area") && op.equals("area"))) {
                    JSONArray rows = area.getJSONObject(type).getJSONArray(String.valueOf(parent));
                    return wrap(rows == null ? new JSONArray() : rows);
                }
                return wrap("fail");
            case "ptzd": {
                JSONArray rows = db.getJSONObject("dicts").getJSONArray(String.valueOf(req.getString("dictType")));
                return wrap(rows == null ? new JSONArray() : rows);
            }
            case "qryIndustry": return ok(null, db.getJSONArray("industries"));
            case "qryIndustryById": {
                JSONArray rows = db.getJSONObject("mcc").getJSONArray(String.valueOf(req.getString("findustryid")));
                return ok(null, rows == null ? new JSONArray() : rows);
            }
            case "queryBank": return ok(null, db.getJSONArray("banks"));
            case "queryBankBranch": {
                JSONArray rows = db.getJSONObject("branches").getJSONArray(req.getString("bankCode") + "|"
                        + req.getString("bankProvince") + "|" + req.getString("bankCity"));
                return ok(null, rows == null ? new JSONArray() : rows);
            }
            default: return fail("不支持的操作");
        }
    }

    /** Onboarding orders of both wizards: pages stored as "page"+N; submit opens the merchant. */
    private String merchantOrder(String op, JSONObject req, JSONObject a, boolean quality) {
        JSONObject order = orders.get(req.getString("orderNo"));
        if (op.equals("get")) return order == null ? fail("订单不存在") : ok(null, pages(order));
        if (op.equals("add") && order == null) {
            order = new JSONObject(true);
            order.put("orderNo", "OD" + today.toString().replace("-", "") + String.format("%04d", ++orderSeq));
            order.put("account", a.getString("account"));
            orders.put(order.getString("orderNo"), order);
        } else if (order == null || !(op.equals("add") || op.equals("next") || op.equals("submit"))) {
            return order == null ? fail("订单不存在") : fail("不支持的操作");
        } else if (order.getString("mercId") != null) {
            return fail("该订单已提交，请勿重复提交");
        }
        JSONObject fields = new JSONObject(true);
        fields.putAll(req);
        fields.remove("service");
        fields.remove("operType");
        fields.remove("pageType");
        // The branch name is the bank's own, looked up by the branch number sent (stmLbankNo1 gives stmLbankName1).
        for (String k : req.keySet())
            if (k.startsWith("stmLbankNo"))
                for (Object rows : db.getJSONObject("branches").values())
                    for (JSONObject b : ((JSONArray) rows).toJavaList(JSONObject.class))
                        if (b.getString("dkey").equals(req.getString(k))) fields.put("stmLbankName" + k.substring(10), b.getString("dvalue"));
        String page = quality ? (req.containsKey("feeRate") ? "page4" : req.containsKey("stmTyp") ? "page3"
                : req.containsKey("regNo") ? "page2" : req.containsKey("mcc") ? "page1" : null) : req.getString("pageType");
        if (page != null) order.put(page, fields);
        JSONObject data = new JSONObject(true);
        data.put("orderNo", order.getString("orderNo"));
        if (op.equals("submit")) {
            if (order.getString("mercId") == null) {
                // A quality merchant is refused under a name that a merchant already has.
                if (quality && find("merchants", "merchname", merchantName(order)) != null) return fail("商户名称已存在");
                order.put("mercId", newMerchant(order, a));
            }
            data.put("mercId", order.getString("mercId"));
        }
        // The quality wizard reads orderNo beside sf, the unified one inside data (with showMsg added to it).
        JSONObject in = envelope("success", "成功", data);
        in.putAll(data);
        return wrap(in);
    }

    private JSONObject pages(JSONObject order) {
        JSONObject p = new JSONObject(true);
        for (Map.Entry<String, Object> e : order.entrySet()) if (e.getKey().startsWith("page")) p.put(e.getKey(), e.getValue());
        return p;
    }

    private String merchantName(JSONObject order) {
        String name = null;
        for (int i = 1; i <= 5 && empty(name); i++) {
            JSONObject p = order.getJSONObject("page" + i);
            for (String k : new String[]{"mercRegNm", "mercSnm", "mercFnm"}) if (p != null && empty(name)) name = p.getString(k);
        }
        return empty(name) ? "新增商户" : name;
    }

    private String newMerchant(JSONObject order, JSONObject a) {
        String name = merchantName(order);
        JSONArray merchants = db.getJSONArray("merchants");
        String no = "89831005812" + String.format("%04d", merchants.size() + 1);
        JSONObject shop = new JSONObject(true);
        shop.put("merchantid", no + "01");
        shop.put("merchname", name);
        JSONObject m = new JSONObject(true);
        m.put("mercNo", no);
        m.put("merchcode", "MC" + no.substring(11));
        m.put("merchname", name);
        m.put("agent", a.getString("account"));
        m.put("shops", new JSONArray());
        m.getJSONArray("shops").add(shop);
        merchants.add(m);
        return no;
    }

    private String images(String op, JSONObject req) {
        String order = req.getString("orderNo");
        if (op.equals("upload")) {
            if (!orders.containsKey(order)) return fail("订单不存在");
            if (empty(req.getString("imagesBase"))) return fail("图片内容为空");
            images.put(order + "/" + req.getString("fileName"), req.getString("imagesBase"));
            return ok("上传成功", null);
        }
        if (op.equals("downLoad")) {
            String img = images.get(order + "/" + req.getString("imageName"));
            return img == null ? fail("图片不存在") : ok(null, img);
        }
        return fail("不支持的操作");
    }

    private String terminals(String op, JSONObject req, JSONObject a) {
        String acc = a.getString("account");
        JSONObject m = find("merchants", "mercNo", req.getString("mercNo"));
        if (m != null && !acc.equals(m.getString("agent"))) m = null;
        switch (op) {
            case "queryMerchants": {
                JSONArray rows = new JSONArray();
                if (m != null) {
                    JSONObject r = new JSONObject(true);
                    r.put("merchantid", m.getString("mercNo"));
                    r.put("merchcode", m.getString("merchcode"));
                    r.put("merchname", m.getString("merchname"));
                    rows.add(r);
                }
                return ok(null, rows);
            }
            case "queryMerchantShop": return m == null ? fail("商户不存在") : ok(null, m.getJSONArray("shops"));
            case "bindTermial": {
                if (m == null) return fail("商户不存在");
                JSONArray rows = new JSONArray();
                for (String sn : String.valueOf(req.getString("termNo")).split(",", -1)) {
                    JSONObject t = find("terminals", "sn", sn.trim());
                    String msg = t == null || !acc.equals(t.getString("agent")) ? "机具不存在"
                            : t.getString("mercNo") != null ? "机具已绑定" : null;
                    if (msg == null) {
                        t.put("mercNo", m.getString("mercNo"));
                        t.put("bindDate", today.toString());
                    }
                    JSONObject r = new JSONObject(true);
                    r.put("sno", sn.trim());
                    r.put("status", msg == null ? "success" : "fail");
                    r.put("message", msg == null ? "绑定成功" : msg);
                    rows.add(r);
                }
                return ok("绑定完成", rows);
            }
            default: return fail("不支持的操作");
        }
    }

    private String fees(String op, JSONObject req, JSONObject a) {
        String acc = a.getString("account");
        switch (op) {
            case "initProductType": return wrap(db.getJSONArray("products"));
            case "initData": {
                JSONArray rows = new JSONArray();
                for (JSONObject s : list("sales")) if (s.getString("productType").equals(req.getString("productType"))) rows.add(s);
                return wrap(rows);
            }
            case "initCustomFee": {
                JSONObject sale = find("sales", "activityId", req.getString("activityNo"));
                if (sale == null) return fail("优惠政策不存在");
                JSONArray rows = new JSONArray();
                for (JSONObject f : list("customFees"))
                    if (rows.isEmpty() && acc.equals(f.getString("account")) && sale.getString("activityId").equals(f.getString("activityId"))) {
                        JSONObject r = (JSONObject) sale.clone();
                        r.put("depositAmount", f.getString("customFee"));
                        r.put("firstdeAmount", f.getString("firstdeAmount"));
                        rows.add(r);
                    }
                return ok(null, rows);
            }
            case "setCustomFee": {
                JSONObject sale = find("sales", "activityId", req.getString("yhzc"));
                if (sale == null) return fail("优惠政策不存在");
                if (empty(req.getString("customFee"))) return fail("请输入服务费金额");
                JSONObject f = new JSONObject(true);
                f.put("account", acc);
                f.put("productType", sale.getString("productType"));
                f.put("activityId", sale.getString("activityId"));
                f.put("customFee", req.getString("customFee"));
                f.put("firstdeAmount", req.getString("firstdeAmount"));
                f.put("initFee", req.getString("initFee"));
                f.put("time", System.currentTimeMillis());
                db.getJSONArray("customFees").add(0, f);
                return ok("设置成功", null);
            }
            case "queryCustomServiceHisList": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject f : list("customFees")) {
                    if (!acc.equals(f.getString("account"))) continue;
                    JSONObject product = find("products", "productType", f.getString("productType"));
                    JSONObject r = new JSONObject(true);
                    r.put("productType", product == null ? f.getString("productType") : product.getString("productName"));
                    r.put("policyName", find("sales", "activityId", f.getString("activityId")).getString("policyName"));
                    r.put("serviceFee", f.getString("customFee"));
                    r.put("firstdeAmount", f.getString("firstdeAmount"));
                    r.put("updateDate", f.getString("time"));
                    rows.add(r);
                }
                return ok(null, page(rows, req.getString("page"), req.getString("rowNum")));
            }
            case "termServiceFee": {
                // The range form is the prefix in factSn plus each number from startSn to endSn, padded to the typed width.
                String prefix = String.valueOf(req.getString("factSn")), start = req.getString("startSn"), end = req.getString("endSn");
                List<String> sns = new ArrayList<>();
                if (empty(start) || empty(end)) {
                    sns.add(prefix);
                } else {
                    int from = parse(start, -1), to = parse(end, -1), width = Math.max(start.trim().length(), end.trim().length());
                    if (from < 0 || to < from) return wrap(envelope("fail", "起止序列号有误", new JSONArray()));
                    for (int i = from; i <= to; i++) sns.add(prefix + String.format("%0" + width + "d", i));
                }
                JSONArray failed = new JSONArray();
                for (String sn : sns) {
                    JSONObject t = find("terminals", "sn", sn);
                    if (t == null || !acc.equals(t.getString("agent"))) {
                        failed.add(sn);
                    } else {
                        t.put("termFee", req.getString("termFee"));
                        t.put("firstdeAmount", req.getString("firstdeAmount"));
                    }
                }
                return failed.isEmpty() ? ok("设置成功", null)
                        : wrap(envelope("fail", failed.size() + "台机具设置失败", failed));
            }
            default: return fail("不支持的操作");
        }
    }

    // ---- figures: channels[].daily[i] = [xfjyje, wxjyje, jfbjyje, yljyje, xzshs, hyshs] for the day i days ago ----

    private BigDecimal sum(List<JSONObject> channels, LocalDate from, LocalDate to, int... cols) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject ch : channels) {
            JSONArray daily = ch.getJSONArray("daily");
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                long ago = ChronoUnit.DAYS.between(d, today);
                if (ago < 0 || ago >= daily.size()) continue;
                for (int c : cols) total = total.add(daily.getJSONArray((int) ago).getBigDecimal(c));
            }
        }
        return total;
    }

    private BigDecimal trade(List<JSONObject> channels, LocalDate from, LocalDate to) {
        return sum(channels, from, to, 0, 1, 2, 3);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String pct(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? "0.00" : money(part.multiply(BigDecimal.valueOf(100)).divide(whole, 4, RoundingMode.HALF_UP));
    }

    private List<JSONObject> channels(String zy, String id) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject ch : list("channels"))
            if ((zy == null || zy.equals(ch.getString("zy"))) && (id == null || id.equals(ch.getString("institutionid")))) rows.add(ch);
        return rows;
    }

    private JSONObject home(String acc) {
        List<JSONObject> all = channels(null, null);
        LocalDate yesterday = today.minusDays(1);
        BigDecimal rate = db.getBigDecimal("profitRate"), month = trade(all, today.withDayOfMonth(1), today), yday = trade(all, yesterday, yesterday);
        int devices = 0, idle = 0, activated = 0;
        for (JSONObject t : list("terminals")) {
            if (!acc.equals(t.getString("agent"))) continue;
            devices++;
            if (t.getString("mercNo") == null) idle++;
            if (yesterday.toString().equals(t.getString("bindDate"))) activated++;
        }
        JSONObject h = new JSONObject(true);
        h.put("dyjyje", money(month));
        h.put("jyje", money(yday));
        h.put("frzje", money(month.multiply(rate)));
        h.put("zrfrje", money(yday.multiply(rate)));
        h.put("zkzd", devices + "");
        h.put("wjh", idle + "");
        h.put("zrjh", activated + "");
        return h;
    }

    private String analysis(String op, JSONObject req) {
        String type = String.valueOf(req.getString("type"));
        JSONArray shfx = new JSONArray(), jyfx = new JSONArray();
        if (op.equals("jyfxsy")) {
            List<JSONObject> zy = channels("1", null), qd = channels("0", null);
            for (LocalDate d = today.minusDays(6); !d.isAfter(today); d = d.plusDays(1)) {
                JSONObject s = new JSONObject(true), j = new JSONObject(true);
                s.put("statdate", d.format(DAY));
                s.put("zyxzshs", sum(zy, d, d, 4).toPlainString());
                s.put("qdxzshs", sum(qd, d, d, 4).toPlainString());
                j.put("statdate", d.format(DAY));
                j.put("zyjyje", money(trade(zy, d, d)));
                j.put("zdjyje", money(trade(qd, d, d)));
                shfx.add(s);
                jyfx.add(j);
            }
        } else if (op.equals("jyfxzy")) {
            // "m": each day of the month "yyyy-M" up to today; "d": the 7 days ending "yyyy-M-d"; "w": the 7 weeks ending there.
            LocalDate end;
            try {
                String[] p = String.valueOf(req.getString("date")).split("-");
                end = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), type.equals("m") ? 1 : Integer.parseInt(p[2]));
            } catch (RuntimeException e) {
                return fail("日期格式不正确");
            }
            List<JSONObject> chs = channels(null, req.getString("institutionid"));
            int days = type.equals("w") ? 7 : 1, points = type.equals("m") ? end.lengthOfMonth() : 7;
            if (type.equals("m")) end = end.withDayOfMonth(end.lengthOfMonth());
            for (int i = points - 1; i >= 0; i--) {
                LocalDate to = end.minusDays((long) i * days), from = to.minusDays(days - 1);
                if (to.isAfter(today)) continue;
                JSONObject s = new JSONObject(true), j = new JSONObject(true);
                s.put("statdate", to.format(DAY));
                s.put("xzshs", sum(chs, from, to, 4).toPlainString());
                s.put("hyshs", sum(chs, from, to, 5).toPlainString());
                j.put("statdate", to.format(DAY));
                j.put("xfjyje", money(sum(chs, from, to, 0)));
                j.put("wxjyje", money(sum(chs, from, to, 1)));
                j.put("jfbjyje", money(sum(chs, from, to, 2)));
                j.put("yljyje", money(sum(chs, from, to, 3)));
                shfx.add(s);
                jyfx.add(j);
            }
        } else if (op.equals("jyfxqd")) {
            // Period "d" = today, "w" = this week from Monday, "m" = this month; changes are against the period before.
            LocalDate from = type.equals("m") ? today.withDayOfMonth(1) : type.equals("w") ? today.with(DayOfWeek.MONDAY) : today;
            LocalDate pFrom = type.equals("m") ? from.minusMonths(1) : from.minusDays(type.equals("w") ? 7 : 1);
            LocalDate pTo = type.equals("m") ? today.minusMonths(1) : today.minusDays(type.equals("w") ? 7 : 1);
            List<JSONObject> all = channels(null, null);
            BigDecimal allTrade = trade(all, from, today), allNew = sum(all, from, today, 4);
            JSONArray rows = new JSONArray();
            String name = req.getString("instname");
            for (JSONObject ch : all) {
                if (!empty(name) && !ch.getString("instname").contains(name)) continue;
                List<JSONObject> one = java.util.Collections.singletonList(ch);
                BigDecimal t = trade(one, from, today), n = sum(one, from, today, 4);
                BigDecimal pt = trade(one, pFrom, pTo), pn = sum(one, pFrom, pTo, 4);
                JSONObject r = new JSONObject(true);
                r.put("institutionid", ch.getString("institutionid"));
                r.put("instname", ch.getString("instname"));
                r.put("instcode", ch.getString("instcode"));
                r.put("jyje", money(t));
                r.put("xzshs", n.toPlainString());
                r.put("jyjehb", pct(t.subtract(pt), pt));
                r.put("xzshhb", pct(n.subtract(pn), pn));
                r.put("jylbfb", pct(t, allTrade));
                r.put("xzshbfb", pct(n, allNew));
                rows.add(r);
            }
            return ok(null, rows);
        } else {
            return fail("不支持的操作");
        }
        JSONObject in = envelope("success", null, null);
        in.put("shfx", shfx);
        in.put("jyfx", jyfx);
        return wrap(in);
    }
}
