/*
 * Concrete subclass of GlOperation that adds nothing, so it behaves exactly as GlOperation.
 */
package ly.img.android.lannovo.backend.operator.preview;

import app.analytics2.GlOperation;

public class GlFilterOperation extends GlOperation {
}
