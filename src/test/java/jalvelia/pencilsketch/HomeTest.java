/*
 * Robolectric tests of the home screen and the screens reached from it: the four-item popup menu,
 * the exit dialog, the gallery pick and crop into each editor, My Creations and the privacy policy
 * web view. Every test starts from Flow.home, which runs the launcher first. Helpers answer the
 * pick with chosen bitmaps, write files into the app's folder on external storage for My Creations
 * to list, and read what the crop screen hands on through SketchResources.defaultBitmap. Pixel
 * checks use Flow.difference, and colour layout is reduced to short strings by sides.
 */
package jalvelia.pencilsketch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import java.io.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import jalvelia.pencilsketch.Activity.*;
import jalvelia.pencilsketch.View.SketchResources;

/** Home menu, exit dialog, pick and crop, My Creations. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Opens the popup, checks it has four entries and that entry i has the given title, clicks it
     * and returns the intent it started, or null; the popup must close after the click.
     */
    private static Intent menu(MainActivity main, int i, String title) {
        main.findViewById(R.id.pop_menu).performClick();
        Flow.idle();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        assertEquals(4, list.getCount());
        assertEquals(title, ((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
        list.performItemClick(list.getChildAt(i), i, i);
        Flow.idle();
        assertFalse(popup.isShowing());
        return shadowOf(main).getNextStartedActivity();
    }

    /** Gallery pick of {@code mode} answered with {@code picture} (null: cancelled). */
    private static CropActivity pick(MainActivity main, int mode, Bitmap picture) throws Exception {
        main.findViewById(mode).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A null picture answers RESULT_CANCELED with no data, and no crop screen is built.
        shadowOf(main).receiveResult(pick.intent, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().setData(Flow.write(picture, "pick.png")));
        return picture == null ? null : Flow.next(main, CropActivity.class);
    }

    /**
     * Writes into the app's folder; with a null picture it writes that many zero bytes, otherwise
     * a PNG whatever the file's extension.
     */
    private static File save(String name, Bitmap picture, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), SketchResources.appTitle + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (picture == null) {
                out.write(new byte[bytes]);
            } else {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file;
    }

    /**
     * Builds a new home screen each time, so My Creations reads the folder afresh.
     */
    private static MyCreation creations() {
        MainActivity main = Flow.home();
        main.findViewById(R.id.mycration).performClick();
        return Flow.next(main, MyCreation.class);
    }

    /**
     * Grid items are path strings; the names are sorted so the checks do not depend on grid order.
     */
    private static List<String> listed(MyCreation screen) {
        GridView grid = screen.findViewById(R.id.gridview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(new File((String) grid.getAdapter().getItem(i)).getName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void homeMenu() throws Exception {
        MainActivity main = Flow.home();
        Intent chooser = menu(main, 0, "Share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Bitmap sent = BitmapFactory.decodeStream(
                main.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)));
        // The Share stream decodes to the banner drawable within a mean of 8.
        assertTrue(Flow.difference(BitmapFactory.decodeResource(main.getResources(), R.drawable.banner), sent) < 8);
        // With a media store that stores nothing, Share falls back to text with the store link and
        // no stream.
        ShadowContentResolver.registerProviderInternal("media", new RefusingMediaStore());
        Intent textOnly = menu(main, 0, "Share").getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(textOnly.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(textOnly.getStringExtra(Intent.EXTRA_TEXT).endsWith(SketchResources.playStoreUrl));
        Intent more = menu(main, 1, "More Apps");
        // Action and data are joined so one assertion checks both.
        assertEquals(Intent.ACTION_VIEW + SketchResources.developerUrl, more.getAction() + more.getDataString());
        assertEquals(SketchResources.playStoreUrl, menu(main, 2, "Rate Us").getDataString());
        Intent policy = menu(main, 3, "Privacy Policy");
        assertEquals(WebviewActivity.class.getName(), policy.getComponent().getClassName());
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, policy).setup().get();
        assertEquals(SketchResources.blogUrl, shadowOf((WebView) web.findViewById(R.id.wvPrivacyPolicy)).getLastLoadedUrl());
    }

    @Test
    public void exitDialog() {
        MainActivity main = Flow.home();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The back key does not dismiss this dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Remembers the queued start so the check below proves No started nothing new.
        Intent last = shadowOf(main).peekNextStartedActivity();
        Flow.clickInDialog(R.id.btn_no);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertSame(last, shadowOf(main).peekNextStartedActivity());
        main.onBackPressed();
        Flow.clickInDialog(R.id.btn_rate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + SketchResources.playStoreUrl, rate.getAction() + rate.getDataString());
        // Rate opens the store page and dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        main.onBackPressed();
        Flow.clickInDialog(R.id.btn_yes);
        assertTrue(main.isFinishing());
    }

    /** Size, and the half of Flow.photo (R red, B blue) at three corners. */
    private static String sides(Bitmap b, int near, int far) {
        // Example: the unturned 600x400 photo cropped to 320x320 gives top-left red, top-right
        // blue, bottom-left red, so "320x320 RBR". A white pixel counts as B because its red is
        // not above its blue.
        String s = b.getWidth() + "x" + b.getHeight() + " ";
        for (int[] p : new int[][] {{near, near}, {far, near}, {near, far}}) {
            int c = b.getPixel(p[0], p[1]);
            s += Color.red(c) > Color.blue(c) ? "R" : "B";
        }
        return s;
    }

    /** Done on the crop screen: the bitmap it hands on. */
    private static Bitmap crop(CropActivity crop, Class<? extends Activity> editor) {
        // Cleared first so a value left by an earlier crop cannot pass the check.
        SketchResources.defaultBitmap = null;
        Flow.crop(crop, editor);
        assertTrue(crop.isFinishing());
        return SketchResources.defaultBitmap;
    }

    @Test
    public void pickAndCrop() throws Exception {
        Bitmap big = Bitmap.createScaledBitmap(Flow.photo(), 600, 400, false);
        int[] modes = {R.id.img_sketch, R.id.Color_sketch, R.id.Bland_Image_Sketch};
        List<Class<? extends Activity>> editors =
                Arrays.asList(SketchArtActivity.class, ColorSketchActivity.class, BlendSketchActivity.class);
        int[] turns = {0, R.id.buttonRotateRight, R.id.buttonRotateLeft};
        // Turning right brings the red left half to the top (RRB); turning left puts it at the
        // bottom (BBR).
        String[] sides = {"RBR", "RRB", "BBR"};
        for (int i = 0; i < 3; i++) {
            CropActivity crop = pick(Flow.home(), modes[i], big);
            if (turns[i] != 0) {
                crop.findViewById(turns[i]).performClick();
            }
            // With the 320-pixel display width asserted below, the crop is always 320x320.
            assertEquals("320x320 " + sides[i], sides(crop(crop, editors.get(i)), 60, 260));
            assertEquals(320, crop.getWindowManager().getDefaultDisplay().getWidth());
        }
        MainActivity main = Flow.home();
        pick(main, R.id.img_sketch, null);
        // A cancelled pick builds no crop screen; the next intent from home is again a gallery
        // pick.
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
        CropActivity crop = pick(main, R.id.img_sketch, big);
        Intent last = shadowOf(crop).peekNextStartedActivity();
        crop.findViewById(R.id.Iv_back_crop).performClick();
        assertTrue(crop.isFinishing());
        // Back on the crop screen finishes it and starts no editor.
        assertSame(last, shadowOf(crop).peekNextStartedActivity());
        main.findViewById(R.id.img_sketch).performClick();
        // Answers the pick with a Uri to a file that does not exist.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(main.getCacheDir(), "gone.png"))));
        // The crop screen then finishes itself and shows a toast.
        assertTrue(Flow.next(main, CropActivity.class).isFinishing());
        assertEquals("Image could not be opened", ShadowToast.getTextOfLatestToast());
    }

    /** A media store that keeps nothing, as when storage permission is denied. */
    public static class RefusingMediaStore extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        /**
         * Returning null is how the refused insert reaches the app.
         */
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    @Config(qualifiers = "land")
    public void cropFitsLandscapeAndKeepsSmall() throws Exception {
        CropActivity crop = pick(Flow.home(), R.id.Color_sketch, Bitmap.createScaledBitmap(Flow.photo(), 600, 400, false));
        // In landscape the display height is 320, and the crop is still 320x320.
        assertEquals(320, crop.getWindowManager().getDefaultDisplay().getHeight());
        assertEquals("320x320 RBR", sides(crop(crop, ColorSketchActivity.class), 60, 260));
        // A 120x80 photo gives 80x80, so a small picture is not scaled up.
        assertEquals("80x80 RBR", sides(crop(pick(Flow.home(), R.id.img_sketch, Flow.photo()), SketchArtActivity.class), 10, 70));
    }

    @Test
    public void myCreations() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        // Seeded noise keeps the PNG from compressing under 1 KB, which the check below confirms.
        for (int i = 0; i < 1600; i++) {
            photo.setPixel(i % 40, i / 40, 0xff000000 | random.nextInt());
        }
        File png = save("a.png", photo, 0);
        save("b.jpg", photo, 0);
        // A 4x4 PNG stays under 1 KB and must not be listed; notes.txt is left out for its
        // extension.
        save("small.png", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0);
        save("notes.txt", null, 5000);
        assertTrue(png.length() > 1024);
        MyCreation screen = creations();
        assertEquals(Arrays.asList("a.png", "b.jpg"), listed(screen));
        GridView grid = screen.findViewById(R.id.gridview);
        // imagePaths is the screen's static list, so its index is the tile's grid position.
        int at = MyCreation.imagePaths.indexOf(png.getPath());
        assertNotNull(((ImageView) grid.getChildAt(at)).getDrawable());
        grid.performItemClick(grid.getChildAt(at), at, at);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        ImageView view = (ImageView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        // The dialog's first content child shows the full picture, equal within a mean of 0.5.
        assertEquals(0, Flow.difference(photo, ((BitmapDrawable) view.getDrawable()).getBitmap()), 0.5);
        screen.findViewById(R.id.fback).performClick();
        assertTrue(screen.isFinishing());
        // Back finishes the screen and starts the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creationsKeepOnlyPicturesOver1KB() throws Exception {
        // Starts from an empty folder.
        assertTrue(listed(creations()).isEmpty());
        save("edge.png", null, 1024);
        save("over.jpeg", null, 1025);
        save("pic.gif", null, 5000);
        creations();
        // Exactly 1024 bytes is left out and 1025 kept; zero-filled files still count, so only the
        // extension and size decide. The list is read from a second opening of the screen.
        assertEquals(Arrays.asList("over.jpeg"), listed(creations()));
    }

    @Test
    public void policyLinksAndMissingStore() throws Exception {
        MainActivity main = Flow.home();
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, menu(main, 3, "Privacy Policy")).setup().get();
        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Blog pages stay in the web view; mailto links go to another app.
        assertFalse(client.shouldOverrideUrlLoading(view, SketchResources.blogUrl + "p"));
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:a@b.c"));
        assertEquals("mailto:a@b.c", shadowOf(web).getNextStartedActivity().getDataString());
        // A load error shows its description as a toast.
        client.onReceivedError(view, -2, "offline", SketchResources.blogUrl);
        assertEquals("offline", ShadowToast.getTextOfLatestToast());
        web.onBackPressed();
        assertTrue(web.isFinishing());
        // Makes Robolectric resolve started intents, so the Play Store intents find no handler.
        shadowOf(main.getApplication()).checkActivities(true);
        for (String item : new String[] {"More Apps", "Rate Us"}) {
            ShadowToast.reset();
            menu(main, item.startsWith("M") ? 1 : 2, item);
            assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        }
    }
}
