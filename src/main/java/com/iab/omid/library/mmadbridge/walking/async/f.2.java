/*
 * Conditional version of sibling e. The work step returns null when utils.c.h reports true for d
 * and b.a(), and then nothing is published. Otherwise it passes d to b.a and returns d's string
 * form, which goes with e to publisher method b of each matching session.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class f extends a_2 {

    public f(b.b_2 callback, HashSet<String> sessionIds,
                            JSONObject json, long nanoTimeStamp) {
        super(callback, sessionIds, json, nanoTimeStamp);
    }

    protected String a(Object... objects) {
        // A true result here gives null, and onPostExecute then skips the session loop.
        if (com.iab.omid.library.mmadbridge.utils.c.h(d, b.a())) {
            return null;
        }

        // Only this branch hands d to b.a before the string is built.
        b.a(d);
        return d.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        // TextUtils.isEmpty treats null and "" alike, so either one skips publishing, but the
        // super hook still runs.
        if (!TextUtils.isEmpty(result)) {
            b(result);
        }

        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return a(objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPostExecute((String) result);
    }

    private void b(String result) {
        com.iab.omid.library.mmadbridge.internal.c sessionManager = com.iab.omid.library.mmadbridge.internal.c.c();

        if (sessionManager != null) {
            for (Object session : sessionManager.b()) {
                com.iab.omid.library.mmadbridge.adsession.a_2 adSession =
                        (com.iab.omid.library.mmadbridge.adsession.a_2) session;
                if (c_3.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().b(result, e);
                }
            }
        }
    }
}
