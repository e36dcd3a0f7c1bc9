// Stand-in for the photo view library's tap listener.
package a.a.a.a;

import android.view.View;

public interface j {
    void a(View view, float x, float y);
}
