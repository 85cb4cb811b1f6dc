/*
 * Drives the Image Edit screen and its Effects, Text and Sticker tools under Robolectric. Every
 * test starts from a Sketch Art screen whose Next button launches Image Edit. Tools hand their
 * result back through the shared static ImageEditActivity.editedBitmap, which the tests read
 * directly once a tool finishes. Helpers build that path, send synthetic touches, render the text
 * dialog's preview into a bitmap and read snackbar text, so tests can compare pictures before and
 * after each action. The last test checks that back, on a tool or on Image Edit, asks through a
 * confirmation dialog before leaving.
 */
package jalvelia.pencilsketch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.speech.RecognizerIntent;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.widget.*;

import java.io.File;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import jalvelia.pencilsketch.Activity.*;
import jalvelia.pencilsketch.View.*;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import lib.colors.picker.ColorPickerView;

/** Image Edit with its Effects, Text and Stickers tools. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditTest {
    /**
     * Replays the exact intent that Sketch Art's Next started, so Image Edit receives whatever
     * that screen put in it. setup() runs create, start and resume before returning. The
     * controller is returned rather than the activity, so a caller can pause and resume it later.
     */
    private static ActivityController<ImageEditActivity> edit() throws Exception {
        SketchArtActivity art = Flow.open(R.id.img_sketch, SketchArtActivity.class);
        art.findViewById(R.id.SketchArt_Next).performClick();
        Intent intent = shadowOf(art).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImageEditActivity.class, intent).setup();
    }

    /**
     * Each call builds a fresh Image Edit from a new Sketch Art run, clicks one tool button and
     * returns the activity of the given type that Flow.next resolves.
     */
    private static <T extends Activity> T tool(int button, Class<T> type) throws Exception {
        ImageEditActivity edit = edit().get();
        edit.findViewById(button).performClick();
        return Flow.next(edit, type);
    }

    /**
     * Sends one MotionEvent per action, all at the same (x, y) with zero down and event times. A
     * drag takes two calls: one with ACTION_DOWN at the start point, then one with MOVE and UP at
     * the end point.
     */
    private static void tap(View v, float x, float y, int... actions) {
        for (int action : actions) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    /**
     * Draws TV_Text onto a fixed 800 by 400 bitmap after idling the looper. Successive previews
     * therefore always have equal size and can be compared even when the view's own size changes
     * with the text or style.
     */
    private static Bitmap preview(Dialog d) {
        Flow.idle();
        Bitmap b = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        d.findViewById(R.id.TV_Text).draw(new Canvas(b));
        return b;
    }

    /**
     * Returns null when no snackbar text view exists under root, which is how tests assert that no
     * message was shown.
     */
    private static String snack(View root) {
        Flow.idle();
        TextView t = root.findViewById(R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    /**
     * Depth-first search for the first ColorPickerView. The loop stops as soon as found is
     * non-null, and a leaf that is not a ViewGroup and does not match yields null.
     */
    private static View wheel(View v) {
        View found = v instanceof ColorPickerView ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = wheel(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }

    /**
     * Clicks each position with the child at that same index, so every index must be among the
     * children already laid out. Repeating a position clicks it again, which the sticker test uses
     * to unselect.
     */
    private static void pick(GridView grid, int... picks) {
        for (int i : picks) {
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
    }

    @Test
    public void imageEditShowsToolResultAndSavesIt() throws Exception {
        // The controller is kept so the activity can be paused and resumed, which is when Image
        // Edit is expected to show the tool's result.
        ActivityController<ImageEditActivity> c = edit();
        ImageView image = c.get().findViewById(R.id.ImageEdit_iv_Image);
        Bitmap before = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Before any tool runs, the displayed bitmap is the very object held in the static
        // editedBitmap.
        assertSame(ImageEditActivity.editedBitmap, before);
        c.get().findViewById(R.id.btn_effect).performClick();
        Flow.next(c.get(), EffactActivity.class).findViewById(R.id.Effact_Next).performClick();
        // After pause and resume, the same static object must be displayed, and its pixels must
        // now differ from the starting bitmap by more than 1.
        c.pause().resume();
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertSame(ImageEditActivity.editedBitmap, shown);
        assertTrue(Flow.difference(before, shown) > 1);
        // The shared refusal check from EditorsTest runs first against Next; the plain click after
        // it is expected to write the file.
        EditorsTest.refusedSave(c.get(), R.id.ImageEdit_Next);
        c.get().findViewById(R.id.ImageEdit_Next).performClick();
        // pendingName holds the written path. Its parent must be a folder named appTitle directly
        // under external storage, and the decoded file must lie within 2 of the shown picture
        // rather than match it exactly.
        File file = new File(SketchResources.pendingName);
        assertEquals(new File(Environment.getExternalStorageDirectory(), SketchResources.appTitle), file.getParentFile());
        assertTrue(Flow.difference(shown, BitmapFactory.decodeFile(file.getPath())) < 2);
        Flow.next(c.get(), SaveShare.class);
    }

    @Test
    public void effectsCurvesChangeThePicture() throws Exception {
        EffactActivity fx = tool(R.id.btn_effect, EffactActivity.class);
        Bitmap last = ImageEditActivity.editedBitmap;
        HorizontalListView list = fx.findViewById(R.id.HL_Effact);
        // Clicks the first eight effect rows in turn. Each capture must differ from the one before
        // by more than 0.5, so two neighbouring effects that render alike would fail.
        for (int i = 0; i < 8; i++) {
            Flow.idle();
            list.performItemClick(list.getChildAt(i), i, i);
            // capture() reads back the filtered picture that the GPU view renders, not the source
            // bitmap.
            Bitmap now = ((GPUImageView) fx.findViewById(R.id.Effact_iv_Original_Image)).capture();
            assertTrue(Flow.difference(last, now) > 0.5);
            last = now;
        }
        fx.findViewById(R.id.Effact_Next).performClick();
        assertTrue(fx.isFinishing());
        // After Next, editedBitmap must lie within 1 of the last capture, which is the eighth
        // effect.
        assertTrue(Flow.difference(last, ImageEditActivity.editedBitmap) < 1);
    }

    @Test
    public void textIsStyledAndPlacedAsSticker() throws Exception {
        TextActivity text = tool(R.id.btn_text, TextActivity.class);
        Bitmap before = ImageEditActivity.editedBitmap;
        text.findViewById(R.id.ll_Add_Text).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText field = d.findViewById(R.id.ET_text);
        // iv_Enter_text is clicked before typing and iv_done after it; only then must TV_Text show
        // "Hello".
        d.findViewById(R.id.iv_Enter_text).performClick();
        field.setText("Hello");
        d.findViewById(R.id.iv_done).performClick();
        assertEquals("Hello", ((TextView) d.findViewById(R.id.TV_Text)).getText().toString());
        RadioGroup emboss = d.findViewById(R.id.rg), blur = d.findViewById(R.id.rediogroupblur);
        // Each Runnable makes one style change, and the loop below requires each one to alter the
        // preview by more than 0.01 against the step before. The order therefore matters: deboss
        // must differ from emboss, and rb_none comes after rb_solid so that it is itself a change.
        Runnable[] styles = {() -> ((SeekBar) d.findViewById(R.id.sizeseekBar)).setProgress(60), () -> {
            d.findViewById(R.id.iv_color).performClick();
            Flow.idle();
            AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
            View wheel = wheel(colors.getWindow().getDecorView());
            // Taps the wheel one pixel inside its right edge, half-way down, then confirms with
            // the positive button; the assertion expects that point to give pure red.
            tap(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
            colors.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Flow.idle();
            assertEquals(Color.RED, ((TextView) d.findViewById(R.id.TV_Text)).getCurrentTextColor());
        }, () -> {
            d.findViewById(R.id.iv_style).performClick();
            Flow.idle();
            // Opens the font grid and picks its fourth cell, index 3.
            pick(d.findViewById(R.id.grid_font), 3);
        }, () -> d.findViewById(R.id.btn).performClick(),
            () -> emboss.check(R.id.rb_emboss), () -> emboss.check(R.id.rb_deboss),
            () -> blur.check(R.id.rb_inner), () -> blur.check(R.id.rb_normal), () -> blur.check(R.id.rb_outer),
            () -> blur.check(R.id.rb_solid), () -> blur.check(R.id.rb_none), () -> {
                // The mic must start an activity for result with request code 100. The test feeds
                // back -1 (RESULT_OK) with one phrase in EXTRA_RESULTS, which must land in the
                // field; iv_done then applies it to the preview.
                d.findViewById(R.id.iv_Mic).performClick();
                ShadowActivity.IntentForResult speech = shadowOf(text).getNextStartedActivityForResult();
                assertEquals(100, speech.requestCode);
                ArrayList<String> said = new ArrayList<>(Arrays.asList("Spoken"));
                shadowOf(text).receiveResult(speech.intent, -1, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, said));
                assertEquals("Spoken", field.getText().toString());
                d.findViewById(R.id.iv_done).performClick();
            }};
        // Baseline before any style; each later preview is compared only with the one just before
        // it.
        Bitmap last = preview(d);
        for (Runnable style : styles) {
            style.run();
            Bitmap now = preview(d);
            assertTrue(Flow.difference(last, now) > 0.01);
            last = now;
        }

        // final_done must place exactly one sticker in fl_Text. Its second child is the handle,
        // which is shown right after placing.
        d.findViewById(R.id.final_done).performClick();
        Flow.idle();
        ViewGroup stickers = text.findViewById(R.id.fl_Text);
        assertEquals(1, stickers.getChildCount());
        ViewGroup sticker = (ViewGroup) stickers.getChildAt(0);
        View handle = sticker.getChildAt(1);
        assertTrue(handle.isShown());
        // Drags from (5, 5) to (35, 25) in the sticker's own coordinates; its x must move by 30,
        // that is 35 minus 5.
        tap(sticker, 5, 5, MotionEvent.ACTION_DOWN);
        tap(sticker, 35, 25, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(30, sticker.getX(), 0.1);
        // A tap with no movement must leave the handle visible.
        tap(sticker, 5, 5, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertTrue(handle.isShown());
        // Next must hide the handle and finish. editedBitmap keeps the original width but must
        // differ from it by more than 1.
        text.findViewById(R.id.text_Next).performClick();
        assertFalse(handle.isShown());
        assertTrue(text.isFinishing());
        assertEquals(before.getWidth(), ImageEditActivity.editedBitmap.getWidth());
        assertTrue(Flow.difference(before, ImageEditActivity.editedBitmap) > 1);
    }

    @Test
    public void textNeedsText() throws Exception {
        TextActivity text = tool(R.id.btn_text, TextActivity.class);
        text.findViewById(R.id.ll_Add_Text).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Preview of the empty dialog, so a refused entry can be shown to leave the preview
        // exactly unchanged (difference 0).
        Bitmap empty = preview(d);
        // Pressing done with no text must set the field error "Please Enter Text" and leave the
        // preview as it was.
        d.findViewById(R.id.iv_Enter_text).performClick();
        d.findViewById(R.id.iv_done).performClick();
        assertEquals("Please Enter Text", ((EditText) d.findViewById(R.id.ET_text)).getError().toString());
        assertEquals(0, Flow.difference(empty, preview(d)), 0);
        // Each tool button, and final_done, pressed with no text must show the snackbar message,
        // leave all four panels hidden and open no new dialog.
        for (int b : new int[] {R.id.iv_size, R.id.iv_color, R.id.iv_style, R.id.iv_gradiont, R.id.iv_textblur, R.id.final_done}) {
            // Advancing five seconds before each click makes the null check meaningful: the
            // message seen afterwards must come from that click and not from the previous one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(snack(d.getWindow().getDecorView()));
            d.findViewById(b).performClick();
            assertEquals("Text Is Not Found, Please Insert Text First.", snack(d.getWindow().getDecorView()));
            for (int panel : new int[] {R.id.llSizeSeek, R.id.grid_font, R.id.gradient, R.id.Blurtextdata}) {
                assertNotEquals(View.VISIBLE, d.findViewById(panel).getVisibility());
            }
            assertSame(d, ShadowDialog.getLatestDialog());
        }
        // No text sticker may reach the screen.
        assertEquals(0, ((ViewGroup) text.findViewById(R.id.fl_Text)).getChildCount());
    }

    @Test
    public void stickersArePickedAndPlaced() throws Exception {
        StickerActivity stickers = tool(R.id.btn_sticker, StickerActivity.class);
        Bitmap before = ImageEditActivity.editedBitmap;
        stickers.findViewById(R.id.ll_Add_Sticker).performClick();
        // Add Sticker must start an activity for result with code 123. peek does not consume the
        // intent, so getNextStartedActivityForResult can still fetch it further down.
        assertEquals(123, shadowOf(stickers).peekNextStartedActivityForResult().requestCode);
        AddStickerActivity add = Flow.next(stickers, AddStickerActivity.class);
        TextView count = add.findViewById(R.id.AddSticker_Count);
        GridView grid = add.findViewById(R.id.grid_Sticker);
        // Nine picks pass with no snackbar. The tenth is refused with a message, and the count
        // stays at 9/9.
        pick(grid, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        assertNull(snack(add.findViewById(R.id.AddSticker_Root)));
        pick(grid, 9);
        assertEquals("Can't select more then 9 stickers", snack(add.findViewById(R.id.AddSticker_Root)));
        assertEquals("9/9 Stickers Selected", count.getText().toString());
        // Clicking six chosen cells again unselects them, leaving 3: positions 0, 4 and 7.
        pick(grid, 1, 2, 3, 5, 6, 8);
        assertEquals("3/9 Stickers Selected", count.getText().toString());

        add.findViewById(R.id.AddSticker_Drawer).performClick();
        // The drawer opens with an animation, so time advances in 50 ms steps, 2 seconds in all,
        // calling Flow.draw on the decor view at each step before the open state is checked.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Flow.draw(add.getWindow().getDecorView());
        }
        assertTrue(((DrawerLayout) add.findViewById(R.id.AddSticker_Drawer_Layout)).isDrawerOpen(Gravity.LEFT));
        add.findViewById(R.id.AddSticker_Done).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Hands -1 (RESULT_OK) back with no data intent, so the picks cannot travel in the result.
        // Three stickers must still be placed.
        shadowOf(stickers).receiveResult(shadowOf(stickers).getNextStartedActivityForResult().intent, -1, null);
        Flow.idle();
        ViewGroup placed = stickers.findViewById(R.id.fl_Sticker);
        assertEquals(3, placed.getChildCount());
        // A down and up on the first sticker must show its handle while the third sticker's stays
        // GONE, so only the touched sticker is marked.
        Flow.touch(placed.getChildAt(0), MotionEvent.ACTION_DOWN);
        Flow.touch(placed.getChildAt(0), MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, ((ViewGroup) placed.getChildAt(0)).getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) placed.getChildAt(2)).getChildAt(1).getVisibility());
        stickers.findViewById(R.id.sticker_Next).performClick();
        assertTrue(stickers.isFinishing());
        assertEquals(before.getWidth(), ImageEditActivity.editedBitmap.getWidth());
        // The placed stickers must change the picture by more than 5 while the width stays the
        // same.
        assertTrue(Flow.difference(before, ImageEditActivity.editedBitmap) > 5);
    }

    /**
     * Presses back, chooses confirm or cancel in the SweetAlert dialog, then advances one second.
     * yes must finish the screen; no must close the dialog and keep the screen. Returns the next
     * started intent for the caller to check.
     */
    private static Intent answer(Activity screen, boolean yes) {
        screen.onBackPressed();
        Flow.idle();
        Flow.clickInDialog(yes ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(yes, screen.isFinishing());
        // With yes the dialog state is not checked, since the screen is already finishing.
        assertTrue(yes || !ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void backAsksFirst() throws Exception {
        // On Effects, declining keeps the tool open. Accepting must restart Image Edit with
        // exactly NEW_TASK and CLEAR_TASK. On Image Edit itself, accepting must lead to
        // MainActivity.
        EffactActivity fx = tool(R.id.btn_effect, EffactActivity.class);
        answer(fx, false);
        Intent restart = answer(fx, true);
        assertEquals(ImageEditActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        ImageEditActivity edit = edit().get();
        answer(edit, false);
        assertEquals(MainActivity.class.getName(), answer(edit, true).getComponent().getClassName());
    }
}
