// Stand-in for Facebook Audience Network 4.x, whose API no version that a registry serves has.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Only tints the view a fixed color, where Facebook's MediaView shows the ad's image or
        // video.
        setBackgroundColor(Color.rgb(255, 204, 128));
    }
}
