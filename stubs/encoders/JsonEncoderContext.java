// Stand-in for Firebase's JSON encoder context: writes values through the configured encoders.
package encoders;

import android.util.JsonWriter;
import encoders.JsonEncoderConfig.Encoder;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class JsonEncoderContext {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, Encoder> objectEncoders, valueEncoders;
    private final Encoder fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map<Class<?>, Encoder> objectEncoders, Map<Class<?>, Encoder> valueEncoders,
            Encoder fallbackEncoder, boolean ignoreNullValues) {
        jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    // Strings and numbers are written as they are; other values through the encoder for their class.
    public JsonEncoderContext add(Object value) throws IOException {
        // Unlike Firebase's encoder, arrays, collections, maps and enums get no case of their own
        // here, so they go to the object encoders or the fallback inside an object.
        Encoder encoder = value == null ? null : valueEncoders.get(value.getClass());
        if (value == null || value instanceof String) jsonWriter.value((String) value);
        else if (value instanceof Number) jsonWriter.value((Number) value);
        else if (encoder != null) encoder.encode(value, this);
        else {
            jsonWriter.beginObject();
            objectEncoders.getOrDefault(value.getClass(), fallbackEncoder).encode(value, this);
            jsonWriter.endObject();
        }
        return this;
    }

    public JsonEncoderContext add(String name, Object value) throws IOException {
        if (value == null && ignoreNullValues) return this;
        jsonWriter.name(name);
        return add(value);
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
