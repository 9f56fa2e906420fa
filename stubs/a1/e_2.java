// Stand-in for Media3's DefaultHttpDataSource.Factory: the HTTP settings the player fetches with.
package a1;

public final class e_2 {
    /** The User-Agent header sent with each fetch. */
    public String w;
    /** Whether redirects between http and https are followed. */
    public boolean u;

    public e_2(int kind) {
    }
}
