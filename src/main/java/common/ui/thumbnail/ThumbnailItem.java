package common.ui.thumbnail;

/** A thumbnail shown from a drawable resource. */
public class ThumbnailItem {
    /**
     * The drawable id that the adapter passes to setImageResource.
     */
    final int resourceId;

    public ThumbnailItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
