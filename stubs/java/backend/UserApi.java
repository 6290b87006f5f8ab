// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

import com.alibaba.fastjson.JSONObject;

/** User paths of the backend stand-in: login and the user's own info. */
final class UserApi {
    /** Enterprise (business card) fields kept per user; always answered as Strings. */
    static final String[] ENTERPRISE_FIELDS = {"photoAlbum", "companyDetail", "companyPic", "factoryLogo",
            "productPic", "productPicIntroduce", "enterpriseAlbum", "enterpriseAlbumIntroduce", "factoryPic",
            "demandInfo", "supplyInfo", "mainBusiness", "rawMaterial", "rawMaterialPic"};
    /** Picture fields: seeded "/files/..." paths are answered with this server's address. */
    static final String[] PICTURE_FIELDS = {"avatarUrl", "photoAlbum", "companyPic", "factoryLogo", "productPic",
            "enterpriseAlbum", "factoryPic", "rawMaterialPic"};
    /** Profile fields that /user/userInfo/update takes (phone and password stay: they are the login). */
    static final String[] PROFILE_FIELDS = {"name", "companyName", "district", "userType", "avatarUrl", "position"};

    private UserApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store();

        s.route("/user/login", r -> {
            String phone = r.param("phone"), password = r.param("password");
            if (phone.isEmpty()) return Store.fail("999", "请输入手机号");
            if (password.isEmpty()) return Store.fail("999", "请输入密码");
            JSONObject u = st.find("users", "phone", phone);
            if (u == null || !password.equals(u.getString("password"))) return Store.fail("999", "账号或密码错误");
            JSONObject d = new JSONObject(true);
            d.put("access_token", st.newToken(u));
            d.put("refresh_token", st.newRefreshToken(u));
            d.put("userId", Store.str(u, "id"));
            d.put("username", phone);
            for (String k : new String[]{"name", "phone", "companyName", "district", "userType", "avatarUrl"}) {
                d.put(k, Store.str(u, k));
            }
            d.put("role", role(u));
            d.put("isPublish", String.valueOf(u.getBooleanValue("isPublish")));
            d.put("recommend", u.getBooleanValue("recommend"));
            return Store.ok("登录成功", d);
        });

        s.route("/user/userInfo/get", r -> Store.ok(info(st.requireUser(r), r)));

        // fields the form leaves out keep their values; addCard=true also gives the user a business card
        s.route("/user/userInfo/update", r -> {
            JSONObject u = st.requireUser(r);
            for (String k : PROFILE_FIELDS) if (r.has(k)) u.put(k, r.param(k));
            for (String k : ENTERPRISE_FIELDS) if (r.has(k)) u.put(k, r.param(k));
            if (r.boolParam("addCard", false)) CardApi.addCard(st, u);
            return Store.ok("修改成功", "");
        });
        s.route("/config/getConfigSystem", r -> Store.ok(st.data.getJSONObject("config")));
    }

    /** The user's info object as /user/userInfo/get answers it (no password; Strings never null; pictures absolute). */
    static JSONObject info(JSONObject u, Request r) {
        JSONObject d = new JSONObject(true);
        d.put("id", Store.str(u, "id"));
        d.put("userId", Store.str(u, "id"));
        for (String k : new String[]{"name", "phone", "district", "companyName", "avatarUrl", "userType", "position"}) {
            d.put(k, Store.str(u, k));
        }
        d.put("isPublish", String.valueOf(u.getBooleanValue("isPublish")));
        d.put("role", role(u));
        d.put("recommend", u.getBooleanValue("recommend"));
        for (String k : ENTERPRISE_FIELDS) d.put(k, Store.str(u, k));
        for (String k : PICTURE_FIELDS) d.put(k, SupplyApi.absolute(Store.str(u, k), r));
        return d;
    }

    /** "1" ordinary user, "2" administrator. */
    static String role(JSONObject u) {
        String role = Store.str(u, "role");
        return role.isEmpty() ? "1" : role;
    }
}
