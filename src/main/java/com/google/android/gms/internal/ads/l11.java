/*
 * Stores two nd5 values; each zzb call casts both to id5, takes their zzb results as maps and
 * builds a new k11 from the two.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class l11 implements ed5 {
    private final nd5 a;
    private final nd5 b;

    private l11(nd5 a, nd5 b) {
        this.a = a;
        this.b = b;
    }

    public static l11 b(nd5 a, nd5 b) {
        return new l11(a, b);
    }

    @Override
    public final k11 zzb() {
        return new k11((Map) ((id5) this.a).zzb(), (Map) ((id5) this.b).zzb());
    }
}
