package app.lifestyle2

/** The feed's display modes, under the names the post listener's tracking compares them by. */
object UiMode {
    val StandardMode: FeedMode = FeedMode.StandardMode
    val RestrictedMode: FeedMode = FeedMode.RestrictedMode
}
