/*
 * Three serializable singletons map less, greater and equal to -1, 1 and 0.
 */
package chat.message

import java.io.Serializable

sealed class SortOrder(val value: Int) : Serializable {

    object Less : SortOrder(-1)

    object Greater : SortOrder(1)

    object Equal : SortOrder(0)

}
