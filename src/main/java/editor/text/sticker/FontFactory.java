/*
 * Maps each of 32 numbered font slots to a TrueType file in the assets' fonts folder and loads it
 * as a Typeface. Each createFontN method passes its number to load, which wraps the number onto
 * the eight-entry FILES table. As a result, slots 1 to 8, 9 to 16, 17 to 24 and 25 to 32 each
 * repeat the same eight files in the same order.
 */
package editor.text.sticker;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The 32 text styles offered by the font grid. They cycle through the font files in assets/fonts:
 * font 9 uses font 1's file, font 10 font 2's, and so on.
 */
public class FontFactory {
    /**
     * Base file names in slot order. load adds the fonts/ folder and the .ttf extension, so each
     * name must match an asset file exactly.
     */
    static final String[] FILES = {"DejaVuSans", "DejaVuSans-Bold", "DejaVuSerif", "DejaVuSerif-Italic",
            "DejaVuSansMono", "DejaVuSansMono-Bold", "DejaVuSansCondensed-Oblique", "DejaVuSans-ExtraLight"};

    /** Loads font number n (1-based) from the assets. */
    static Typeface load(Context context, int n) {
        // The index is (n - 1) modulo 8, so n = 32 gives 31 % 8 = 7, the last name. The number
        // must be at least 1: n = 0 gives -1, Java's remainder keeps that sign, and the array
        // lookup throws. Every call reads the asset again; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + FILES[(n - 1) % FILES.length] + ".ttf");
    }

    /**
     * Fixed entry points, one per slot. Each only forwards its number to load, so changing FILES
     * changes what all of them return.
     */
    public static Typeface createFont1(Context context) { return load(context, 1); }
    public static Typeface createFont2(Context context) { return load(context, 2); }
    public static Typeface createFont3(Context context) { return load(context, 3); }
    public static Typeface createFont4(Context context) { return load(context, 4); }
    public static Typeface createFont5(Context context) { return load(context, 5); }
    public static Typeface createFont6(Context context) { return load(context, 6); }
    public static Typeface createFont7(Context context) { return load(context, 7); }
    public static Typeface createFont8(Context context) { return load(context, 8); }
    public static Typeface createFont9(Context context) { return load(context, 9); }
    public static Typeface createFont10(Context context) { return load(context, 10); }
    public static Typeface createFont11(Context context) { return load(context, 11); }
    public static Typeface createFont12(Context context) { return load(context, 12); }
    public static Typeface createFont13(Context context) { return load(context, 13); }
    public static Typeface createFont14(Context context) { return load(context, 14); }
    public static Typeface createFont15(Context context) { return load(context, 15); }
    public static Typeface createFont16(Context context) { return load(context, 16); }
    public static Typeface createFont17(Context context) { return load(context, 17); }
    public static Typeface createFont18(Context context) { return load(context, 18); }
    public static Typeface createFont19(Context context) { return load(context, 19); }
    public static Typeface createFont20(Context context) { return load(context, 20); }
    public static Typeface createFont21(Context context) { return load(context, 21); }
    public static Typeface createFont22(Context context) { return load(context, 22); }
    public static Typeface createFont23(Context context) { return load(context, 23); }
    public static Typeface createFont24(Context context) { return load(context, 24); }
    public static Typeface createFont25(Context context) { return load(context, 25); }
    public static Typeface createFont26(Context context) { return load(context, 26); }
    public static Typeface createFont27(Context context) { return load(context, 27); }
    public static Typeface createFont28(Context context) { return load(context, 28); }
    public static Typeface createFont29(Context context) { return load(context, 29); }
    public static Typeface createFont30(Context context) { return load(context, 30); }
    public static Typeface createFont31(Context context) { return load(context, 31); }
    public static Typeface createFont32(Context context) { return load(context, 32); }
}
