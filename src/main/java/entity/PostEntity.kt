package entity

/** A post of the feed as the feed's observers compare them (by postId). */
typealias PostEntity = app.view.ViewLifeStylePost
