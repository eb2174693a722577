package androidx.camera.core.impl

import android.content.Context
import android.view.View
import imaging.ColorRange
import platform.DimensionUtils
import trees.Tree.TreeNode

class t0_2 {

    companion object {

        @JvmStatic
        fun a(config: b2_2): ColorRange {
            // When the key is missing, ColorRange.DEFAULT is returned.
            val range: ColorRange = config.e(u0_2.e, ColorRange.DEFAULT)
            return range
        }

        // viewName and contextName only name the values in the null checks.
        @JvmStatic
        fun b(viewName: String, view: View, contextName: String, value: Int): Int {
            val context: Context = view.context
            return DimensionUtils.dpToPx(context, value)
        }

        // Stores the entry, then hands back a new empty set of the given capacity.
        @JvmStatic
        fun c(map: HashMap<String, TreeNode>, key: String, value: TreeNode, capacity: Int): HashSet<String> {
            // Replaces any value already stored under key.
            map.put(key, value)
            // A negative capacity makes HashSet throw IllegalArgumentException.
            return HashSet(capacity)
        }
    }
}
