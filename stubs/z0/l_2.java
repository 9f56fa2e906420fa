// Stand-in for Media3's DefaultMediaSourceFactory: the data source media is read with.
package z0;

import G0.k_2;

import com.google.android.gms.internal.measurement.b_2;

public final class l_2 {
    public final b_2 dataSourceFactory;

    public l_2(b_2 dataSourceFactory, k_2 extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
