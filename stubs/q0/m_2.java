// Stand-in for the supplier that hands the player builder its media source factory.
package q0;

import z0.l_2;

public final class m_2 {
    public final l_2 factory;

    public m_2(l_2 factory, int kind) {
        this.factory = factory;
    }
}
