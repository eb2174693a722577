/*
 * Abstract subclass of GlOperation that adds no members of its own.
 */
package ly.img.android.lannovo.backend.operator.preview;

import app.analytics2.GlOperation;

public abstract class GlScreenOperation extends GlOperation {
}
