// Stand-in for AndroidX's Pools.SimplePool: room for up to maxPoolSize instances.
package pools;

public class SimplePool {
    public final Object[] pool;

    public SimplePool(int maxPoolSize) {
        pool = new Object[maxPoolSize];
    }
}
