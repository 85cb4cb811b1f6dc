package jalvelia.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import jalvelia.pencilsketch.Activity.CropActivity;
import jalvelia.pencilsketch.Activity.MainActivity;
import jalvelia.pencilsketch.Activity.SplashActivity;

/** Drives the app as a user does: from the launcher, through the gallery pick and the crop. */
public final class Flow {
    private Flow() {
    }

    /** Starts the launcher, lets its five seconds pass and opens the screen it hands on to. */
    public static MainActivity home() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main-looper work the splash screen posts within its five seconds, including its
        // start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(splash, MainActivity.class);
    }

    /** Builds the activity that {@code from} started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so the next call sees the start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the started intent, so its extras and data reach the new screen.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for background work (AsyncTask) and the main-thread work it posts. */
    public static void settle() throws InterruptedException {
        // 50 rounds of 20 ms give background threads about one second, and main-thread posts run
        // after each round.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** A 120x80 picture: a red left half, a blue right half and a white bar, so it has edges and colours. */
    public static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                int color = x < 60 ? Color.rgb(200, 40, 30) : Color.rgb(30, 60, 170);
                // Rows 36 to 44 are white across both halves. The red and blue halves meet at x =
                // 60.
                bitmap.setPixel(x, y, y > 35 && y < 45 ? Color.WHITE : color);
            }
        }
        return bitmap;
    }

    public static Uri write(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so pixels read back exactly; the quality value is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the gallery pick that {@code host} started with the test picture; returns the crop screen. */
    public static CropActivity pick(Activity host) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(write(photo(), "picked.png")));
        return next(host, CropActivity.class);
    }

    public static <T extends Activity> T crop(CropActivity crop, Class<T> editor) {
        crop.findViewById(R.id.buttonDone).performClick();
        return next(crop, editor);
    }

    /** Home, a mode button, the pick and the crop: the editor of that mode. */
    public static <T extends Activity> T open(int modeButton, Class<T> editor) throws IOException {
        MainActivity main = home();
        main.findViewById(modeButton).performClick();
        return crop(pick(main), editor);
    }

    public static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Touches at the view's centre, with down time and event time equal.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** What the view draws, at its laid-out size. */
    public static Bitmap draw(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the activity's window as a PNG under target/screens and prints where. */
    public static File screenshot(Activity activity, String name) throws IOException {
        File dir = new File("target/screens");
        // The path is relative to the working directory, and an existing folder is fine.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
        return file;
    }

    /** Clicks a view of the dialog shown last (e.g. SweetAlert's confirm or cancel button). */
    public static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Mean brightness difference of two same-size bitmaps, 0..255. */
    public static double difference(Bitmap a, Bitmap b) {
        assertEquals(a.getWidth(), b.getWidth());
        assertEquals(a.getHeight(), b.getHeight());
        long sum = 0;
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                int p = a.getPixel(x, y);
                int q = b.getPixel(x, y);
                // Alpha is ignored. The sum is a long because each pixel adds up to 765.
                sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                        + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        // Dividing by 3 per pixel maps the result to 0..255. For example, black against white
        // gives 255, and Flow.photo's red against its blue gives (170 + 20 + 140) / 3 = 110.
        return sum / (3.0 * a.getWidth() * a.getHeight());
    }
}
