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

    public static Iterator maEsfcSKDnwZpoCv(Collection c) {
        return c.iterator();
    }

    public static boolean AFCJFiZaOWCnZVMk(Iterator it) {
        return it.hasNext();
    }

    public static Object iTYNhNywMsWfPsKw(Iterator it) {
        return it.next();
    }

    public static boolean CdNhIEIpfmLQshcz(HashSet set, Object element) {
        return set.contains(element);
    }

    public static String euqoYdcVHbiJwaIH(com.iab.omid.library.mmadbridge.adsession.a_2 session) {
        return session.getAdSessionId();
    }

    public static AdSessionStatePublisher slsXXVyeTajmqkQB(com.iab.omid.library.mmadbridge.adsession.a_2 session) {
        return session.getAdSessionStatePublisher();
    }

    public static void jwGQBhRJsTPltimi(AdSessionStatePublisher publisher, String json, long timestamp) {
        publisher.a(json, timestamp);
    }

    public static com.iab.omid.library.mmadbridge.internal.c FpGnTsuaehcilJfG() {
        return com.iab.omid.library.mmadbridge.internal.c.c();
    }

    public static Collection SiLHdisQBYzMMEmQ(com.iab.omid.library.mmadbridge.internal.c manager) {
        return manager.b();
    }

    public static String eVQjxzbbHgBCocIS(JSONObject json) {
        return json.toString();
    }

    // Passes the state to the publisher of every session whose id this task was created for.
    private void b(String json) {
        final com.iab.omid.library.mmadbridge.internal.c sessionManager = FpGnTsuaehcilJfG();

        // With no session manager there is nothing to publish, so the state is dropped.
        if (sessionManager == null) {
            return;
        }

        final Collection sessionCollection = SiLHdisQBYzMMEmQ(sessionManager);
        final Iterator it = maEsfcSKDnwZpoCv(sessionCollection);

        while (AFCJFiZaOWCnZVMk(it)) {
            com.iab.omid.library.mmadbridge.adsession.a_2 s = (com.iab.omid.library.mmadbridge.adsession.a_2) iTYNhNywMsWfPsKw(it);

            // Only sessions whose id is in the set given at construction receive the state.
            if (CdNhIEIpfmLQshcz(c_3, euqoYdcVHbiJwaIH(s))) {
                AdSessionStatePublisher p = slsXXVyeTajmqkQB(s);

                // All matching sessions get the same timestamp, the one given when the task was
                // created.
                jwGQBhRJsTPltimi(p, json, e);
            }
        }
    }

    public static void pxjXozITUiBBMcjr(e task, String json) {
        task.b(json);
    }

    public static void uAmnmkJbxKHjDjtO(e task, String json) {
        task.onPostExecute(json);
    }

    public static void WdSJffcGyUpgvcYb(b task, String json) {
        ((e) task).super$onPostExecute(json);
    }

    protected String a(Object... objects) {
        // The state is serialized on every run, with no comparison to earlier states, so each run
        // publishes.
        return eVQjxzbbHgBCocIS(d);
    }

    @Override
    protected void onPostExecute(String json) {
        // Sessions are updated before the base completion runs.
        pxjXozITUiBBMcjr(this, json);
        super.onPostExecute(json);
    }

    public static String DohGqIKAhQQHhAWF(e task, Object[] params) {
        return task.a(params);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return DohGqIKAhQQHhAWF(this, objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The untyped overload casts the result to String and forwards to the typed one.
        uAmnmkJbxKHjDjtO(this, (String) result);
    }

    private void super$onPostExecute(String json) {
        super.onPostExecute(json);
    }

}
