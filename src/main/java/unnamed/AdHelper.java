/*
 * Static ad shortcuts: banners get a plain AdRequest, interstitials go through Homepage's static
 * method; neither reads its context.
 */
package unnamed;

import android.content.Context;

import com.calranix.bodyxrayscanner.Homepage;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdHelper {
    public static void loadBanner(Context context, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial(Context context) {
        Homepage.showInterstitialAd();
    }
}
