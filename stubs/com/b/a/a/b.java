// Stand-in for the obfuscated async HTTP client, handing on to loopj's AsyncHttpClient.
package com.b.a.a;

import com.loopj.android.http.AsyncHttpClient;

public class b {
    private final AsyncHttpClient client = new AsyncHttpClient();

    /** GET with the params as query string; the handler's callbacks come on the calling thread's looper. */
    public void a(String url, ad params, q handler) {
        client.get(url, params, handler);
    }
}
