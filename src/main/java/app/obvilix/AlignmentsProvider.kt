package app.obvilix

import android.graphics.Paint

/**
 * Supplies ALIGNMENTS as the pool for the lazy alignment in ObviLixAligned.
 */
object AlignmentsProvider : () -> Array<Paint.Align> {
    override fun invoke() = ObviLixAligned.ALIGNMENTS
}
