// Stand-in for Media3's DefaultDataSource.Factory: wraps the HTTP data source factory.
package com.google.android.gms.internal.measurement;

import android.content.Context;

import a1.e_2;

public final class b_2 {
    public final Context context;
    public final e_2 httpFactory;

    public b_2(Context context, e_2 httpFactory) {
        this.context = context;
        this.httpFactory = httpFactory;
    }
}
