/*
 * Covers the Sketch Art screen and four tools. Each tool opens from Sketch Art, alters the sketch
 * and hands it back through the static SketchArtActivity.currentBitmap, which Sketch Art shows on
 * resume. tool() pauses Sketch Art by hand and handBack resumes it, standing in for the trip to
 * the tool and back. Pictures are read from GPUImageView captures and compared with
 * Flow.difference or pixel by pixel. Two tests call the threshold and opacity routines directly on
 * tiny bitmaps.
 */
package jalvelia.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jalvelia.pencilsketch.Activity.BlandActivity;
import jalvelia.pencilsketch.Activity.ImageEditActivity;
import jalvelia.pencilsketch.Activity.MainActivity;
import jalvelia.pencilsketch.Activity.NatureActivity;
import jalvelia.pencilsketch.Activity.SketchArtActivity;
import jalvelia.pencilsketch.Activity.TextureActivity;
import jalvelia.pencilsketch.Activity.VignetteActivity;
import jalvelia.pencilsketch.View.HorizontalListView;
import jalvelia.pencilsketch.View.SketchResources;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Sketch Art and its Texture, Nature, Vignette and Bland tools. */
@RunWith(RobolectricTestRunner.class)
public class SketchArtTest {
    private static SketchArtActivity art() throws Exception {
        return Flow.open(R.id.img_sketch, SketchArtActivity.class);
    }

    private static <T extends Activity> T tool(SketchArtActivity art, int button, Class<T> type) {
        art.findViewById(button).performClick();
        // The test drives the lifecycle itself, so Sketch Art is paused here and later resumed in
        // handBack.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(art);
        return Flow.next(art, type);
    }

    private static Bitmap shown(Activity a, int id) throws Exception {
        return ((GPUImageView) a.findViewById(id)).capture();
    }

    private static void pick(Activity a, int list, int i) {
        HorizontalListView l = a.findViewById(list);
        l.performItemClick(l.getChildAt(i), i, i);
        Flow.idle();
    }

    /** Next of a tool: its picture goes to Sketch Art, which shows it on resume. */
    private static void handBack(SketchArtActivity art, Activity tool, int next, Bitmap expected) {
        // The tool must finish, and currentBitmap must equal expected with difference exactly 0.
        // After the manual resume, the image view must hold that same object.
        tool.findViewById(next).performClick();
        assertTrue(tool.isFinishing());
        assertEquals(0, Flow.difference(expected, SketchArtActivity.currentBitmap), 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(art);
        ImageView iv = art.findViewById(R.id.SketchArt_iv_Image);
        assertSame(SketchArtActivity.currentBitmap, ((BitmapDrawable) iv.getDrawable()).getBitmap());
    }

    /** Mean brightness of the ten left columns. */
    private static int edge(Bitmap b) {
        // Integer sums divided with truncation; the bitmap must be at least 10 pixels wide. For a
        // height of 100, the sum is divided by 1000.
        int sum = 0;
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                sum += grey(b.getPixel(x, y));
            }
        }
        return sum / (10 * b.getHeight());
    }

    private static int grey(int p) {
        // Mean of red, green and blue with alpha ignored and the result truncated, so (200, 50,
        // 50) gives 100.
        return (Color.red(p) + Color.green(p) + Color.blue(p)) / 3;
    }

    @Test
    public void sketchArt() throws Exception {
        SketchArtActivity art = art();
        Bitmap sketch = SketchArtActivity.currentBitmap;
        // The sketch must differ from the default picture by more than 50. Every pixel must then
        // be grey, with equal channels, and more than half of them must be brighter than 200.
        assertTrue(Flow.difference(SketchResources.defaultBitmap, sketch) > 50);
        int white = 0;
        for (int x = 0; x < sketch.getWidth(); x++) {
            for (int y = 0; y < sketch.getHeight(); y++) {
                int p = sketch.getPixel(x, y);
                assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
                white += grey(p) > 200 ? 1 : 0;
            }
        }
        assertTrue(white > sketch.getWidth() * sketch.getHeight() / 2);
        assertSame(sketch, ((BitmapDrawable) ((ImageView) art.findViewById(R.id.SketchArt_iv_Image)).getDrawable()).getBitmap());

        // Next must start Image Edit and share the very same bitmap object through editedBitmap.
        art.findViewById(R.id.SketchArt_Next).performClick();
        assertEquals(ImageEditActivity.class.getName(), shadowOf(art).getNextStartedActivity().getComponent().getClassName());
        assertSame(sketch, ImageEditActivity.editedBitmap);

        // Cancel closes the dialog and keeps the screen. Confirm finishes it and starts
        // MainActivity with exactly NEW_TASK and CLEAR_TASK.
        art.onBackPressed();
        Flow.clickInDialog(cn.pedant.SweetAlert.R.id.cancel_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(art.isFinishing());
        art.onBackPressed();
        Flow.clickInDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(art.isFinishing());
        Intent home = shadowOf(art).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    /**
     * Shared by Texture and Nature. Opening the tool shows a ProgressDialog that must be gone
     * after Flow.settle. Row 0 must give a plain black-and-white picture. Row 3 adds a texture,
     * which may change black pixels only: every white pixel of the plain picture must stay white.
     */
    private void textured(int button, Class<? extends Activity> type, int list, int view, int next) throws Exception {
        SketchArtActivity art = art();
        Activity t = tool(art, button, type);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        Flow.settle();
        assertFalse(wait.isShowing());
        pick(t, list, 0);
        Bitmap none = shown(t, view);
        assertTrue(Flow.difference(SketchResources.defaultBitmap, none) > 50);
        pick(t, list, 3);
        Bitmap tex = shown(t, view);
        assertTrue(Flow.difference(none, tex) > 5);
        int blacks = 0;
        for (int x = 0; x < none.getWidth(); x++) {
            for (int y = 0; y < none.getHeight(); y++) {
                // Masking with 0xFFFFFF drops alpha, so only colour decides, and each pixel must
                // be pure black or pure white.
                int p = none.getPixel(x, y) & 0xFFFFFF;
                assertTrue(p == 0 || p == 0xFFFFFF);
                if (p == 0xFFFFFF) {
                    assertEquals(0xFFFFFF, tex.getPixel(x, y) & 0xFFFFFF);
                }
                blacks += p == 0 ? 1 : 0;
            }
        }
        // At least one black pixel is required, so the texture had somewhere to appear.
        assertTrue(blacks > 0);
        handBack(art, t, next, tex);
    }

    @Test
    public void texture() throws Exception {
        textured(R.id.btn_texture, TextureActivity.class, R.id.HL_Texture_List, R.id.Texture_iv_Original_Image,
                R.id.Texture_Next);
    }

    @Test
    public void nature() throws Exception {
        textured(R.id.btn_nature, NatureActivity.class, R.id.HL_Nature_List, R.id.Nature_iv_Original_Image,
                R.id.Nature_Next);
    }

    @Test
    public void vignette() throws Exception {
        SketchArtActivity art = art();
        VignetteActivity v = tool(art, R.id.btn_vignette, VignetteActivity.class);
        SeekBar bar = v.findViewById(R.id.vignette_seek);
        Bitmap b = shown(v, R.id.Vignette_iv_Original_Image);
        int edge = edge(b);
        // Progress 50 and then 100 must each darken the ten left columns compared with the step
        // before.
        for (int step : new int[] {50, 100}) {
            bar.setProgress(step);
            b = shown(v, R.id.Vignette_iv_Original_Image);
            assertTrue(edge(b) < edge);
            edge = edge(b);
        }
        handBack(art, v, R.id.Vignette_Next, b);
    }

    @Test
    public void bland() throws Exception {
        SketchArtActivity art = art();
        Bitmap sketch = SketchArtActivity.currentBitmap;
        BlandActivity bl = tool(art, R.id.btn_bland, BlandActivity.class);
        View adjust = bl.findViewById(R.id.Bland_ll_Adjust);
        // The adjust panel stays hidden until a row is picked; row 2 must reveal it.
        assertEquals(View.GONE, adjust.getVisibility());
        pick(bl, R.id.HL_Bland_List, 2);
        assertEquals(View.VISIBLE, adjust.getVisibility());
        Bitmap full = shown(bl, R.id.Bland_iv_Original_Image);
        ((SeekBar) bl.findViewById(R.id.Bland_seek)).setProgress(30);
        // At progress 30 the blend must differ from the sketch by more than 1, yet by less than
        // half of what the full-strength blend showed before the bar moved.
        Bitmap light = shown(bl, R.id.Bland_iv_Original_Image);
        double lo = Flow.difference(sketch, light);
        assertTrue(lo > 1);
        assertTrue(Flow.difference(sketch, full) > 2 * lo);
        handBack(art, bl, R.id.Bland_Next, light);
    }

    @Test
    public void thresholdsAgree() {
        // Both routines must map the same inputs alike. Grey 101 goes black and grey 102 white, so
        // the cut falls between them. (200, 50, 50), with channel mean 100, goes black, and grey
        // 120 white. Half-transparent white keeps its alpha of 0x80.
        int[] in = {Color.rgb(101, 101, 101), Color.rgb(102, 102, 102), Color.rgb(200, 50, 50),
                Color.rgb(120, 120, 120), 0x80FFFFFF};
        int[] out = {0xFF000000, 0xFFFFFFFF, 0xFF000000, 0xFFFFFFFF, 0x80FFFFFF};
        Bitmap src = Bitmap.createBitmap(in, in.length, 1, Bitmap.Config.ARGB_8888);
        Bitmap t = new TextureActivity().toBinarySketch(src);
        Bitmap n = new NatureActivity().thresholdToBlackWhite(src);
        for (int i = 0; i < in.length; i++) {
            assertEquals(out[i], t.getPixel(i, 0));
            assertEquals(out[i], n.getPixel(i, 0));
        }
    }

    @Test
    public void opacityScalesAlpha() throws Exception {
        // adjustOpacity is private and is reached through reflection. Progress 100 leaves the
        // opaque pixel unchanged. Progress 50 turns alpha 255 into 127 and 200 (0xC8) into 100,
        // that is alpha times 50 over 100, truncated. Progress 0 gives alpha 0. The source keeps
        // its own alpha, so the result is a different bitmap.
        Method m = BlandActivity.class.getDeclaredMethod("adjustOpacity", Bitmap.class, int.class);
        m.setAccessible(true);
        Bitmap src = Bitmap.createBitmap(new int[] {0xFF336699, 0xC8FFFFFF}, 2, 1, Bitmap.Config.ARGB_8888);
        BlandActivity a = new BlandActivity();
        assertEquals(0xFF336699, ((Bitmap) m.invoke(a, src, 100)).getPixel(0, 0));
        Bitmap half = (Bitmap) m.invoke(a, src, 50);
        assertEquals(127, Color.alpha(half.getPixel(0, 0)));
        assertEquals(100, Color.alpha(half.getPixel(1, 0)));
        assertEquals(0, Color.alpha(((Bitmap) m.invoke(a, src, 0)).getPixel(0, 0)));
        assertEquals(0xC8FFFFFF, src.getPixel(1, 0));
    }
}
