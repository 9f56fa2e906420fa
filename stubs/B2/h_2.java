// Stand-in for Play services' success continuation: turns a result into the next task.
package B2;

public interface h_2 {
    r_2 t(Object result);
}
