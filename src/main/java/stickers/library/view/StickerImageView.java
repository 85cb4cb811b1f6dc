package stickers.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/** A sticker showing an image. */
public class StickerImageView extends StickerView {
    /** Set by getMainView during the super constructor, so it has no initialiser */
    ImageView image;

    public StickerImageView(Context context, Listener listener) {
        super(context, listener);
    }

    @Override
    protected View getMainView() {
        // The null check makes every later call return the same view the super constructor got, so
        // it is never replaced.
        if (image == null) {
            image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
        }
        return image;
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }
}
