// Stand-in for Media3's DefaultExtractorsFactory; this player parses no media.
package G0;

public final class k_2 {
}
