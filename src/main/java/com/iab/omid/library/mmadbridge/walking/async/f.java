/*
 * Background task that publishes a session state only when it differs from the last one. a(...)
 * compares d with the callback's stored last state using utils.c.h. On a match it returns null;
 * otherwise it stores d as the new last state and returns its serialized form. onPostExecute
 * passes a non-empty result with the long e to method b of the publisher of each session whose id
 * is in c_3. It then calls the superclass hook with the result, even when the result is null. The
 * Object overload of onPostExecute forwards to the String overload, as in e.
 */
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

    public static boolean isSameState(JSONObject oldJson, JSONObject newJson) {
        return com.iab.omid.library.mmadbridge.utils.c.h(oldJson, newJson);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static AdSessionStatePublisher getAdSessionStatePublisher(com.iab.omid.library.mmadbridge.adsession.a_2 session) {
        return session.getAdSessionStatePublisher();
    }

    public static com.iab.omid.library.mmadbridge.internal.c getSessionManager() {
        return com.iab.omid.library.mmadbridge.internal.c.c();
    }

    public static Iterator iterator(Collection c) {
        return c.iterator();
    }

    public static Collection getSessions(com.iab.omid.library.mmadbridge.internal.c manager) {
        return manager.b();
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

    public static void publishState(AdSessionStatePublisher publisher, String json, long timestamp) {
        publisher.b(json, timestamp);
    }

    public static String serialize(JSONObject json) {
        return json.toString();
    }

    public static void setLastState(b.b_2 callback, JSONObject result) {
        callback.a(result);
    }

    public static JSONObject getLastState(b.b_2 callback) {
        return callback.a();
    }

    /**
     * The cast throws ClassCastException for any b that is not an f.
     */
    public static void callSuperOnPostExecute(b task, String json) {
        ((f) task).superOnPostExecute(json);
    }

    public static void postExecute(f task, String json) {
        task.onPostExecute(json);
    }

    // Returns null when the state equals the last one handed to the callback.
    protected String a(Object... objects) {
        if (isSameState(d, getLastState(b))) {
            return null;
        }

        // The state is stored before any session is found, so the next task compares against it
        // even if this one reaches no publisher. When tasks run in order, a second task with an
        // equal state sees this stored copy and returns null.
        setLastState(b, d);

        return serialize(d);
    }

    @Override
    protected void onPostExecute(String json) {
        // TextUtils.isEmpty is true for both null and "", so an unchanged state publishes nothing.
        if (!isEmpty(json)) {
            publishToSessions(this, json);
        }
        // This runs for null as well, so the superclass hook fires even when a state is skipped.
        super.onPostExecute(json);
    }

    private void b(String json) {
        final com.iab.omid.library.mmadbridge.internal.c sessionManager = getSessionManager();

        // Without a manager nothing is published, but onPostExecute still calls the superclass
        // hook after this returns.
        if (sessionManager == null) {
            return;
        }

        final Collection sessionCollection = getSessions(sessionManager);
        final Iterator it = iterator(sessionCollection);

        while (hasNext(it)) {
            com.iab.omid.library.mmadbridge.adsession.a_2 s = (com.iab.omid.library.mmadbridge.adsession.a_2) next(it);

            // Sessions whose id is not in c_3 are skipped.
            if (contains(c_3, getAdSessionId(s))) {
                AdSessionStatePublisher p = getAdSessionStatePublisher(s);
                // Uses the publisher's method b, whereas e uses method a.
                publishState(p, json, e);
            }
        }
    }

    public static void publishToSessions(f task, String json) {
        task.b(json);
    }

    public static String runInBackground(f task, Object[] params) {
        return task.a(params);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return runInBackground(this, objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result casts to String without error; that is how an unchanged state reaches the
        // empty check.
        postExecute(this, (String) result);
    }

    private void superOnPostExecute(String json) {
        super.onPostExecute(json);
    }
}
