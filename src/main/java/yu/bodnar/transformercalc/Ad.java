package yu.bodnar.transformercalc;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// Loads a banner ad into the calculator screen's banner view.
public class Ad {
    /**
     * Builds a plain request with no targeting, then loads it into the given view.
     */
    public static void build(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
