// Stand-in for AppCompat's submenu.
package k;

public class E_2 extends m_2 {
}
