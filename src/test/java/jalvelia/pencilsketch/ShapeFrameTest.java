/*
 * Checks the shape and frame sketch screens pixel by pixel. After a template is chosen from a list
 * and the picture goes through Flow.pick and Flow.crop, the rendered main layout is compared
 * against the template drawables drawn at the same size. wrong() encodes the expected compositing
 * rule for each pixel, and opaque() guards against that rule holding on too few pixels. The chosen
 * index lives in static fields on the list activities, and Next hands the result to Image Edit
 * through ImageEditActivity.editedBitmap. Back asks first: cancel keeps the screen, confirm goes
 * home.
 */
package jalvelia.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import jalvelia.pencilsketch.Activity.FrameListActivity;
import jalvelia.pencilsketch.Activity.FrameSketchActivity;
import jalvelia.pencilsketch.Activity.ImageEditActivity;
import jalvelia.pencilsketch.Activity.MainActivity;
import jalvelia.pencilsketch.Activity.ShapeListActivity;
import jalvelia.pencilsketch.Activity.ShapeSketchActivity;

/** The sketch cut to a shape, and masked and framed by a template. */
@RunWith(RobolectricTestRunner.class)
public class ShapeFrameTest {

    /**
     * Opens the list screen for button from home and clicks one grid cell. The tests expect that
     * click to start an activity for result, which Flow.pick and the cancel test rely on.
     */
    private static <T extends Activity> T list(int button, Class<T> type, int grid, int cell) {
        MainActivity main = Flow.home();
        main.findViewById(button).performClick();
        T list = Flow.next(main, type);
        AdapterView<?> g = list.findViewById(grid);
        g.performItemClick(g.getChildAt(cell), cell, cell);
        return list;
    }

    /**
     * Clicks row i of a list and idles the looper so the change is applied before drawing.
     */
    private static void tap(Activity a, int listId, int i) {
        AdapterView<?> l = a.findViewById(listId);
        l.performItemClick(l.getChildAt(i), i, i);
        Flow.idle();
    }

    /**
     * Draws a drawable resource stretched to w by h into a fresh ARGB bitmap, so masks and frames
     * line up with the bitmap under test.
     */
    private static Bitmap res(int id, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Drawable d = RuntimeEnvironment.getApplication().getDrawable(id);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(b));
        return b;
    }

    /**
     * Sums the absolute differences over all four channels, alpha included, and requires less than
     * 40. For example, red off by 30 and blue off by 15 gives 45, which is not near.
     */
    private static boolean near(int p, int q) {
        return Math.abs(Color.alpha(p) - Color.alpha(q)) + Math.abs(Color.red(p) - Color.red(q))
                + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q)) < 40;
    }

    /** Pixels of {@code cut} that break the rule: the frame where it is opaque, else the sketch inside the mask, else nothing. */
    private static int wrong(Bitmap cut, Bitmap sketch, int maskId, int frameId) {
        // Pixels where the frame's alpha lies between 1 and 254 are skipped, and so are mask
        // pixels with alpha in that range, so edges are not checked. A frameId of 0 means no
        // frame: f is then 0 everywhere and only the mask decides.
        int w = cut.getWidth(), h = cut.getHeight(), bad = 0;
        Bitmap mask = res(maskId, w, h), frame = frameId == 0 ? null : res(frameId, w, h);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int m = Color.alpha(mask.getPixel(x, y)), c = cut.getPixel(x, y);
                int f = frame == null ? 0 : Color.alpha(frame.getPixel(x, y));
                // The frame test comes first, so an opaque frame pixel wins over the mask and the
                // sketch is not required beneath it.
                if (f == 255) {
                    bad += near(c, frame.getPixel(x, y)) ? 0 : 1;
                } else if (f > 0) {
                    continue;
                } else if (m == 0) {
                    // Outside the mask the cut must be fully transparent.
                    bad += Color.alpha(c) == 0 ? 0 : 1;
                } else if (m == 255) {
                    bad += near(c, sketch.getPixel(x, y)) ? 0 : 1;
                }
            }
        }
        return bad;
    }

    private static Bitmap sketch(Activity a, int id) {
        // The cast requires the ImageView to hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Counts pixels of each kind, so a rule that held on no pixel does not pass. */
    private static int opaque(Bitmap b) {
        // Counts only pixels with alpha exactly 255. The tests use this count to prove a shape
        // covers a sensible area; for example, the first shape must have between 1000 and 5000
        // such pixels.
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                n += Color.alpha(b.getPixel(x, y)) == 255 ? 1 : 0;
            }
        }
        return n;
    }

    private static void backNoStays(Activity a) {
        // The next started intent must be the same object before and after cancelling, which
        // proves that cancel started nothing new.
        Intent last = shadowOf(a).peekNextStartedActivity();
        a.onBackPressed();
        Flow.clickInDialog(cn.pedant.SweetAlert.R.id.cancel_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        assertSame(last, shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void shapeSketch() throws Exception {
        // Cell 2 must set selectedShape to 2, and the cut is then checked against drawable shape3.
        ShapeListActivity list = list(R.id.Shape_Sketch, ShapeListActivity.class, R.id.grid_Shape, 2);
        assertEquals(2, ShapeListActivity.selectedShape);
        ShapeSketchActivity s = Flow.crop(Flow.pick(list), ShapeSketchActivity.class);
        View fl = s.findViewById(R.id.ShapeSketch_fl_Main);
        Bitmap sk = sketch(s, R.id.ShapeSketch_iv_Sketch), tri = Flow.draw(fl);
        // The rendered layout is 80 wide, and wrong() with shape3 and no frame must find no pixel
        // out of place.
        assertEquals(80, tri.getWidth());
        assertEquals(0, wrong(tri, sk, R.drawable.shape3, 0));
        int n = opaque(tri);
        assertTrue(n > 1000 && n < 5000);

        // Row 0 of the shape list switches to shape1, whose opaque area must exceed the previous
        // shape's by more than 1000 pixels.
        tap(s, R.id.HL_Shape_List, 0);
        Bitmap circle = Flow.draw(fl);
        assertEquals(0, wrong(circle, sk, R.drawable.shape1, 0));
        assertTrue(opaque(circle) > n + 1000);

        backNoStays(s);
        // Next stores the cut in editedBitmap, which must still follow shape1 over the same
        // sketch, then opens Image Edit and finishes.
        s.findViewById(R.id.ShapeSketch_Next).performClick();
        Bitmap out = ImageEditActivity.editedBitmap;
        assertEquals(0, wrong(out, sk, R.drawable.shape1, 0));
        Flow.next(s, ImageEditActivity.class);
        assertTrue(s.isFinishing());
    }

    @Test
    public void frameSketch() throws Exception {
        // Cell 1 gives selectedFrame 1 and is checked against mask m2 and frame f2, while row 0
        // below uses m1 and f1, so drawable numbers run one above the index.
        FrameListActivity list = list(R.id.Frame_Sketch, FrameListActivity.class, R.id.grid_Frame, 1);
        assertEquals(1, FrameListActivity.selectedFrame);
        FrameSketchActivity f = Flow.crop(Flow.pick(list), FrameSketchActivity.class);
        View fl = f.findViewById(R.id.FrameSketch_fl_Main);
        Bitmap sk = sketch(f, R.id.FrameSketch_iv_Sketch), two = Flow.draw(fl);
        assertEquals(0, wrong(two, sk, R.drawable.m2, R.drawable.f2));
        // At pixel (1, 40), on the left border of the 80-wide picture, the render must match f2,
        // and after the switch it must differ from its earlier value.
        assertTrue(near(res(R.drawable.f2, 80, 80).getPixel(1, 40), two.getPixel(1, 40)));

        tap(f, R.id.HL_Frame_List, 0);
        Bitmap one = Flow.draw(fl);
        assertEquals(0, wrong(one, sk, R.drawable.m1, R.drawable.f1));
        assertNotEquals(two.getPixel(1, 40), one.getPixel(1, 40));
        // Frame two must cover more than 100 opaque pixels beyond frame one.
        assertTrue(opaque(two) > opaque(one) + 100);

        backNoStays(f);
        f.findViewById(R.id.FrameSketch_Next).performClick();
        // Next must pass exactly the rendered picture on, with difference 0.
        assertEquals(0, Flow.difference(one, ImageEditActivity.editedBitmap), 0);
        Flow.next(f, ImageEditActivity.class);
        assertTrue(f.isFinishing());
    }

    @Test
    public void backYesGoesHome() throws Exception {
        // Both screens are built first, each with template 0. Then each screen's own back button
        // is pressed and confirmed; each must finish and start MainActivity with CLEAR_TASK among
        // its flags.
        Activity[] screens = {
                Flow.crop(Flow.pick(list(R.id.Shape_Sketch, ShapeListActivity.class, R.id.grid_Shape, 0)),
                        ShapeSketchActivity.class),
                Flow.crop(Flow.pick(list(R.id.Frame_Sketch, FrameListActivity.class, R.id.grid_Frame, 0)),
                        FrameSketchActivity.class)};
        for (Activity a : screens) {
            a.findViewById(a instanceof ShapeSketchActivity ? R.id.ShapeSketch_Back : R.id.FrameSketch_Back).performClick();
            Flow.clickInDialog(cn.pedant.SweetAlert.R.id.confirm_button);
            assertTrue(a.isFinishing());
            Intent home = shadowOf(a).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        }
    }

    @Test
    public void cancelledPickStaysOnList() {
        // Pass 0 uses the frame list and pass 1 the shape list, both on cell 4. After the
        // cancelled result, the picker intent must still be the latest started activity and the
        // list must stay open.
        for (int shape = 0; shape < 2; shape++) {
            Activity a = shape == 1 ? list(R.id.Shape_Sketch, ShapeListActivity.class, R.id.grid_Shape, 4)
                    : list(R.id.Frame_Sketch, FrameListActivity.class, R.id.grid_Frame, 4);
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
            assertSame(pick, shadowOf(a).peekNextStartedActivity());
            assertFalse(a.isFinishing());
        }
    }
}
