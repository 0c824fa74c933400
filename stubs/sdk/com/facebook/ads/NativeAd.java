// Stand-in for Facebook Audience Network, which no registry serves: no network; b() fills at once
// and hands the ad to its listener's a(Ad), with texts made from the placement id.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    public static class Image {
    }

    private final String placementId;
    private c listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void b() {
        listener.a(this);
    }

    public String f() {
        return "Ad " + placementId;
    }

    public String g() {
        return "Body of ad " + placementId;
    }

    public String h() {
        return "Open " + placementId;
    }

    public String i() {
        return "Sponsored: " + placementId;
    }

    public Image d() {
        return new Image();
    }

    public static void a(Image image, ImageView view) {
        view.setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.rgb(255, 152, 0)));
    }

    public void a(View view, List<View> clickableViews) {
    }

    public void s() {
    }
}
