/*
 * Callback pair that receives a request's raw response text or its error.
 */
package com.galdavel.playme.Interface;

import com.android.volley.VolleyError;

public interface VolleyResponse {
    void onResponse(String response);

    void onErrorResponse(VolleyError volleyError);
}
