// Stand-in for OneSignal 3, which no registry serves: init keeps the app's context and does nothing more.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Context appContext;

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void init() {
            appContext = context.getApplicationContext();
        }
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }
}
