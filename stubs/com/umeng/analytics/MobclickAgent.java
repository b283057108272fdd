// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): an analytics service
// that is not rebuilt; its page-session calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
