// Stand-in for the obfuscated image loader's progress listener.
package com.c.a.b.f;

import android.view.View;

public interface b {
    void a(String imageUri, View view, int current, int total);
}
