// Stand-in for the ad service's AdRequest (ad service, not rebuilt).
package com.google.android.gms.ads;

public final class b_2 {
}
