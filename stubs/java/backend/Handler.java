// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

/** One path of the backend stand-in: returns a JSON-able object (usually Store.ok/fail) or a Response. */
@FunctionalInterface
public interface Handler {
    Object handle(Request r) throws Exception;
}
