/*
 * Drives the launch screen under Robolectric by advancing the main looper's virtual time instead
 * of waiting. One test checks that the home screen starts within a narrow window after launch and
 * shows its views. The other checks that pressing back and tearing the splash down starts nothing.
 */
package jalvelia.pencilsketch;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jalvelia.pencilsketch.Activity.MainActivity;
import jalvelia.pencilsketch.Activity.SplashActivity;

/** The launcher waits five seconds, then the home screen is open (unless left first); the screen is written as a PNG. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensHomeAfterDelay() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 4900 ms plus the 100 ms below adds up to 5000 ms, so this pins the start between those
        // two moments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        MainActivity main = Flow.next(splash, MainActivity.class);
        assertTrue(main.findViewById(R.id.img_sketch).isShown());
        assertTrue(main.findViewById(R.id.pop_menu).isShown());
        Flow.screenshot(main, "home");
    }

    @Test
    public void backDuringSplashOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Six seconds goes past the five-second mark, so any start still queued would have run by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }
}
