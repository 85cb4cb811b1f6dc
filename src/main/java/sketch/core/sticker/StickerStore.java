package sketch.core.sticker;

import java.util.ArrayList;

/** App-wide sticker lists: every sticker offered, and the ones picked to be placed on the picture. */
public class StickerStore {
    /**
     * These are static, so the lists outlive any one screen and are shared by all screens.
     */
    public static ArrayList<StickerItem> allStickers = new ArrayList<>();
    public static ArrayList<StickerItem> selectedStickers = new ArrayList<>();
}
