/*
 * Three serializable singletons tag an ordering result with the integers -1, 1 and 0.
 */
package chat.message

import java.io.Serializable

sealed class Comparison(val value: Int) : Serializable {

    object Less : Comparison(-1)

    object Greater : Comparison(1)

    object Equal : Comparison(0)

}
