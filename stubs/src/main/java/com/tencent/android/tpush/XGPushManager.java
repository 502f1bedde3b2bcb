// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, not served by any registry
// here): a plain stand-in for a push service. Nothing registers this device for pushes, so there is
// nothing to unregister.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void unregisterPush(Context context) {
        // no push registration exists in this build
    }
}
