// Stand-in for Facebook Audience Network 4.x, whose API no version that a registry serves has:
// no network; loadAd() fills at once and hands the ad to its listener's onAdLoaded(Ad), with
// texts made from the placement id.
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
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public String getAdTitle() {
        return "Ad " + placementId;
    }

    public String getAdBody() {
        return "Body of ad " + placementId;
    }

    public String getAdCallToAction() {
        return "Open " + placementId;
    }

    public String getAdSocialContext() {
        return "Sponsored: " + placementId;
    }

    public Image getAdIcon() {
        return new Image();
    }

    /**
     * Paints a fixed color and ignores the image, where Facebook's call downloads the icon into
     * the view.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.rgb(255, 152, 0)));
    }

    /**
     * Empty here, so no clicks or impressions are recorded, unlike Facebook's, which registers the
     * views.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
