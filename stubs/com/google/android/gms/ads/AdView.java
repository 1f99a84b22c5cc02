/* Stand-in for Google Mobile Ads (not served here): no network, no ad ever fills. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: loadAd never fills, so the view stays blank. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
