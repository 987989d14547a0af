/*
 * Manages a single app-open full-screen ad: it loads one on request, counts it as usable for four
 * hours after loading, and shows it over an activity. loadAd and showAdIfAvailable share the held
 * ad, its load time and the two flags. When no ad is ready, or once a shown ad is dismissed or
 * fails, the caller's listener is told to continue and a new load is started.
 */
package yu.bodnar.transformercalc;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppAdOpenManager {
    /**
     * Null until a load succeeds, and set back to null after each show ends, so one ad is never
     * shown twice.
     */
    private AppOpenAd appOpenAd = null;
    private long loadTime = 0;
    private boolean isLoadingAd = false;
    public boolean isShowingAd = false;

    /**
     * For numHours 4 the limit is 14,400,000 ms, so an ad loaded five hours ago fails the check.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void loadAd(Context context) {
        // Skips duplicate requests while one is in flight or a fresh ad is held; either load
        // callback clears isLoadingAd.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        isLoadingAd = true;

        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // Set only on success, so the age check runs from the last successful
                        // load.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                    }

                };

        String id = context.getResources().getString(R.string.start_ad_id);

        AppOpenAd.load(context,id , request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public void showAdIfAvailable(Activity activity,
                                  MainApplication.OnShowAdCompleteListener onShowAdCompleteListener) {
        if (isShowingAd) {
            return;
        }

        // With no usable ad the listener is called at once so the caller is not held up, and a
        // load starts for next time.
        if (!isAdAvailable()) {
            onShowAdCompleteListener.onShowAdComplete();
            loadAd(activity);
            return;
        }

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // The ad and flag are cleared before notifying, so a call made from the
                        // listener sees a reset state.
                        appOpenAd = null;
                        isShowingAd = false;

                        onShowAdCompleteListener.onShowAdComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        appOpenAd = null;
                        isShowingAd = false;

                        onShowAdCompleteListener.onShowAdComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
        // Set before show so a second call while the ad is on screen returns early.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
