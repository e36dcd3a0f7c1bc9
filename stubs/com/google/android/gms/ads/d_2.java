// Stand-in for the ad service's AdRequest.Builder (ad service, not rebuilt).
package com.google.android.gms.ads;

public final class d_2 {
    public b_2 a() {
        return new b_2();
    }
}
