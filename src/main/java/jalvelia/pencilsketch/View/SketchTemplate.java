package jalvelia.pencilsketch.View;

/** A frame design: its preview thumbnail, the frame drawn on top and the mask that shapes the photo. */
public class SketchTemplate {
    /**
     * All three are drawable resource ids. FrameAdapter shows previewId.
     */
    final int previewId;
    final int frameId;
    final int maskId;

    public SketchTemplate(int previewId, int frameId, int maskId) {
        this.previewId = previewId;
        this.frameId = frameId;
        this.maskId = maskId;
    }

    public int getPreviewId() {
        return previewId;
    }

    public int getFrameId() {
        return frameId;
    }

    public int getMaskId() {
        return maskId;
    }
}
