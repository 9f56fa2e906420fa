// Stand-in for Guava's immutable list factory.
package collect;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    public static <E> List<E> of(E element) {
        return Collections.singletonList(element);
    }
}
