/*
 * Implements a Comparator whose rule is picked by id: 0 ranks camera outputs by their class, 1
 * orders by the key MediaCodecUtil.e_2.c in descending order, and any other id compares by a list
 * of selector functions. providers carries the data that the chosen rule needs and is cast on each
 * call.
 */
package app.tracking2

import android.media.MediaCodec
import androidx.camera.core.impl.p1_2
import camera.PrimaryOutput
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import ordering.Comparisons

class ComparatorByIndex(id: Int,
        providers: Any?) : Comparator<Any> {
    val id: Int = id
    val providers: Any? = providers

    override fun compare(left: Any, right: Any): Int {
        return when (id) {
            0 -> {
                // MediaCodec outputs sort last, PrimaryOutput outputs first, the rest in between
                val leftClass = (left as p1_2.e_2).e().j
                // For example, a MediaCodec left (2) against a PrimaryOutput right (0) gives 2, so
                // left sorts after right.
                val leftIndex = if (leftClass == MediaCodec::class.java) 2 else if (leftClass == PrimaryOutput::class.java) 0 else 1
                val rightClass = (right as p1_2.e_2).e().j
                val rightIndex = if (rightClass == MediaCodec::class.java) 2 else if (rightClass == PrimaryOutput::class.java) 0 else 1
                leftIndex - rightIndex
            }
            1 -> {
                val comparator = providers as MediaCodecUtil.e_2
                val compKey = comparator::c
                // Subtracting left's key from right's gives descending order: left key 3 and right
                // key 5 give 2, so left sorts after right.
                compKey(right) - compKey(left)
            }
            else -> {
                // Compares by each selector in turn until one differs
                val fns = providers as Array<Function1<Any?, Comparable<*>?>>
                for (fn in fns) {
                    val result = Comparisons.compareNullable(fn(left), fn(right))
                    if (result != 0) return result
                }
                // Reached when every selector ties or the array is empty, so the two values count
                // as equal.
                0
            }
        }
    }
}
