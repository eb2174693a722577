/*
 * An Outcome that passes contentProgress times 80 upward, so 2 becomes 160.
 */
package app.model

data class ContentFetching(
    val contentProgress: Int
) : Outcome(contentProgress * 80)
