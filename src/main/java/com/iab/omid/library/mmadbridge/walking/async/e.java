/*
 * Background task that serializes the JSONObject d to a string and then, on completion, hands that
 * string with the long e to the publisher of each session whose id is in the HashSet c_3.
 * doInBackground reaches a(...) through runInBackground. The framework's Object overload of
 * onPostExecute forwards to the String overload, which publishes and then calls the superclass
 * hook. Unlike f, it publishes every state without comparing it to the previous one.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class e extends com.iab.omid.library.mmadbridge.walking.async.a_2 {

    public e(b.b_2 resultCallback, HashSet<String> ids, JSONObject json, long timestamp) {
        super(resultCallback, ids, json, timestamp);
    }

    public static Iterator iterator(Collection c) {
        return c.iterator();
    }

    public static boolean hasNext(Iterator it) {
        return it.hasNext();
    }

    public static Object next(Iterator it) {
        return it.next();
    }

    public static boolean contains(HashSet set, Object element) {
        return set.contains(element);
    }

    public static String getAdSessionId(com.iab.omid.library.mmadbridge.adsession.a_2 session) {
        return session.getAdSessionId();
    }

    public static AdSessionStatePublisher getAdSessionStatePublisher(com.iab.omid.library.mmadbridge.adsession.a_2 session) {
        return session.getAdSessionStatePublisher();
    }

    public static void publishState(AdSessionStatePublisher publisher, String json, long timestamp) {
        publisher.a(json, timestamp);
    }

    public static com.iab.omid.library.mmadbridge.internal.c getSessionManager() {
        return com.iab.omid.library.mmadbridge.internal.c.c();
    }

    public static Collection getSessions(com.iab.omid.library.mmadbridge.internal.c manager) {
        return manager.b();
    }

    public static String serialize(JSONObject json) {
        return json.toString();
    }

    // Passes the state to the publisher of every session whose id this task was created for.
    private void b(String json) {
        final com.iab.omid.library.mmadbridge.internal.c sessionManager = getSessionManager();

        // With no manager there is no session to reach; the return only leaves b, so onPostExecute
        // still calls the superclass hook.
        if (sessionManager == null) {
            return;
        }

        final Collection sessionCollection = getSessions(sessionManager);
        final Iterator it = iterator(sessionCollection);

        while (hasNext(it)) {
            com.iab.omid.library.mmadbridge.adsession.a_2 s = (com.iab.omid.library.mmadbridge.adsession.a_2) next(it);

            // Only ids in c_3 match; for example, with c_3 = {"s1"}, sessions "s1" and "s2" lead
            // to exactly one publish, for "s1".
            if (contains(c_3, getAdSessionId(s))) {
                AdSessionStatePublisher p = getAdSessionStatePublisher(s);

                // Uses the publisher's method a, whereas f uses method b.
                publishState(p, json, e);
            }
        }
    }

    public static void publishToSessions(e task, String json) {
        task.b(json);
    }

    public static void postExecute(e task, String json) {
        task.onPostExecute(json);
    }

    /**
     * The cast throws ClassCastException for any b that is not an e.
     */
    public static void callSuperOnPostExecute(b task, String json) {
        ((e) task).superOnPostExecute(json);
    }

    protected String a(Object... objects) {
        // Ignores its arguments and builds the string on the background thread, so only the
        // publishing happens in onPostExecute.
        return serialize(d);
    }

    @Override
    protected void onPostExecute(String json) {
        // Sessions receive the state before the superclass hook handles the result.
        publishToSessions(this, json);
        super.onPostExecute(json);
    }

    public static String runInBackground(e task, Object[] params) {
        return task.a(params);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return runInBackground(this, objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is the String returned by a, so the cast succeeds.
        postExecute(this, (String) result);
    }

    private void superOnPostExecute(String json) {
        super.onPostExecute(json);
    }

}
