/*
 * Orders objects of several unrelated types with one Comparator, choosing the casts and rule from
 * the mode given at construction. Each compare call casts both arguments to the type for that mode
 * and compares their fields; any mode outside zero to six orders strings by length. An argument of
 * the wrong type for the mode throws ClassCastException.
 */
package androidx.camera.core.impl

import com.google.android.exoplayer2.n_2
import com.google.android.exoplayer2.ui.c_2
import layers.LayerStack
import ranking.RankedItem
import scoring.Scorer
import selection.Selector
import sorting.StringSorter

/**
 * Comparator whose ordering is chosen by [a].
 */
class g1_2(@JvmField val a: Int) : Comparator<Any> {

    override fun compare(first: Any, second: Any): Int = when (a) {
        0 -> {
            val left = first as i0_2.a_2
            val right = second as i0_2.a_2
            left.b().compareTo(right.b())
        }
        1 -> {
            val left = first as RankedItem
            val right = second as RankedItem
            // The condition is always true, so the ranks decide.
            if (0.0f == 0.0f) left.rank.compareTo(right.rank) else 0.0f.compareTo(0.0f)
        }
        2 -> {
            // Descending by score.
            val left = first as Scorer.Entry
            (second as Scorer.Entry).score.compareTo(left.score)
        }
        3 -> {
            // Right's E minus left's E puts larger E first: E values 5 and 2 give 2 - 5 = -3, so 5
            // sorts first.
            val left = first as n_2
            (second as n_2).E - left.E
        }
        4 -> {
            Selector.Candidate.compare(first as Selector.Candidate, second as Selector.Candidate)
        }
        5 -> {
            // Descending by a, then c, then d.
            val left = first as c_2.b_2
            val right = second as c_2.b_2
            var result = right.a.compareTo(left.a)
            if (result == 0) {
                result = right.c.compareTo(left.c)
                if (result == 0) {
                    result = right.d.compareTo(left.d)
                }
            }
            result
        }
        6 -> {
            val left = first as LayerStack.Layer
            val right = second as LayerStack.Layer
            // Index 3 against index 7 gives -4, so lower indexes come first.
            left.index - right.index
        }
        else -> {
            val left = first as String
            val right = second as String
            // Reads the shared instance, which initialises StringSorter.
            val sorter = StringSorter.DEFAULT
            // Longer strings first.
            right.length.compareTo(left.length)
        }
    }
}
