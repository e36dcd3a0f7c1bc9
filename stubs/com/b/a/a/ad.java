// Stand-in for the obfuscated client's request params: loopj's RequestParams.
package com.b.a.a;

import com.loopj.android.http.RequestParams;

public class ad extends RequestParams {
    public void a(String key, String value) {
        put(key, value);
    }

    public void a(String key, int value) {
        put(key, value);
    }
}
