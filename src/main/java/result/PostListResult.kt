package result

import app.view.ViewLifeStylePost

/** A page of feed posts, and whether it replaces the list shown (a refresh) or follows it. */
data class PostListResult(val isRefresh: Boolean, val posts: List<ViewLifeStylePost>)
