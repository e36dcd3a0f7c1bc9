// Stand-in for the obfuscated client's JSON response handler, on loopj's JsonHttpResponseHandler.
package com.b.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class q extends JsonHttpResponseHandler {
    /** The request starts. */
    public void c() {
    }

    /** The request is sent again, the retryNo-th time. */
    public void a(int retryNo) {
    }

    public void a(int statusCode, Header[] headers, JSONObject response) {
    }

    /** Every failure: no answer, an error status or a body that is not JSON. */
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onStart() {
        c();
    }

    @Override
    public void onRetry(int retryNo) {
        a(retryNo);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        a(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        a(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
    }
}
