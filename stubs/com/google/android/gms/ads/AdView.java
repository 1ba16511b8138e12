// Stand-in for Google Mobile Ads' AdView: the ad service is served by no registry here and is not
// rebuilt. A plain view that the layouts hold where the banner goes; loading shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad service here: the banner stays empty.
    }
}
