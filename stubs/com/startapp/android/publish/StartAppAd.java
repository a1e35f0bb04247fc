// Stand-in for StartApp's ad (an ad service, not rebuilt here): showing and loading do nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    // Built in a field initialiser, before the activity has a context, so the context is not touched.
    public StartAppAd(Context context) {
    }

    public void showAd() {
    }

    public void loadAd() {
    }
}
