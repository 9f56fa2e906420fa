// Stand-in for Play services' preconditions: a null reference is refused.
package k2;

public final class v_2 {
    public static <T> T g(T reference) {
        if (reference == null) {
            throw new NullPointerException("a value is required here");
        }
        return reference;
    }
}
