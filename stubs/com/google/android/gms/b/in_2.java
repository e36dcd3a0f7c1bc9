// Stand-in for the ad service's value that ip builds (ad service, not rebuilt): it keeps ip's five flags.
package com.google.android.gms.b;

public final class in_2 {
    final boolean a;
    final boolean b;
    final boolean c;
    final boolean d;
    final boolean e;

    in_2(ip builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }
}
