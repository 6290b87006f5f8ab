// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Supply/demand paths of the backend stand-in: posts ("posts", supplyType "2" supply / "4" demand,
 * status 1 shown / 0 shielded), their collections and reports, categories, attributes, ads and file uploads.
 * A shielded post is seen only by its owner and by administrators (role "2").
 */
final class SupplyApi {
    /** Post fields taken from the release/edit form as sent (Strings). */
    static final String[] FORM_FIELDS = {"supplyType", "modelId", "memberType", "shareContent", "categoryId1",
            "categoryDesc1", "categoryId2", "categoryDesc2", "title", "shareTitle", "district", "videoUrl", "videoPic",
            "material", "technology", "branchNum", "thigh", "thighNum", "supplyMode", "unit", "remark", "count",
            "purpose", "totalPrice", "pic", "userName", "userPhone", "userCompany"};
    /** Profile fields that must be filled to see a poster's phone (as the app's CheckLoginDialog). */
    static final String[] PROFILE_FIELDS = {"name", "companyName", "district", "userType"};
    /** Top posts first, then the newest update. */
    static final Comparator<JSONObject> TOP_NEWEST = Comparator
            .comparing((JSONObject p) -> !p.getBooleanValue("top"))
            .thenComparing(p -> -p.getLongValue("updateTime"))
            .thenComparing(p -> -p.getLongValue("id"));

    private SupplyApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store();

        // ---- posts ----------------------------------------------------------------------------
        s.route("/supply/getList", r -> {
            JSONObject me = st.user(r.token);
            String category = r.param("category");
            List<JSONObject> rows = st.filter("posts", p -> visible(p, me)
                    && Store.is(p, "supplyType", r.param("supplyType")) && Store.is(p, "status", r.param("status"))
                    && Store.is(p, "userId", r.param("userId")) && Store.is(p, "supplyMode", r.param("supplyMode"))
                    && Store.has(p, "title", r.param("title")) && Store.has(p, "district", r.param("district"))
                    && (category.isEmpty() || category.equals(Store.str(p, "categoryId1"))
                    || category.equals(Store.str(p, "categoryId2"))));
            rows.sort(TOP_NEWEST);
            return Store.ok(Store.page(views(st, rows, me, r), r));
        });

        s.route("/supply/getNewSupplyList", r -> {
            List<JSONObject> rows = st.filter("posts", p -> p.getIntValue("status") == 1
                    && Store.is(p, "supplyType", r.param("supplyType")));
            rows.sort(Comparator.comparing((JSONObject p) -> -p.getLongValue("updateTime")));
            rows = rows.subList(0, Math.min(rows.size(), r.intParam("size", 5)));
            return Store.ok(views(st, rows, st.user(r.token), r));
        });

        s.route("/supply/getDetail", r -> {
            JSONObject me = st.user(r.token);
            JSONObject p = post(st, r.param("supplyId"));
            if (!visible(p, me)) return Store.fail("999", "该信息已被屏蔽");
            return Store.ok(view(st, p, me, r));
        });

        s.route("/supply/add", r -> {
            JSONObject me = st.requireUser(r);
            JSONObject p = new JSONObject(true);
            p.put("id", st.nextId("posts"));
            for (String k : FORM_FIELDS) p.put(k, r.param(k));
            p.put("tax", r.boolParam("tax", false));
            p.put("attributesList", attributes(r));
            p.put("userId", Store.str(me, "id"));
            // a user flagged reviewPosts releases shielded posts, shown once an administrator enables them
            boolean review = me.getBooleanValue("reviewPosts");
            p.put("status", review ? 0 : 1);
            p.put("top", false);
            long now = System.currentTimeMillis();
            p.put("createTime", now);
            p.put("updateTime", now);
            st.list("posts").add(p);
            return Store.ok("发布成功", review ? "32" : "");
        });

        s.route("/supply/update", r -> {
            JSONObject me = st.requireUser(r);
            JSONObject p = post(st, r.param("supplyId"));
            if (!Store.str(p, "userId").equals(Store.str(me, "id"))) return Store.fail("403", "只能修改自己发布的信息");
            // fields the form leaves out keep their values
            for (String k : FORM_FIELDS) if (r.has(k)) p.put(k, r.param(k));
            if (r.has("tax")) p.put("tax", r.boolParam("tax", false));
            if (r.has("productAttributesId")) p.put("attributesList", attributes(r));
            p.put("updateTime", System.currentTimeMillis());
            return Store.ok("修改成功", "");
        });

        s.route("/supply/remove", r -> {
            JSONObject me = st.requireUser(r);
            List<JSONObject> posts = posts(st, r.param("ids"));
            for (JSONObject p : posts) {
                if (!owner(p, me) && !admin(me)) return Store.fail("403", "只能删除自己发布的信息");
            }
            st.list("posts").removeAll(posts);
            for (JSONObject p : posts) st.list("supplyCollects").removeIf(c -> Store.is((JSONObject) c, "supplyId", p.getString("id")));
            return Store.ok("删除成功", "");
        });

        // Phone rule: the poster, an administrator, or a user whose profile is complete.
        s.route("/supply/getUserPhone", r -> {
            JSONObject me = st.requireUser(r);
            JSONObject p = post(st, r.param("supplyId"));
            if (!owner(p, me) && !admin(me)) {
                for (String k : PROFILE_FIELDS) {
                    if (Store.str(me, k).isEmpty()) return Store.fail("999", "请先完善个人资料后再查看联系方式");
                }
            }
            return Store.ok(Store.str(p, "userPhone"));
        });

        s.route("/supply/collect/add", r -> {
            JSONObject me = st.requireUser(r);
            JSONObject p = post(st, r.param("supplyId"));
            if (collected(st, p, me)) return Store.fail("999", "已收藏");
            JSONObject c = new JSONObject(true);
            c.put("userId", Store.str(me, "id"));
            c.put("supplyId", Store.str(p, "id"));
            c.put("createTime", System.currentTimeMillis());
            st.list("supplyCollects").add(c);
            return Store.ok("收藏成功", "");
        });

        s.route("/supply/collect/cancel", r -> {
            JSONObject me = st.requireUser(r);
            JSONObject p = post(st, r.param("supplyId"));
            if (!collected(st, p, me)) return Store.fail("999", "未收藏");
            st.list("supplyCollects").removeIf(c -> Store.is((JSONObject) c, "userId", Store.str(me, "id"))
                    && Store.is((JSONObject) c, "supplyId", Store.str(p, "id")));
            return Store.ok("已取消收藏", "");
        });

        // my collected posts, the latest collected first (a post shielded since stays out unless I may see it)
        s.route("/supply/collect/getList", r -> {
            JSONObject me = st.requireUser(r);
            List<JSONObject> collects = st.filter("supplyCollects", c -> Store.is(c, "userId", Store.str(me, "id")));
            collects.sort(Comparator.comparing((JSONObject c) -> -c.getLongValue("createTime")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : collects) {
                JSONObject p = st.find("posts", "id", Store.str(c, "supplyId"));
                if (p != null && visible(p, me)) rows.add(p);
            }
            return Store.ok(Store.page(views(st, rows, me, r), r));
        });

        s.route("/supply/report", r -> {
            JSONObject me = st.requireUser(r);
            JSONObject p = post(st, r.param("supplyId"));
            if (r.param("content").trim().isEmpty()) return Store.fail("999", "请输入举报内容");
            JSONObject report = new JSONObject(true);
            report.put("userId", Store.str(me, "id"));
            report.put("supplyId", Store.str(p, "id"));
            report.put("content", r.param("content"));
            report.put("createTime", System.currentTimeMillis());
            st.list("supplyReports").add(report);
            return Store.ok("举报成功", "");
        });

        s.route("/supply/enable", r -> setStatus(st, r, 1));
        s.route("/supply/disable", r -> setStatus(st, r, 0));

        s.route("/supply/getProductAttributes", r -> Store.ok(st.list("productAttributes")));

        // ---- categories, attributes, ads --------------------------------------------------------
        Handler categories = r -> {
            List<JSONObject> roots = st.filter("categories", c -> Store.is(c, "module", r.param("module")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : roots) rows.add(category(c));
            return Store.ok(Store.page(rows, r));
        };
        s.route("/category/getList/root", categories);
        s.route("/category/getList/root/all", categories);

        s.route("/attribute/getAttributeList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : st.filter("attributes", a -> Store.is(a, "type", r.param("type")))) {
                JSONObject o = new JSONObject(true);
                o.put("id", Store.str(a, "id"));
                o.put("name", Store.str(a, "name"));
                out.add(o);
            }
            return Store.ok(out);
        });

        // filters by each of position, type, supplyType that is given (an ad's field may list several)
        s.route("/ad/getList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : st.filter("ads", a -> inList(a, "position", r.param("position"))
                    && inList(a, "type", r.param("type")) && inList(a, "supplyType", r.param("supplyType")))) {
                JSONObject o = new JSONObject(true);
                o.putAll(a);
                for (String k : new String[]{"pic", "url"}) o.put(k, absolute(Store.str(a, k), r));
                rows.add(o);
            }
            return Store.ok(Store.page(rows, r));
        });

        // ---- files ----------------------------------------------------------------------------
        s.route("/file/upload", r -> {
            List<Part> parts = parts(r);
            String dir = r.param("dir");
            for (Part p : parts) if (p.filename == null && "dir".equals(p.name)) dir = new String(p.data, StandardCharsets.UTF_8);
            dir = dir.trim().replaceAll("^/+|/+$", "");
            JSONArray urls = new JSONArray();
            for (Part p : parts) {
                if (p.filename == null) continue;
                String ext = p.filename.lastIndexOf('.') < 0 ? "" : p.filename.substring(p.filename.lastIndexOf('.')).toLowerCase();
                String key = (dir.isEmpty() ? "" : dir + "/") + UUID.randomUUID().toString().substring(0, 8) + ext;
                st.files.put(key, p.data);
                urls.add(base(r) + "/files/" + key);
            }
            JSONObject j = new JSONObject(true);
            j.put("code", urls.isEmpty() ? 0 : 1);
            j.put("message", urls.isEmpty() ? "没有上传文件" : "上传成功");
            JSONObject url = new JSONObject(true);
            url.put("https", urls);
            j.put("url", url);
            return j;
        });

        s.route("/files/*", r -> {
            String key = r.path.substring("/files/".length());
            byte[] data = st.files.get(key);
            if (data == null) {
                try (InputStream in = SupplyApi.class.getResourceAsStream("/backend/files/" + key)) {
                    if (in != null) data = in.readAllBytes();
                }
            }
            if (data == null) return Response.json(404, Store.fail("404", "文件不存在"));
            return Response.bytes(contentType(key), data);
        });

        s.route("/file/delete", r -> {
            String url = r.param("url");
            int at = url.indexOf("/files/");
            if (at < 0 || st.files.remove(url.substring(at + "/files/".length())) == null) {
                return Store.fail("999", "文件不存在");
            }
            return Store.ok("删除成功", "");
        });
    }

    // ---- posts ----------------------------------------------------------------------------------

    static JSONObject post(Store st, String id) {
        JSONObject p = st.find("posts", "id", id);
        if (p == null) throw Store.error("999", "信息不存在");
        return p;
    }

    /** The posts of a comma list of ids; throws when one is missing. */
    static List<JSONObject> posts(Store st, String ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) out.add(post(st, id.trim()));
        if (out.isEmpty()) throw Store.error("999", "请选择信息");
        return out;
    }

    static boolean owner(JSONObject p, JSONObject user) {
        return user != null && Store.str(p, "userId").equals(Store.str(user, "id"));
    }

    static boolean admin(JSONObject user) {
        return user != null && "2".equals(UserApi.role(user));
    }

    static boolean visible(JSONObject p, JSONObject me) {
        return p.getIntValue("status") == 1 || owner(p, me) || admin(me);
    }

    static boolean collected(Store st, JSONObject p, JSONObject me) {
        return me != null && !st.filter("supplyCollects", c -> Store.is(c, "userId", Store.str(me, "id"))
                && Store.is(c, "supplyId", Store.str(p, "id"))).isEmpty();
    }

    static Object setStatus(Store st, Request r, int status) {
        if (!admin(st.requireUser(r))) return Store.fail("403", "无权操作");
        for (JSONObject p : posts(st, r.param("ids"))) p.put("status", status);
        return Store.ok(status == 1 ? "已启用" : "已屏蔽", "");
    }

    /** attributesList from the comma lists productAttributesId / productAttributesName / attributesValue. */
    static JSONArray attributes(Request r) {
        JSONArray out = new JSONArray();
        if (r.param("productAttributesId").isEmpty()) return out;
        String[] ids = r.param("productAttributesId").split(",", -1);
        String[] names = r.param("productAttributesName").split(",", -1);
        String[] values = r.param("attributesValue").split(",", -1);
        for (int i = 0; i < ids.length; i++) {
            JSONObject a = new JSONObject(true);
            a.put("productAttributesId", ids[i].trim());
            a.put("productAttributesName", i < names.length ? names[i].trim() : "");
            a.put("attributesValue", i < values.length ? values[i].trim() : "");
            out.add(a);
        }
        return out;
    }

    /**
     * The post as answered to me: seeded "/files/..." URLs made absolute, the phone masked unless I
     * own the post or am an administrator, collect for me, and the share URL.
     */
    static JSONObject view(Store st, JSONObject p, JSONObject me, Request r) {
        JSONObject o = new JSONObject(true);
        o.putAll(p);
        for (String k : new String[]{"pic", "videoUrl", "videoPic"}) o.put(k, absolute(Store.str(p, k), r));
        String phone = Store.str(p, "userPhone");
        if (!owner(p, me) && !admin(me) && phone.length() >= 7) {
            o.put("userPhone", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
        if (!o.containsKey("attributesList")) o.put("attributesList", new JSONArray());
        o.put("collect", collected(st, p, me));
        o.put("shareUrl", base(r) + "/supply/getDetail?supplyId=" + Store.str(p, "id"));
        return o;
    }

    static List<JSONObject> views(Store st, List<JSONObject> posts, JSONObject me, Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : posts) out.add(view(st, p, me, r));
        return out;
    }

    // ---- categories and ads -----------------------------------------------------------------------

    /** A level-1 category; each level-2 child's sonList is its level-3 list as a JSON string ("" when none). */
    static JSONObject category(JSONObject c) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "categoryName"}) o.put(k, Store.str(c, k));
        o.put("attribute", c.getBooleanValue("attribute"));
        o.put("component", c.getBooleanValue("component"));
        JSONArray sons = new JSONArray();
        JSONArray seeded = c.getJSONArray("sonList");
        for (Object so : seeded == null ? new JSONArray() : seeded) {
            JSONObject son = (JSONObject) so;
            JSONObject t = new JSONObject(true);
            t.put("id", Store.str(son, "id"));
            t.put("categoryName", Store.str(son, "categoryName"));
            JSONArray three = son.getJSONArray("sonList");
            t.put("sonList", three == null || three.isEmpty() ? "" : JSON.toJSONString(three));
            sons.add(t);
        }
        o.put("sonList", sons);
        return o;
    }

    /** Filter test on a field holding one value or a comma list of values. */
    static boolean inList(JSONObject o, String field, String want) {
        return want.isEmpty() || Arrays.asList(Store.str(o, field).split(",")).contains(want);
    }

    // ---- files ------------------------------------------------------------------------------------

    static String base(Request r) {
        return "http://" + r.headers.getFirst("Host");
    }

    /** Each item of a comma list that starts with "/" gets this server's address in front. */
    static String absolute(String urls, Request r) {
        if (urls.isEmpty()) return urls;
        List<String> out = new ArrayList<>();
        for (String u : urls.split(",")) out.add(u.startsWith("/") ? base(r) + u : u);
        return String.join(",", out);
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** One part of a multipart/form-data body; filename is null for a plain field. */
    record Part(String name, String filename, byte[] data) {
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    static List<Part> parts(Request r) throws IOException {
        List<Part> parts = new ArrayList<>();
        Matcher m = BOUNDARY.matcher(r.contentType);
        if (!r.contentType.toLowerCase().startsWith("multipart/") || !m.find()) return parts;
        String delim = "--" + m.group(1);
        // ISO-8859-1 maps each byte to one char, so string positions are byte positions
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int pos = body.indexOf(delim);
        while (pos >= 0 && !body.startsWith("--", pos + delim.length())) {
            int headStart = pos + delim.length() + 2;
            int headEnd = body.indexOf("\r\n\r\n", headStart);
            int next = headEnd < 0 ? -1 : body.indexOf("\r\n" + delim, headEnd);
            if (next < 0) throw new IOException("malformed multipart body");
            String head = new String(body.substring(headStart, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            parts.add(new Part(headerAttr(head, "name"), headerAttr(head, "filename"),
                    Arrays.copyOfRange(r.body, headEnd + 4, next)));
            pos = next + 2;
        }
        return parts;
    }

    private static String headerAttr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
