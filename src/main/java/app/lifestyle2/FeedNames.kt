package app.lifestyle2

import analytics.LifestyleTracker
import app.view.ViewLifeStylePost

// The names under which the feed's helpers read the adapter, the posts and the trackers.

/** The posts shown (its name in the shrunk build). */
fun LifeStyleAdapter.M() = currentPosts()

/** Where the next page starts: after this post. */
val ViewLifeStylePost.cursorId get() = postId

val LifestyleTracker.eventLogger get() = eventTrackingManager

/** The caption a grid cell shows: the post's abstract. */
val ViewLifeStylePost.abstractText get() = `abstract`
