// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Membership paths of the backend stand-in: the member types ("memberTypes": limitType "1" for
 * days, "2" for a count of posts), the logged-in user's memberships ("members", each of one type)
 * and fused memberships ("memberFuses"). A membership is open (openStatus "1") while its expiry
 * lies ahead, or, counted by posts, while some remain.
 */
final class MineApi {

    private MineApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store();

        s.route("/member/getMemberTypeList", r -> Store.ok(st.list("memberTypes")));

        s.route("/mine/getMemberList", r -> {
            String me = Store.str(st.requireUser(r), "id");
            JSONArray out = new JSONArray();
            for (JSONObject m : st.filter("members", m -> Store.is(m, "userId", me))) {
                JSONObject type = st.find("memberTypes", "id", Store.str(m, "memberTypeId"));
                JSONObject o = new JSONObject(true);
                o.put("memberTypeDesc", Store.str(type, "memberTypeDesc"));
                o.put("limitType", Store.str(type, "limitType"));
                o.put("expireTime", m.getLongValue("expireTime"));
                o.put("remainTimes", m.getIntValue("remainTimes"));
                boolean open = "2".equals(Store.str(type, "limitType")) ? m.getIntValue("remainTimes") > 0
                        : m.getLongValue("expireTime") > System.currentTimeMillis();
                o.put("openStatus", open ? "1" : "0");
                out.add(o);
            }
            return Store.ok(out);
        });

        s.route("/mine/getMemberFuseList", r -> {
            String me = Store.str(st.requireUser(r), "id");
            JSONArray out = new JSONArray();
            for (JSONObject m : st.filter("memberFuses", m -> Store.is(m, "userId", me))) {
                JSONObject o = new JSONObject(true);
                o.put("memberFuseName", Store.str(m, "memberFuseName"));
                o.put("expireTime", m.getLongValue("expireTime"));
                o.put("openStatus", m.getLongValue("expireTime") > System.currentTimeMillis() ? "1" : "0");
                out.add(o);
            }
            return Store.ok(out);
        });
    }
}
