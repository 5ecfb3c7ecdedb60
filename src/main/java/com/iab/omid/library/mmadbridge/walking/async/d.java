/*
 * Task of type b whose background step passes null to the callback's state setter and returns
 * null, so it never yields a string; doInBackground reaches a(...) through the static
 * runInBackground.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import org.json.JSONObject;

public class d extends b {

    public d(b.b_2 resultCallback) {
        super(resultCallback);
    }

    public static String runInBackground(d task, Object[] params) {
        return task.a(params);
    }

    public static void setLastState(b.b_2 callback, JSONObject result) {
        callback.a(result);
    }

    protected String a(Object... objects) {
        setLastState(b, null);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return runInBackground(this, objects);
    }
}
