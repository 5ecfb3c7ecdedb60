/*
 * Background task that turns field d into its string form in the work step. On completion it sends
 * that string, together with field e, to publisher method a of each session-manager session whose
 * id is in c_3, and then runs the base post-execute step.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

public class e extends a_2 {

    public e(b.b_2 callback, HashSet<String> sessionIds, JSONObject json,
            long nanoTimeStamp) {
        super(callback, sessionIds, json, nanoTimeStamp);
    }

    protected String a(Object... objects) {
        return d.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        // Sessions get the result before super.onPostExecute runs.
        b(result);
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return a(objects);
    }

    /**
     * The untyped override forwards to the String overload; the cast holds because doInBackground
     * only ever returns the String from a.
     */
    @Override
    protected void onPostExecute(Object result) {
        onPostExecute((String) result);
    }

    private void b(String result) {
        com.iab.omid.library.mmadbridge.internal.c sessionManager = com.iab.omid.library.mmadbridge.internal.c.c();

        // A null manager skips publishing altogether, and sessions whose ids are not in c_3 are
        // left alone.
        if (sessionManager != null) {
            for (Object session : sessionManager.b()) {
                com.iab.omid.library.mmadbridge.adsession.a_2 adSession =
                        (com.iab.omid.library.mmadbridge.adsession.a_2) session;
                if (c_3.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().a(result, e);
                }
            }
        }
    }
}
