package com.iab.omid.library.mmadbridge.walking.async;

import android.text.TextUtils;

import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class f extends com.iab.omid.library.mmadbridge.walking.async.a_2 {

    public f(b.b_2 resultCallback, HashSet<String> ids, JSONObject json, long timestamp) {
        super(resultCallback, ids, json, timestamp);
    }

    public static boolean JfZVzyOsYQOJPqQw(JSONObject oldJson, JSONObject newJson) {
        return com.iab.omid.library.mmadbridge.utils.c.h(oldJson, newJson);
    }

    public static boolean iswDhmAYpRiCvWPJ(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static AdSessionStatePublisher ikZCLaIdghYMJWUI(com.iab.omid.library.mmadbridge.adsession.a_2 session) {
        return session.getAdSessionStatePublisher();
    }

    public static com.iab.omid.library.mmadbridge.internal.c gtEJFayeyKjicbCB() {
        return com.iab.omid.library.mmadbridge.internal.c.c();
    }

    public static Iterator QhqfUkocUTQhJsXz(Collection c) {
        return c.iterator();
    }

    public static Collection LrnfmfNAejKQXzoE(com.iab.omid.library.mmadbridge.internal.c manager) {
        return manager.b();
    }

    public static boolean MMcEfWUgPJMgDGcs(Iterator it) {
        return it.hasNext();
    }

    public static Object UWrtgUkbhpYQPdPc(Iterator it) {
        return it.next();
    }

    public static boolean cVxTjFZHwRDnfHNY(HashSet set, Object element) {
        return set.contains(element);
    }

    public static String tOAIHRkXajKqhwSE(com.iab.omid.library.mmadbridge.adsession.a_2 session) {
        return session.getAdSessionId();
    }

    public static void eoHLIVNpdWSgphjv(AdSessionStatePublisher publisher, String json, long timestamp) {
        publisher.b(json, timestamp);
    }

    public static String vCwlPoVTMTKsKDeq(JSONObject json) {
        return json.toString();
    }

    public static void veanjTqQtjLuzHEt(b.b_2 callback, JSONObject result) {
        callback.a(result);
    }

    public static JSONObject fKoHQGtLHoNkNzNL(b.b_2 callback) {
        return callback.a();
    }

    public static void ynylQiNYTYjCKzas(b task, String json) {
        ((f) task).super$onPostExecute(json);
    }

    public static void pqJvkzgTBQAevWof(f task, String json) {
        task.onPostExecute(json);
    }

    // Returns null when the state equals the last one handed to the callback.
    protected String a(Object... objects) {
        // An equal state returns null, which skips publishing and leaves the callback's stored
        // state unchanged.
        final boolean eq = JfZVzyOsYQOJPqQw(d, fKoHQGtLHoNkNzNL(b));
        if (eq) {
            return null;
        }

        // The state is recorded before serializing so the next task compares against this one.
        veanjTqQtjLuzHEt(b, d);

        final String result = vCwlPoVTMTKsKDeq(d);

        return result;
    }

    @Override
    protected void onPostExecute(String json) {
        // A null or empty string, as returned for an unchanged state, publishes nothing; the base
        // completion still runs.
        if (!iswDhmAYpRiCvWPJ(json)) {
            eqcEnLKQrlVxRVFM(this, json);
        }
        super.onPostExecute(json);
    }

    private void b(String json) {
        final com.iab.omid.library.mmadbridge.internal.c sessionManager = gtEJFayeyKjicbCB();

        // With no session manager there is nothing to publish, so the state is dropped.
        if (sessionManager == null) {
            return;
        }

        final Collection sessionCollection = LrnfmfNAejKQXzoE(sessionManager);
        final Iterator it = QhqfUkocUTQhJsXz(sessionCollection);

        while (MMcEfWUgPJMgDGcs(it)) {
            com.iab.omid.library.mmadbridge.adsession.a_2 s = (com.iab.omid.library.mmadbridge.adsession.a_2) UWrtgUkbhpYQPdPc(it);

            // Only sessions whose id is in the set given at construction receive the state.
            if (cVxTjFZHwRDnfHNY(c_3, tOAIHRkXajKqhwSE(s))) {
                AdSessionStatePublisher p = ikZCLaIdghYMJWUI(s);
                // This task uses the publisher's b method, where the task in e uses its a method;
                // both get the construction timestamp.
                eoHLIVNpdWSgphjv(p, json, e);
            }
        }
    }

    public static void eqcEnLKQrlVxRVFM(f task, String json) {
        task.b(json);
    }

    public static String cdkUQuqsccoyOarp(f task, Object[] params) {
        return task.a(params);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return cdkUQuqsccoyOarp(this, objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The untyped overload casts the result to String and forwards to the typed one.
        pqJvkzgTBQAevWof(this, (String) result);
    }

    private void super$onPostExecute(String json) {
        super.onPostExecute(json);
    }
}
