// Stand-in for AndroidX's FragmentManager: pending permission requests and its fragment store.
package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;

public class FragmentManager {
    public final ArrayDeque<Object> C = new ArrayDeque<>();
    public final FragmentStore c = new FragmentStore();

    public static final class FragmentStore {
        public final HashMap<String, Fragment> fragments = new HashMap<>();

        public Fragment findFragmentByWho(String who) {
            return fragments.get(who);
        }
    }
}
