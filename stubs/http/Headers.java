// Stand-in for OkHttp's Headers: the alternating names and values it is built from.
package http;

public final class Headers {
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
