// Stand-in for the base library com.yuyh.library (not served by any registry here): access to the
// running application's context and resources for code that has no context at hand.
package com.yuyh.library;

import android.content.Context;
import android.content.res.Resources;

public class AppUtils {

    private static Context sContext;

    /**
     * The running application, taken from the framework on first use.
     */
    public static synchronized Context getContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no running application", e);
            }
        }
        return sContext;
    }

    public static Resources getResource() {
        return getContext().getResources();
    }
}
