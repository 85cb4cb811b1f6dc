package jalvelia.pencilsketch.Activity;

import android.view.View;

/**
 * Back button of My Creations: does what the back key does there, returning home.
 */
class SplashRestartListener implements View.OnClickListener {
    final MyCreation activity;

    SplashRestartListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the activity's own back handling, so the button and the key always behave
        // alike.
        this.activity.onBackPressed();
    }
}
