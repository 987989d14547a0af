package yu.bodnar.transformercalc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds the app-open ad manager: it loads an ad when the app starts, and the ad is shown each time
 * the app comes to the foreground.
 */
public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    AppAdOpenManager appAdOpenManager;
    // The app comes to the foreground when its started activities go from 0 to 1, unless the
    // last one stopped only to be recreated, as on rotation.
    private int startedActivities = 0;
    private boolean changingConfigurations = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before any activity starts, so the first start is counted and can show the ad
        // once it has loaded.
        registerActivityLifecycleCallbacks(this);
        appAdOpenManager = new AppAdOpenManager();
        appAdOpenManager.loadAd(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: this compares the count from before this start, so only the step from 0
        // to 1 can show an ad.
        if (startedActivities++ == 0 && !changingConfigurations) {
            appAdOpenManager.showAdIfAvailable(activity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // A rotation stops the activity before its new instance starts, so this flag tells that
        // start apart from a return to the foreground.
        changingConfigurations = activity.isChangingConfigurations();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
