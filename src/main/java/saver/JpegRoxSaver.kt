package saver

import android.graphics.Bitmap
import ly.img.android.lannovo.backend.operator.calls.RoxSaveOperation

/**
 * Writes the export as JPEG: the crop is rendered and read back as [PngRoxSaver] does, and the
 * bitmap is compressed as JPEG (at quality 100: no state holds a JPEG quality).
 */
internal class JpegRoxSaver constructor(operation: RoxSaveOperation) : PngRoxSaver(operation) {

    override val compressFormat = Bitmap.CompressFormat.JPEG
}
