package sketch.core.texture;

/** A texture: the thumbnail shown in the list and the full drawable applied to the picture. */
public class TextureItem {
    final int thumbId;
    final int drawableId;

    /**
     * TextureAdapter shows thumbId; NatureItemClickListener records drawableId.
     */
    public TextureItem(int thumbId, int drawableId) {
        this.thumbId = thumbId;
        this.drawableId = drawableId;
    }

    public int getThumbId() {
        return thumbId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
