// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/**
 * The logged-in user's messages, orders and coupons in the backend stand-in: "messages" (createTime
 * "yyyy-MM-dd HH:mm:ss", newest first), membership "orders" (confirm false until the owner confirms)
 * and "coupons" (useStatus "0" usable, "1" used, "2" expired: termOfValidity, in millis, has passed).
 */
final class MessageApi {

    private MessageApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store();

        s.route("/mine/message/getList", r -> {
            String me = Store.str(st.requireUser(r), "id");
            List<JSONObject> rows = st.filter("messages", m -> Store.is(m, "userId", me));
            rows.sort(Comparator.comparing((JSONObject m) -> Store.str(m, "createTime")).reversed());
            return Store.ok(Store.page(rows, r));
        });

        s.route("/mine/order/getList", r -> {
            String me = Store.str(st.requireUser(r), "id");
            List<JSONObject> rows = st.filter("orders", o -> Store.is(o, "userId", me));
            rows.sort(Comparator.comparing((JSONObject o) -> -o.getLongValue("createTime")));
            JSONArray out = new JSONArray();
            for (JSONObject o : rows) {
                JSONObject j = new JSONObject(true);
                j.putAll(o);
                j.put("dealStatusDesc", o.getBooleanValue("confirm") ? "已确认" : "待确认");
                out.add(j);
            }
            return Store.ok(out);
        });

        // only the order's owner, and only while it is unconfirmed
        s.route("/mine/order/confirm", r -> {
            JSONObject me = st.requireUser(r);
            JSONObject o = st.find("orders", "id", r.param("id"));
            if (o == null) return Store.fail("999", "订单不存在");
            if (!Store.str(me, "id").equals(Store.str(o, "userId"))) return Store.fail("403", "无权确认该订单");
            if (o.getBooleanValue("confirm")) return Store.fail("999", "订单已确认");
            o.put("confirm", true);
            o.put("confirmTime", System.currentTimeMillis());
            return Store.ok("确认成功", "");
        });

        // usable coupons first
        s.route("/mine/coupon/getList", r -> {
            String me = Store.str(st.requireUser(r), "id");
            long now = System.currentTimeMillis();
            JSONArray out = new JSONArray();
            for (JSONObject c : st.filter("coupons", c -> Store.is(c, "userId", me))) {
                JSONObject j = new JSONObject(true);
                j.put("id", Store.str(c, "id"));
                j.put("amountOfMoney", Store.str(c, "amountOfMoney"));
                j.put("useThreshold", Store.str(c, "useThreshold"));
                j.put("termOfValidity", Store.str(c, "termOfValidity"));
                j.put("useStatus", c.getBooleanValue("used") ? "1" : c.getLongValue("termOfValidity") < now ? "2" : "0");
                out.add(j);
            }
            out.sort(Comparator.comparing(o -> ((JSONObject) o).getString("useStatus")));
            return Store.ok(out);
        });
    }
}
