// Stand-in for AppCompat's collapsible action view marker.
package j;

public interface b_2 {
}
