// Stand-in for the measurement library's logger: levels from `level` up are logged; G keeps lines.
package y2;

import java.util.ArrayList;

public class V_2 {
    public int level = 4;
    public final Channel G = new Channel();

    public boolean D(int logLevel) {
        return logLevel >= level;
    }

    public static final class Channel extends ArrayList<String> {
        public void b(Object value, String message) {
            add(message + ": " + value);
        }

        public void c(String message) {
            add(message);
        }
    }
}
