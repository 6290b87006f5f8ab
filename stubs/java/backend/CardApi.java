// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Supplier, business-card, certification and user-type paths of the backend stand-in, and the circle
 * posts (of one user, or all of them with a text search). A quality supplier is a user with an entry
 * in "suppliers" (an enterprise certification); a business card is a user with an entry in "cards"
 * (added by an info update with addCard=true). Names, company, area and pictures always come from
 * the user.
 */
final class CardApi {

    private CardApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store();

        // ---- quality suppliers ---------------------------------------------------------------
        s.route("/manufactor/getList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : suppliers(st)) {
                if (hasType(u, r.param("industry")) && Store.has(u, "district", r.param("district"))) rows.add(supplierRow(u, r));
            }
            return Store.ok(Store.page(rows, r));
        });

        s.route("/manufactor/getRandCertificationList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : suppliers(st)) rows.add(supplierRow(u, r));
            Collections.shuffle(rows);
            return Store.ok(new JSONArray(new ArrayList<>(rows.subList(0, Math.min(rows.size(), r.intParam("size", 4))))));
        });

        s.route("/manufactor/getdetail", r -> {
            st.requireUser(r);
            JSONObject u = st.userById(r.param("certificationUserId"));
            if (u == null || st.find("suppliers", "userId", Store.str(u, "id")) == null) return Store.fail("999", "该供应商不存在");
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"name", "companyName", "phone", "district", "position"}) d.put(k, Store.str(u, k));
            d.put("industry", Store.str(u, "userType"));
            d.put("enterpriseIntroduction", Store.str(u, "companyDetail"));
            d.put("avatarUrl", SupplyApi.absolute(Store.str(u, "avatarUrl"), r));
            d.put("productPic", SupplyApi.absolute(Store.str(u, "productPic"), r));
            return Store.ok(d);
        });

        // ---- enterprise certification ----------------------------------------------------------
        s.route("/authentica/get/authentica", r -> {
            JSONObject me = st.requireUser(r);
            JSONObject u = r.param("userId").isEmpty() ? me : st.userById(r.param("userId"));
            JSONObject c = u == null ? null : st.find("suppliers", "userId", Store.str(u, "id"));
            if (c == null) return Store.ok(null);
            JSONObject d = new JSONObject(true);
            d.put("companyDetail", Store.str(u, "companyDetail"));
            d.put("productPic", SupplyApi.absolute(Store.str(u, "productPic"), r));
            d.put("dealStatus", Store.str(c, "dealStatus"));
            return Store.ok(d);
        });

        s.route("/authentica/add/authentica", r -> {
            JSONObject me = st.requireUser(r);
            if (r.param("companyDetail").trim().isEmpty()) return Store.fail("999", "请上传公司简介");
            me.put("companyDetail", r.param("companyDetail"));
            me.put("productPic", r.param("productPic"));
            JSONObject c = st.find("suppliers", "userId", Store.str(me, "id"));
            if (c == null) {
                c = new JSONObject(true);
                c.put("userId", Store.str(me, "id"));
                st.list("suppliers").add(c);
            }
            c.put("certificationModule", r.param("certificationModule"));
            c.put("realName", r.param("realName"));
            // no review here: a certification counts at once
            c.put("dealStatus", "1");
            return Store.ok("提交成功", "");
        });

        // ---- business cards --------------------------------------------------------------------
        // keyWord (厂家推荐) or supplyInfo (优质单位)
        s.route("/card/getRecommendAllList", r -> {
            String word = r.param("keyWord");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : cards(st)) {
                JSONObject u = st.userById(Store.str(c, "userId"));
                // keyWord: in the company, name, supply or demand text; supplyInfo: in the supply text only
                if (hasType(u, r.param("userType")) && Store.has(u, "district", r.param("district"))
                        && Store.has(u, "supplyInfo", r.param("supplyInfo"))
                        && (Store.has(u, "companyName", word) || Store.has(u, "name", word)
                        || Store.has(u, "supplyInfo", word) || Store.has(u, "demandInfo", word))) rows.add(cardRow(c, u, r));
            }
            return Store.ok(Store.page(rows, r));
        });

        s.route("/card/getTopManufactor", r -> Store.ok(cardRows(st, r, true)));
        s.route("/card/getRecommendList", r -> Store.ok(cardRows(st, r, false)));

        s.route("/card/getAdDetail", r -> {
            JSONObject u = st.userById(r.param("userId"));
            if (u == null) return Store.fail("999", "该企业不存在");
            JSONObject d = new JSONObject(true);
            d.put("userId", Store.str(u, "id"));
            for (String k : new String[]{"name", "phone", "userType", "district", "demandInfo", "supplyInfo"}) d.put(k, Store.str(u, k));
            d.put("avatarUrl", SupplyApi.absolute(Store.str(u, "avatarUrl"), r));
            return Store.ok(d);
        });

        // ---- user types, circle posts (of one user, or all: the circle tab) ---------------------
        s.route("/user/userType/getList", r -> Store.ok(Store.page(st.filter("userTypes", t -> true), r)));

        // title: the circle tab's search, in the post's text
        s.route("/circle/getList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : st.filter("circles", p -> Store.is(p, "userId", r.param("userId"))
                    && Store.has(p, "content", r.param("title")))) {
                rows.add(circleRow(st, p, r));
            }
            rows.sort(Comparator.comparing((JSONObject p) -> -p.getLongValue("createTime")));
            return Store.ok(Store.page(rows, r));
        });

        // one circle post (a push notification of type 1 opens it)
        s.route("/circle/getDetail", r -> {
            JSONObject p = st.find("circles", "id", r.param("circleId"));
            if (p == null) return Store.fail("999", "该动态不存在");
            return Store.ok(circleRow(st, p, r));
        });
    }

    /** A circle post with its author's name and avatar, pictures absolute. */
    private static JSONObject circleRow(Store st, JSONObject p, Request r) {
        JSONObject u = st.userById(Store.str(p, "userId"));
        JSONObject o = new JSONObject(true);
        o.putAll(p);
        o.put("name", u == null ? "" : Store.str(u, "name"));
        o.put("avatarUrl", u == null ? "" : SupplyApi.absolute(Store.str(u, "avatarUrl"), r));
        o.put("pic", SupplyApi.absolute(Store.str(p, "pic"), r));
        return o;
    }

    /** Users with a certification, in "suppliers" order. */
    private static List<JSONObject> suppliers(Store st) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("suppliers")) {
            JSONObject u = st.userById(Store.str((JSONObject) o, "userId"));
            if (u != null) out.add(u);
        }
        return out;
    }

    /** Cards whose user exists: pinned first, then in "cards" order. */
    private static List<JSONObject> cards(Store st) {
        List<JSONObject> out = st.filter("cards", c -> st.userById(Store.str(c, "userId")) != null);
        out.sort(Comparator.comparing((JSONObject c) -> !c.getBooleanValue("manufactorTop")));
        return out;
    }

    private static JSONArray cardRows(Store st, Request r, boolean top) {
        JSONArray out = new JSONArray();
        for (JSONObject c : cards(st)) {
            if (c.getBooleanValue("manufactorTop") == top) out.add(cardRow(c, st.userById(Store.str(c, "userId")), r));
        }
        return out;
    }

    /** The user's type (a comma list, as picked in the app) holds want, or want is "". */
    private static boolean hasType(JSONObject u, String want) {
        return want.isEmpty() || Arrays.asList(Store.str(u, "userType").split(",")).contains(want);
    }

    private static JSONObject supplierRow(JSONObject u, Request r) {
        JSONObject o = new JSONObject(true);
        o.put("userId", Store.str(u, "id"));
        for (String k : new String[]{"name", "position", "companyName"}) o.put(k, Store.str(u, k));
        o.put("avatarUrl", SupplyApi.absolute(Store.str(u, "avatarUrl"), r));
        return o;
    }

    private static JSONObject cardRow(JSONObject c, JSONObject u, Request r) {
        JSONObject o = new JSONObject(true);
        o.put("id", Store.str(u, "id"));
        o.put("userId", Store.str(u, "id"));
        o.put("name", Store.str(u, "name"));
        o.put("companyName", Store.str(u, "companyName"));
        o.put("factoryLogo", SupplyApi.absolute(Store.str(u, "factoryLogo"), r));
        o.put("manufactorTop", c.getBooleanValue("manufactorTop"));
        return o;
    }

    /** An info update with addCard=true gives the user a card (kept when there is one). */
    static void addCard(Store st, JSONObject u) {
        if (st.find("cards", "userId", Store.str(u, "id")) != null) return;
        JSONObject c = new JSONObject(true);
        c.put("userId", Store.str(u, "id"));
        c.put("manufactorTop", false);
        st.list("cards").add(c);
    }
}
