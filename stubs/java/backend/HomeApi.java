// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

/**
 * Home-feed paths of the backend stand-in: notices ("notices"), futures quotes ("futures") and the
 * newest app version ("versions", by type: 1 Android).
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.route("/ann/getList", r -> Store.ok(Store.page(
                st.filter("notices", n -> Store.is(n, "annPosition", r.param("annPosition"))), r)));
        s.route("/futures/getList", r -> Store.ok(Store.page(st.filter("futures", f -> true), r)));
        s.route("/version/getNewVersion", r -> Store.ok(st.find("versions", "type", r.param("type"))));
    }
}
