// Stand-in for OkHttp's header helpers: the lenient add the header list uses.
package headers;

import app.dispatch.MultiCallback;
import java.util.List;

public final class HeaderSupport {
    public static void addLenient(MultiCallback builder, String name, String value) {
        List<String> namesAndValues = (List<String>) builder.getTarget();
        namesAndValues.add(name);
        namesAndValues.add(value);
    }
}
