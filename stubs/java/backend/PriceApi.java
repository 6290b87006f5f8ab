// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Price (offer) paths of the backend stand-in: "prices" (status 1 shown, 0 withdrawn), each filed
 * under one module-1 category of any level. Only users whose isPublish is "true" may publish.
 */
final class PriceApi {
    /** Offer fields taken from the release form as sent (Strings). */
    static final String[] FORM_FIELDS = {"categoryId", "categoryName", "title", "spec", "price", "unit", "company",
            "district", "remark"};
    /** Required form fields and the answer when one is missing. */
    static final String[][] REQUIRED = {{"categoryId", "请选择分类"}, {"title", "请填写品名"}, {"price", "请填写价格"},
            {"unit", "请填写单位"}, {"company", "请填写厂家"}, {"district", "请填写产地"}};
    static final Comparator<JSONObject> NEWEST = Comparator
            .comparing((JSONObject p) -> -p.getLongValue("updateTime"))
            .thenComparing(p -> -p.getLongValue("id"));

    private PriceApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store();

        // category matches the offer's category or any category above it
        s.route("/price/getList", r -> {
            Set<String> under = r.param("category").isEmpty() ? null : under(st, r.param("category"));
            List<JSONObject> rows = st.filter("prices", p -> Store.is(p, "status", r.param("status"))
                    && Store.has(p, "title", r.param("title"))
                    && (under == null || under.contains(Store.str(p, "categoryId"))));
            rows.sort(NEWEST);
            return Store.ok(Store.page(rows, r));
        });

        s.route("/price/getNewPriceList", r -> {
            List<JSONObject> rows = st.filter("prices", p -> p.getIntValue("status") == 1);
            rows.sort(NEWEST);
            return Store.ok(new JSONArray(rows.subList(0, Math.min(rows.size(), r.intParam("size", 10)))
                    .stream().map(o -> (Object) o).toList()));
        });

        s.route("/price/add", r -> {
            JSONObject me = st.requireUser(r);
            if (!me.getBooleanValue("isPublish")) return Store.fail("403", "无发布报价权限");
            for (String[] f : REQUIRED) if (r.param(f[0]).isEmpty()) return Store.fail("999", f[1]);
            if (find(st, r.param("categoryId")) == null) return Store.fail("999", "分类不存在");
            JSONObject p = new JSONObject(true);
            p.put("id", st.nextId("prices"));
            for (String k : FORM_FIELDS) p.put(k, r.param(k));
            p.put("status", 1);
            p.put("userId", Store.str(me, "id"));
            long now = System.currentTimeMillis();
            p.put("createTime", now);
            p.put("updateTime", now);
            st.list("prices").add(p);
            return Store.ok("发布成功", "");
        });
    }

    /** The module-1 category with this id at any level (seeded tree: sonList arrays), or null. */
    static JSONObject find(Store st, String id) {
        for (JSONObject c : st.filter("categories", c -> Store.is(c, "module", "1"))) {
            JSONObject f = find(c, id);
            if (f != null) return f;
        }
        return null;
    }

    private static JSONObject find(JSONObject c, String id) {
        if (id.equals(Store.str(c, "id"))) return c;
        JSONArray sons = c.getJSONArray("sonList");
        for (Object o : sons == null ? new JSONArray() : sons) {
            JSONObject f = find((JSONObject) o, id);
            if (f != null) return f;
        }
        return null;
    }

    /** The id and the ids of every category below it. */
    static Set<String> under(Store st, String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        JSONObject c = find(st, id);
        if (c != null) collect(c, ids);
        return ids;
    }

    private static void collect(JSONObject c, Set<String> ids) {
        ids.add(Store.str(c, "id"));
        JSONArray sons = c.getJSONArray("sonList");
        for (Object o : sons == null ? new JSONArray() : sons) collect((JSONObject) o, ids);
    }
}
