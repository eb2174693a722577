package ly.img.android.lannovo.ui.activity;

import ly.img.android.Product;

/**
 * Editor activity for the photo editor product.
 */
public class PhotoEditorActivity extends EditorActivity {
    /**
     * Always the photo product; final, so subclasses cannot report a different product.
     */
    @Override
    public final Product getProduct() {
        return Product.LANNOVO;
    }
}
