package sketch.core.sticker;

/** A sticker drawable that can be picked in the sticker grid. */
public class StickerItem {
    final int resourceId;
    /**
     * Starts false; the sticker grid highlights items by this flag.
     */
    boolean selected;

    public StickerItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
