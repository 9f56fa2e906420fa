// Stand-in for Firebase's JSON data encoder config: encoders by class, a fallback, null handling.
package encoders;

import java.io.IOException;
import java.util.HashMap;

public class JsonEncoderConfig {
    public final HashMap<Class<?>, Encoder> objectEncoders = new HashMap<>();
    public final HashMap<Class<?>, Encoder> valueEncoders = new HashMap<>();
    public Encoder fallbackEncoder;
    public boolean ignoreNullValues;

    public interface Encoder {
        void encode(Object value, JsonEncoderContext context) throws IOException;
    }
}
