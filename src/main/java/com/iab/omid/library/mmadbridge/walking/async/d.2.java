/*
 * Background task whose work step passes a null JSONObject to b.a and returns null; doInBackground
 * simply delegates to it.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import org.json.JSONObject;

public class d extends b {
    public d(b.b_2 callback) {
        super(callback);
    }

    protected String a(Object... objects) {
        b.a((JSONObject) null);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return a(objects);
    }
}
