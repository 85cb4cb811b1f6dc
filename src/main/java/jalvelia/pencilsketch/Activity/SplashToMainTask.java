/*
 * Runnable that moves from the splash screen to MainActivity. It starts the main screen, finishes
 * the splash activity, and then calls the splash activity's showAd.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;

class SplashToMainTask implements Runnable {
    final SplashActivity activity;

    SplashToMainTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.showAd();
    }
}
