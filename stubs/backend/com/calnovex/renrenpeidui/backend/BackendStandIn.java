/*
 * A STAND-IN for the app's backend (/suanming/<name>) and for WeChat's sign-in service (/sns/...),
 * not the real thing. Answers have the shapes the app's beans read and are built from the request;
 * no fortune scoring is done: values that would need it are plain stand-in text (示例).
 */
package com.calnovex.renrenpeidui.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStandIn implements HttpHandler {
    static final String S = "示例", NOTE = "此为后台替身的示例文字，未作真实测算。";
    static final String RELOGIN = "登录已失效，请重新登录";
    static final List<String> ZOD = List.of("鼠牛虎兔龙蛇马羊猴鸡狗猪".split("")), BLOOD = List.of("A", "B", "O", "AB"),
            STARS = List.of("白羊,金牛,双子,巨蟹,狮子,处女,天秤,天蝎,射手,摩羯,水瓶,双鱼".split(","));
    static final String[] ELEM = {"火象", "土象", "风象", "水象"};

    // state of one server; the default executor runs the handler on one thread
    final Map<String, JSONObject> users = new HashMap<>();  // openId -> {uid, nickName, headimgurl}
    final Map<String, String> tokens = new HashMap<>();     // token -> openId
    final Map<String, String> wxTokens = new HashMap<>();   // WeChat access token -> openid
    final Set<String> wxCodes = new HashSet<>();           // codes already exchanged: each works once
    final List<String> advice = new ArrayList<>();
    final JSONArray articles, dreams;

    BackendStandIn() throws IOException {
        articles = load("articles.json");
        dreams = load("dreams.json");
    }

    // an answer with a code other than 2000
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", new BackendStandIn());
        s.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).getAddress().getPort());
    }

    static JSONArray load(String file) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream(file)) {
            return JSON.parseArray(new String(in.readAllBytes(), UTF_8));
        }
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static String rnd() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        for (String s : new String[] {ex.getRequestURI().getRawQuery(), body}) {
            for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
                String[] f = kv.split("=", 2);
                p.put(URLDecoder.decode(f[0], UTF_8), f.length > 1 ? URLDecoder.decode(f[1], UTF_8) : "");
            }
        }
        String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
        Object out = path.startsWith("/sns/") ? wechat(path.substring(5), p) : null;
        if (path.startsWith("/suanming/")) {
            try {
                Object data = api(name, p, ex.getRequestHeaders().getFirst("token"));
                out = o("code", 2000, "msg", "成功", "data", data, "interfaceName", name);
            } catch (Fail f) {
                out = f.code == 404 ? null : o("code", f.code, "msg", f.getMessage(), "interfaceName", name);
            } catch (RuntimeException e) {  // bad numbers
                out = o("code", 4000, "msg", "参数有误：" + e.getMessage(), "interfaceName", name);
            }
        }
        byte[] b = JSON.toJSONString(out == null ? o("code", 404, "msg", "没有这个接口") : out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 404 : 200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static String need(Map<String, String> p, String k) {
        String v = p.getOrDefault(k, "").trim();
        if (v.isEmpty()) throw new Fail(4000, "缺少参数：" + k);
        return v;
    }

    static int num(Map<String, String> p, String k, String dflt) {
        String v = p.getOrDefault(k, "").trim();
        return Math.max(1, Integer.parseInt(v.isEmpty() ? dflt : v));
    }

    static JSONObject find(JSONArray a, String id, String what) {
        for (Object e : a) if (((JSONObject) e).getString("id").equals(id)) return (JSONObject) e;
        throw new Fail(4040, what + "不存在");
    }

    // index of a sign in its list, else an error answer
    static int sign(List<String> names, String given, String kind) {
        int i = names.indexOf(given);
        if (i < 0) throw new Fail(4000, "未知的" + kind + "：" + given);
        return i;
    }

    String who(String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null) throw new Fail(4010, RELOGIN);
        return id;
    }

    // issues a new token for the user of that openId
    JSONObject login(String openId) {
        String t = rnd();
        tokens.put(t, openId);
        return o("token", t, "userInfo", users.get(openId));
    }

    Object api(String name, Map<String, String> p, String token) {
        switch (name) {
            case "userLogin": {
                String id = need(p, "openId");
                JSONObject u = users.computeIfAbsent(id, k -> o("uid", "" + (10001 + users.size()), "nickName", "", "headimgurl", ""));
                if (!p.getOrDefault("nickName", "").isEmpty()) u.put("nickName", p.get("nickName"));
                if (!p.getOrDefault("headImgUrl", "").isEmpty()) u.put("headimgurl", p.get("headImgUrl"));
                return login(id);
            }
            case "userTokenLogin": {  // the old token is forgotten
                String id = who(p.get("token"));
                tokens.remove(p.get("token"));
                return login(id);
            }
            case "tokenLayout":
                if (token == null || tokens.remove(token) == null) throw new Fail(4010, RELOGIN);
                return null;
            case "addAdvice":
                advice.add(who(token) + ": " + need(p, "content"));
                return null;
            case "hotArtList": {
                JSONArray l = new JSONArray();
                for (Object e : articles) {
                    JSONObject a = (JSONObject) e;
                    l.add(o("id", a.get("id"), "title", a.get("title"), "readNum", a.get("readNum"),
                            "thumbnail", a.get("thumbnail")));
                }
                return l;
            }
            case "ArtInfo": {
                who(token);
                JSONObject a = find(articles, p.getOrDefault("artId", ""), "文章");
                a.put("readNum", a.getIntValue("readNum") + 1);
                return o("content_url", a.get("content_url"));
            }
            case "nameMeasuring":
                return name(need(p, "surname"), need(p, "name"));
            case "wedding":
                return wedding(p);
            case "chineseZodiac": {  // 六合 / 三合 / 相冲 from the positions of the two signs
                String t1 = need(p, "zodiac_one"), t2 = need(p, "zodiac_two");
                int a = sign(ZOD, t1, "生肖"), b = sign(ZOD, t2, "生肖");
                return pair(t1, t2, a == b ? "同一生肖" : (a + b) % 12 == 1 ? "六合"
                        : a % 4 == b % 4 ? "三合" : Math.abs(a - b) == 6 ? "相冲" : "一般");
            }
            case "constellation": {  // element = index % 4: fire, earth, air, water
                String t1 = need(p, "constellation_one"), t2 = need(p, "constellation_two");
                int a = sign(STARS, t1.replace("座", ""), "星座") % 4, b = sign(STARS, t2.replace("座", ""), "星座") % 4;
                return pair(t1, t2, a == b ? "同属" + ELEM[a] + "星座"
                        : ELEM[a] + "与" + ELEM[b] + (a % 2 == b % 2 ? "相合" : "，元素不同"));
            }
            case "bloodType": {
                String t1 = need(p, "blood_one"), t2 = need(p, "blood_two");
                String a = BLOOD.get(sign(BLOOD, t1.toUpperCase().replace("型", ""), "血型"));
                String b = BLOOD.get(sign(BLOOD, t2.toUpperCase().replace("型", ""), "血型"));
                return pair(t1, t2, a.equals(b) ? "同为" + a + "型血" : a + "型与" + b + "型，血型不同");
            }
            case "parsingDream": {  // titles holding dreamDesc, page from 1
                String q = p.getOrDefault("dreamDesc", "").trim();
                int size = num(p, "pageSize", "24"), skip = (num(p, "page", "1") - 1) * size;
                JSONArray l = new JSONArray();
                for (Object e : dreams) {
                    JSONObject d = (JSONObject) e;
                    if (d.getString("title").contains(q) && skip-- <= 0 && l.size() < size) {
                        l.add(o("id", d.get("id"), "title", d.get("title")));
                    }
                }
                return o("count", l.size(), "list", l);
            }
            case "showDream":
                return o("content", find(dreams, p.getOrDefault("id", ""), "梦境").get("content"));
            default:
                throw new Fail(404, "没有这个接口");
        }
    }

    static JSONObject pair(String t1, String t2, String rel) {
        String s = t1 + "与" + t2 + "：" + rel;
        return o("t1", t1, "t2", t2, "shorttxt", s, "content", s + "。" + NOTE);
    }

    // characters and GB2312 codes from the name, texts naming it; strokes, grids and 三才 are stand-in text
    static JSONObject name(String xing, String ming) {
        String full = xing + ming;
        String[] c = {at(xing, 0), at(xing, 1), at(ming, 0), at(ming, 1)}, k = {"xing1", "xing2", "ming1", "ming2"};
        JSONObject xm = o(), bh = o(), ge = o(), d = o("xmdf", S, "xm_arr", xm, "bh_wh_arr", bh, "tdr_ge", ge);
        for (int i = 0; i < 4; i++) {
            String s = c[i].isEmpty() ? "" : S, gb = "";
            for (byte b : c[i].getBytes(Charset.forName("GB2312"))) gb += String.format("%02X", b);
            xm.fluentPut(k[i], c[i]).fluentPut(k[i] + "gb", gb).fluentPut(k[i] + "py", s);
            bh.fluentPut("bihua" + (i + 1), s).fluentPut("hzwh" + (i + 1), s);
        }
        for (String g : "tiange,renge,dige,waige,zhongge,tian_sancai,ren_sancai,di_sancai,waige_sancai,zongge_sancai".split(",")) {
            ge.put(g, S);
        }
        String[][] grids = {{"tiange", "天格", xing}, {"renge", "人格", xing.substring(xing.length() - 1) + c[2]},
                {"dige", "地格", ming}, {"waige", "外格", full}};
        for (String[] g : grids) {
            d.put(g[0] + "arr", o("id", S, "num", S, "jx", S, "as", S, "yy", S,
                    "content", "“" + g[2] + "”的" + g[1] + "：" + NOTE, g[0] + "e", S));
        }
        JSONObject rs = o("title", full + "的三才配置", "sancai", S, "yy", S, "content", full + "的三才配置：" + NOTE);
        for (String f : "jx1,cgy,rjgx,xg,jx2,jx,jcy,jx3".split(",")) rs.put(f, S);
        return d.fluentPut("rssancai", rs);
    }

    static String at(String s, int i) {
        return i < s.length() ? s.substring(i, i + 1) : "";
    }

    // one side: name, date as given and 生肖 from the year; the rest is stand-in text
    static void person(JSONObject d, Map<String, String> p, String side, String... k) {
        String n = need(p, "user_" + side), y = need(p, "year_" + side);
        d.fluentPut(k[0], n).fluentPut(k[2], ZOD.get(Math.floorMod(Integer.parseInt(y) - 4, 12)))
                .fluentPut(k[1], y + "-" + need(p, "month_" + side) + "-" + need(p, "day_" + side) + " "
                        + need(p, "time_" + side) + "时")
                .fluentPut(k[6], n + "的命宫：" + S).fluentPut(k[7], n + "的胎元：" + S);
        for (int i = 3; i < 6; i++) d.put(k[i], List.of(S, S, S, S));
    }

    static JSONObject wedding(Map<String, String> p) {
        JSONObject d = o();
        person(d, p, "man", "name", "gongli1", "shengxiao1", "qianzao1", "zhishishen1", "shishen_for1", "m_n", "erzi");
        person(d, p, "woman", "name_a", "gongli2", "shengxiao2", "qianzao2", "zhishishen2", "shishen_for2", "m_v", "erzi_a");
        for (String f : "rizhu1,shishen1,shishen2,m_na,shishenb1,shishenb2,m_va,m_vfw,m_nfw,bb,c,yh,rrh,rh,ez".split(",")) {
            d.put(f, S);
        }
        return d.fluentPut("zongfen", 0);
    }

    // WeChat's sign-in service: plain JSON, no code wrapper
    JSONObject wechat(String name, Map<String, String> p) {
        if (name.equals("oauth2/access_token")) {
            // The openid comes from the code's hash, so each new code gives a different openid,
            // unlike WeChat, where the openid stays the same for one user of one app; this stub
            // also never reads appid, secret or grant_type, which WeChat requires on this request.
            String code = p.getOrDefault("code", ""), id = String.format("o%08x", code.hashCode()), t = rnd();
            if (code.isEmpty() || code.equals("null") || !wxCodes.add(code)) {
                return o("errcode", 40029, "errmsg", "invalid code");
            }
            wxTokens.put(t, id);
            // The token is kept with no time limit although expires_in says 7200, unlike WeChat,
            // where it lapses after that many seconds; the refresh token is not stored anywhere,
            // and any other /sns/ path gets the 404 answer from handle, so it cannot be exchanged
            // for a new access token as WeChat allows.
            return o("access_token", t, "expires_in", 7200, "refresh_token", rnd(), "openid", id, "scope", "snsapi_userinfo");
        }
        String id = wxTokens.get(p.getOrDefault("access_token", ""));
        if (!name.equals("userinfo")) return null;
        // Only access_token is checked: the openid argument that WeChat also requires is ignored
        // here. The profile is made up from the openid and lacks the province, city and country
        // fields that WeChat returns.
        if (id == null) return o("errcode", 40001, "errmsg", "invalid credential");
        return o("openid", id, "nickname", "微信用户" + id.substring(id.length() - 4), "sex", 0,
                "headimgurl", "http://images.example/head/" + id + ".png", "privilege", new JSONArray());
    }
}
