package ly.img.android.lannovo.ui.activity;

import ly.img.android.Product;

/**
 * Editor activity for the video editor product.
 */
public class VideoEditorActivity extends EditorActivity {
    /**
     * Always the video product; final, so subclasses cannot report a different product.
     */
    @Override
    public final Product getProduct() {
        return Product.VESDK;
    }
}
