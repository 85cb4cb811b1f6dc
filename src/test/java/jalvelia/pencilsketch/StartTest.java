package jalvelia.pencilsketch;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalvelia.pencilsketch.Activity.MainActivity;

/** Job 1: the launcher opens the home screen after its delay; the screen is written as a PNG. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensHomeAfterDelay() throws Exception {
        MainActivity main = Flow.home();
        assertTrue(main.findViewById(R.id.img_sketch).isShown());
        assertTrue(main.findViewById(R.id.pop_menu).isShown());
        Flow.screenshot(main, "home");
    }
}
