/*
 * Robolectric tests that open the Color Sketch and Blend Sketch editors the way a user does (home,
 * mode button, gallery pick, crop via Flow.open) and check their rendered output, their save path
 * through Next, their back confirmation, the compare buttons of these and other tool screens, and
 * the SaveShare screen. Results are read both from the views and from static SketchResources
 * fields the app fills (defaultBitmap, currentBitmap, pendingName), so each check runs right after
 * the action that sets them. A save is tested twice: refusedSave first blocks the save folder,
 * then removes the block before the real Next click.
 */
package jalvelia.pencilsketch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import jalvelia.pencilsketch.Activity.*;
import jalvelia.pencilsketch.View.HorizontalListView;
import jalvelia.pencilsketch.View.SketchResources;
import jp.co.cyberagent.android.gpuimage.*;

/** Color Sketch, Blend Sketch, Compare and SaveShare. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
    /**
     * Eleven tiles, each of which must give a picture different from the start and from every
     * other tile's result.
     */
    static final int[] TILES = {R.id.FL_Multiply, R.id.FL_Color_Burn, R.id.FL_Lighten, R.id.FL_Screen,
            R.id.FL_Color_Dodge, R.id.FL_Overlay, R.id.FL_Soft_light, R.id.FL_Exclusion, R.id.FL_Subtract,
            R.id.FL_Color, R.id.FL_Difference};

    @Test
    public void colorSketchTilesBlendAndNextSaves() throws Exception {
        ColorSketchActivity c = Flow.open(R.id.Color_sketch, ColorSketchActivity.class);
        GPUImageView view = c.findViewById(R.id.ColorSketch_iv_Original_Image);
        // Holds the untouched picture, then each tile's result, so every new capture is compared
        // with all earlier ones.
        List<Bitmap> seen = new ArrayList<>();
        seen.add(view.capture());
        for (int id : TILES) {
            c.findViewById(id).performClick();
            Bitmap now = view.capture();
            for (Bitmap before : seen) {
                // Any two tiles, or a tile and the start, giving identical pixels fail here,
                // naming the tile's resource entry.
                assertTrue(c.getResources().getResourceEntryName(id), Flow.difference(before, now) > 0);
            }
            seen.add(now);
        }
        // The result of the last tile in TILES, which the later clicks must not change.
        Bitmap shown = seen.get(seen.size() - 1);
        // Tiles the code leaves unhandled keep the picture.
        c.findViewById(R.id.FL_Linear_Dodge).performClick();
        c.findViewById(R.id.FL_Lighten_Color).performClick();
        // Delta 0: the capture must match pixel for pixel.
        assertEquals(0, Flow.difference(shown, view.capture()), 0);
        // Must run before the real Next click, because it deletes the file that blocks the folder.
        refusedSave(c, R.id.ColorSketch_Next);
        c.findViewById(R.id.ColorSketch_Next).performClick();
        saved(c, shown);
    }

    @Test
    public void blendSketchTextureIsSecondPictureAtOnce() throws Exception {
        BlendSketchActivity b = Flow.open(R.id.Bland_Image_Sketch, BlendSketchActivity.class);
        GPUImageView view = b.findViewById(R.id.Blend_Image_iv_Original_Image);
        Bitmap plain = view.capture();
        b.findViewById(R.id.FL_Multiply).performClick();
        Bitmap own = view.capture();
        // Multiply with the editor's own texture moves the mean by more than 30 of 255.
        assertTrue(Flow.difference(plain, own) > 30);
        HorizontalListView list = b.findViewById(R.id.HL_blend_List);
        // Position 2 is the third texture; the expected result below uses img3, sketched then
        // multiplied, applied to the cropped picture.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Bitmap shown = view.capture();
        GPUImageMultiplyBlendFilter multiply = new GPUImageMultiplyBlendFilter();
        multiply.setBitmap(BitmapFactory.decodeResource(b.getResources(), R.drawable.img3));
        GPUImageFilterGroup expected = new GPUImageFilterGroup();
        expected.addFilter(new GPUImageSketchFilter());
        expected.addFilter(multiply);
        // Exact match with no extra tile click: picking a texture reapplies the current blend at
        // once.
        assertEquals(0, Flow.difference(expected.apply(SketchResources.defaultBitmap), shown), 0);
        assertTrue(Flow.difference(own, shown) > 30);
        refusedSave(b, R.id.Blend_Image_Next);
        b.findViewById(R.id.Blend_Image_Next).performClick();
        saved(b, shown);
    }

    /** With the save folder's name taken by a file, Next says so and stays, opening no share screen. */
    static void refusedSave(Activity editor, int next) throws Exception {
        // A plain file takes the folder's name, so the app cannot make the folder; createNewFile
        // fails if anything is already there.
        File folder = new File(Environment.getExternalStorageDirectory(), SketchResources.appTitle);
        assertTrue(folder.createNewFile());
        // Empties the started-activity queue so the peek below sees only what Next started.
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }
        editor.findViewById(next).performClick();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).peekNextStartedActivity());
        assertFalse(editor.isFinishing());
        // Removes the block so the following real save can create the folder.
        assertTrue(folder.delete());
    }

    /** The JPEG under appTitle holds the shown result, is handed on and scanned; SaveShare opens. */
    private static void saved(Activity editor, Bitmap shown) {
        // pendingName is the full path of the file just written.
        File file = new File(SketchResources.pendingName);
        assertEquals(new File(Environment.getExternalStorageDirectory(), SketchResources.appTitle), file.getParentFile());
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(file.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        // JPEG loss is allowed up to a mean of 15.
        assertTrue(Flow.difference(shown, saved) < 15);
        assertEquals(0, Flow.difference(shown, SketchResources.currentBitmap), 0);
        List<Intent> sent = shadowOf(editor.getApplication()).getBroadcastIntents();
        // The last broadcast carries the file's Uri, the media scan of the new picture.
        assertEquals(Uri.fromFile(file), sent.get(sent.size() - 1).getData());
        // Asserts that SaveShare was the activity started and builds it.
        Flow.next(editor, SaveShare.class);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backKeyAndButtonAsk() throws Exception {
        ColorSketchActivity c = Flow.open(R.id.Color_sketch, ColorSketchActivity.class);
        c.onBackPressed();
        answer(c, false);
        c.findViewById(R.id.ColorSketch_Back).performClick();
        answer(c, true);
        BlendSketchActivity b = Flow.open(R.id.Bland_Image_Sketch, BlendSketchActivity.class);
        b.findViewById(R.id.Blend_Image_Back).performClick();
        answer(b, false);
        b.onBackPressed();
        answer(b, true);
    }

    private static void answer(Activity a, boolean yes) {
        // Drains earlier starts so the check after answering sees only what the dialog started.
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof SweetAlertDialog && asked.isShowing());
        // The library's own button ids, since the dialog is a SweetAlertDialog.
        Flow.clickInDialog(yes ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button);
        // Forgets this dialog so the next call cannot find it again as the latest one.
        ShadowDialog.reset();
        assertEquals(yes, a.isFinishing());
        Intent home = shadowOf(a).getNextStartedActivity();
        if (yes) {
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // Yes returns home with NEW_TASK and CLEAR_TASK together, dropping the editor stack.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        } else {
            assertNull(home);
        }
    }

    @Test
    public void compareShowsWhilePressed() throws Exception {
        ColorSketchActivity c = Flow.open(R.id.Color_sketch, ColorSketchActivity.class);
        // A positive value means pressing visibly changed the window.
        assertTrue(compare(c, R.id.ColorSketch_iv_Compare, R.id.ColorSketch_iv_CompareImage) > 0);
        BlendSketchActivity b = Flow.open(R.id.Bland_Image_Sketch, BlendSketchActivity.class);
        assertTrue(compare(b, R.id.Blend_Image_iv_Compare, R.id.Blend_Image_iv_CompareImage) > 0);
        SketchArtActivity art = Flow.open(R.id.img_sketch, SketchArtActivity.class);
        // Each tool is started from the same SketchArtActivity, which stays open as their host.
        assertTrue(compare(tool(art, R.id.btn_texture, TextureActivity.class), R.id.Texture_iv_Compare, R.id.Texture_iv_CompareImage) > 0);
        assertTrue(compare(tool(art, R.id.btn_nature, NatureActivity.class), R.id.Nature_iv_Compare, R.id.Nature_iv_CompareImage) > 0);
        assertTrue(compare(tool(art, R.id.btn_vignette, VignetteActivity.class), R.id.Vignette_iv_Compare, R.id.Vignette_iv_CompareImage) > 0);
        // Until something is edited these tools show the same picture as their compare image.
        compare(tool(art, R.id.btn_bland, BlandActivity.class), R.id.Bland_iv_Compare, R.id.Bland_iv_CompareImage);
        // Next of SketchArt leads to the image editor that hosts the effect, text and sticker
        // tools.
        ImageEditActivity edit = tool(art, R.id.SketchArt_Next, ImageEditActivity.class);
        compare(tool(edit, R.id.btn_effect, EffactActivity.class), R.id.Effact_iv_Compare, R.id.Effact_iv_CompareImage);
        compare(tool(edit, R.id.btn_text, TextActivity.class), R.id.text_iv_Compare, R.id.text_iv_CompareImage);
        compare(tool(edit, R.id.btn_sticker, StickerActivity.class), R.id.sticker_iv_Compare, R.id.sticker_iv_CompareImage);
    }

    /**
     * Clicks a button and builds the activity it started, failing if that is not of the given
     * class.
     */
    private static <T extends Activity> T tool(Activity host, int button, Class<T> type) {
        host.findViewById(button).performClick();
        return Flow.next(host, type);
    }

    /** Press shows the compare picture over the result, release hides it; returns how much the screen changed. */
    private static double compare(Activity a, int button, int image) {
        View root = a.getWindow().getDecorView();
        ImageView shown = a.findViewById(image);
        // The whole window before the press, the reference for both checks below.
        Bitmap before = Flow.draw(root);
        // The touch lands at the button's centre; idle runs the work posted on the main looper.
        Flow.touch(a.findViewById(button), MotionEvent.ACTION_DOWN);
        Flow.idle();
        String name = a.getClass().getSimpleName();
        assertTrue(name, shown.isShown() && shown.getWidth() > 0);
        // The compare image must hold a real bitmap; a drawable of another kind fails the cast.
        assertTrue(name, ((BitmapDrawable) shown.getDrawable()).getBitmap() != null);
        // Measured while the button is still held down.
        double changed = Flow.difference(before, Flow.draw(root));
        Flow.touch(a.findViewById(button), MotionEvent.ACTION_UP);
        Flow.idle();
        assertFalse(name, shown.isShown());
        // After release the window must be pixel-identical to before the press.
        assertEquals(name, 0, Flow.difference(before, Flow.draw(root)), 0);
        return changed;
    }

    @Test
    public void saveShareShowsSharesAndGoesHome() throws Exception {
        ColorSketchActivity c = Flow.open(R.id.Color_sketch, ColorSketchActivity.class);
        // No refusedSave here, so the first Next saves at once.
        c.findViewById(R.id.FL_Exclusion).performClick();
        c.findViewById(R.id.ColorSketch_Next).performClick();
        SaveShare s = Flow.next(c, SaveShare.class);
        ImageView image = s.findViewById(R.id.SaveShare_iv_Image);
        // assertSame: SaveShare shows the very bitmap object the editor stored, not a copy.
        assertSame(SketchResources.currentBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        s.findViewById(R.id.SaveShare_Share).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is the file Uri of the saved picture.
        assertEquals(Uri.fromFile(new File(SketchResources.pendingName)), stream);
        assertTrue(Flow.difference(SketchResources.currentBitmap, BitmapFactory.decodeFile(stream.getPath())) < 15);
        s.findViewById(R.id.SaveShare_Home).performClick();
        Intent home = shadowOf(s).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home leaves through a new cleared task, and the share screen finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(s.isFinishing());
    }
}
