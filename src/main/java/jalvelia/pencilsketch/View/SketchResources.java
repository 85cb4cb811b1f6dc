/*
 * Holds the app's shared sketch state and image catalogs in static fields, filled by constructing
 * an instance. The constructor first turns two fixed arrays of drawable ids into thumbnail lists,
 * then builds a list of sketch templates. Each template joins three drawables that share one
 * number. Every construction gives the static lists new instances, so the last instance created
 * decides what all readers of those fields see. The mode names, current and pending selections and
 * the info strings are plain mutable statics that any code can read or reassign.
 */
package jalvelia.pencilsketch.View;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import common.ui.thumbnail.ThumbnailItem;
import jalvelia.pencilsketch.R;

public class SketchResources {
    /**
     * Labels for the sketch modes. They are non-final statics, so a reassignment anywhere changes
     * the value for every later reader.
     */
    public static String sketchArtName = "SketchArt";
    public static String colorSketchName = "ColorSketch";
    public static String blandImageSketchName = "BlandImageSketch";
    public static String shapeSketchName = "ShapeSketch";
    public static String shapeFrameName = "ShapeFrame";

    /**
     * Selection state shared across the app. It stays null until other code assigns it, since
     * nothing in this class sets it.
     */
    public static String currentName;
    public static Bitmap currentBitmap;
    public static Bitmap defaultBitmap;
    public static String pendingName;


    /**
     * Store, developer and blog addresses plus the app title, kept as static strings for other
     * screens to read.
     */
    public static String playStoreUrl =
            "https://play.google.com/store/apps/details?id=com.example.app&hl=en";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en";
    public static String blogUrl = "https://blog.example/";
    public static String appTitle = "Pencile SketchArt";

    // RESOURCES

    Context context;

    /**
     * Static lists that each constructor call replaces with new ones. Code that kept a reference
     * to an earlier list keeps that old list, while reads of the field see the newest one.
     */
    public static ArrayList <ThumbnailItem> shapeThumbs, collageThumbs;
    /**
     * Holds the forty templates in number order, so index i holds the template built from the
     * drawables numbered i + 1.
     */
    public  static ArrayList<SketchTemplate> sketchTemplates;
    /**
     * Array order sets the collage thumbnail order: collageThumbs entry 0 comes from collage_1 and
     * entry 34 from collage_35.
     */
    int[] collageResIds = {R.drawable.collage_1, R.drawable.collage_2, R.drawable.collage_3,
            R.drawable.collage_4,
            R.drawable.collage_5, R.drawable.collage_6, R.drawable.collage_7,
            R.drawable.collage_8,
            R.drawable.collage_9, R.drawable.collage_10, R.drawable.collage_11,
            R.drawable.collage_12,
            R.drawable.collage_13, R.drawable.collage_14, R.drawable.collage_15,
            R.drawable.collage_16,
            R.drawable.collage_17, R.drawable.collage_18, R.drawable.collage_19,
            R.drawable.collage_20,
            R.drawable.collage_21, R.drawable.collage_22, R.drawable.collage_23,
            R.drawable.collage_24,
            R.drawable.collage_25, R.drawable.collage_26, R.drawable.collage_27,
            R.drawable.collage_28,
            R.drawable.collage_29, R.drawable.collage_30, R.drawable.collage_31,
            R.drawable.collage_32,
            R.drawable.collage_33, R.drawable.collage_34, R.drawable.collage_35

    };

    /**
     * Thirty-five shape drawables whose order is kept in shapeThumbs, with index 0 from shape1 and
     * index 34 from shape35.
     */
    int[] shapeResIds = {R.drawable.shape1, R.drawable.shape2, R.drawable.shape3,
            R.drawable.shape4,
            R.drawable.shape5, R.drawable.shape6, R.drawable.shape7,
            R.drawable.shape8,
            R.drawable.shape9, R.drawable.shape10, R.drawable.shape11,
            R.drawable.shape12,
            R.drawable.shape13, R.drawable.shape14, R.drawable.shape15,
            R.drawable.shape16,
            R.drawable.shape17, R.drawable.shape18, R.drawable.shape19,
            R.drawable.shape20,
            R.drawable.shape21, R.drawable.shape22, R.drawable.shape23,
            R.drawable.shape24,
            R.drawable.shape25, R.drawable.shape26, R.drawable.shape27,
            R.drawable.shape28,
            R.drawable.shape29, R.drawable.shape30, R.drawable.shape31,
            R.drawable.shape32,
            R.drawable.shape33, R.drawable.shape34, R.drawable.shape35
    };


    /**
     * Loads the thumbnails before the templates. The two steps share no state, so their order does
     * not change the result.
     */
    public SketchResources(Context context) {
        this.context = context;
        loadThumbnails();
        loadSketchTemplates();
    }

    /**
     * Starts from a new list, so building the class again does not stack duplicates onto the old
     * templates.
     */
    private void loadSketchTemplates() {
        sketchTemplates = new ArrayList<>();
        // Each template takes the p, f and m drawables with the same number. Adding a template
        // means passing a matched triple in that order.
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p1, R.drawable.f1, R.drawable.m1));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p2, R.drawable.f2, R.drawable.m2));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p3, R.drawable.f3, R.drawable.m3));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p4, R.drawable.f4, R.drawable.m4));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p5, R.drawable.f5, R.drawable.m5));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p6, R.drawable.f6, R.drawable.m6));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p7, R.drawable.f7, R.drawable.m7));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p8, R.drawable.f8, R.drawable.m8));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p9, R.drawable.f9, R.drawable.m9));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p10, R.drawable.f10, R.drawable.m10));

        // The additions continue in blocks of ten up to forty, and list position follows the
        // number.
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p11, R.drawable.f11, R.drawable.m11));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p12, R.drawable.f12, R.drawable.m12));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p13, R.drawable.f13, R.drawable.m13));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p14, R.drawable.f14, R.drawable.m14));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p15, R.drawable.f15, R.drawable.m15));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p16, R.drawable.f16, R.drawable.m16));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p17, R.drawable.f17, R.drawable.m17));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p18, R.drawable.f18, R.drawable.m18));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p19, R.drawable.f19, R.drawable.m19));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p20, R.drawable.f20, R.drawable.m20));


        sketchTemplates.add(
                new SketchTemplate(R.drawable.p21, R.drawable.f21, R.drawable.m21));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p22, R.drawable.f22, R.drawable.m22));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p23, R.drawable.f23, R.drawable.m23));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p24, R.drawable.f24, R.drawable.m24));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p25, R.drawable.f25, R.drawable.m25));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p26, R.drawable.f26, R.drawable.m26));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p27, R.drawable.f27, R.drawable.m27));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p28, R.drawable.f28, R.drawable.m28));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p29, R.drawable.f29, R.drawable.m29));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p30, R.drawable.f30, R.drawable.m30));

        sketchTemplates.add(
                new SketchTemplate(R.drawable.p31, R.drawable.f31, R.drawable.m31));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p32, R.drawable.f32, R.drawable.m32));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p33, R.drawable.f33, R.drawable.m33));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p34, R.drawable.f34, R.drawable.m34));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p35, R.drawable.f35, R.drawable.m35));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p36, R.drawable.f36, R.drawable.m36));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p37, R.drawable.f37, R.drawable.m37));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p38, R.drawable.f38, R.drawable.m38));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p39, R.drawable.f39, R.drawable.m39));
        sketchTemplates.add(
                new SketchTemplate(R.drawable.p40, R.drawable.f40, R.drawable.m40));
    }

    /**
     * Both thumbnail lists are rebuilt from scratch, so each list's size equals its array's
     * length, thirty-five here, however many times the class is created.
     */
    private void loadThumbnails() {
        shapeThumbs = new ArrayList<ThumbnailItem>();
        collageThumbs = new ArrayList<ThumbnailItem>();
        // Builds one ThumbnailItem per shape id in array order, so thumbnail positions match the
        // array's indices.
        for (int i = 0; i < shapeResIds.length; i++) {
            ThumbnailItem th = new ThumbnailItem(shapeResIds[i]);
            shapeThumbs.add(th);
        }

        // Uses the same index mapping for collages. An id left out of collageResIds never appears
        // among the thumbnails.
        for (int i = 0; i < collageResIds.length; i++) {
            ThumbnailItem th = new ThumbnailItem(collageResIds[i]);
            collageThumbs.add(th);
        }
    }


}
