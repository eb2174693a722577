/*
 * Serializable feed modes; the adapter picks how each post row is drawn from them.
 */
package app.lifestyle2

import java.io.Serializable

sealed class FeedMode : Serializable {
    object LimitedMode : FeedMode()
    object RestrictedMode : FeedMode()
    object StandardMode : FeedMode()
}
