// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;

/** A raw answer (status, content type, bytes); handlers return one when the answer is not plain JSON. */
public final class Response {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Response json(int status, Object value) {
        String text = JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
        return new Response(status, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Response bytes(String contentType, byte[] body) {
        return new Response(200, contentType, body);
    }
}
