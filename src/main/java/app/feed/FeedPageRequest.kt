package app.feed

/** A request for one feed page, pushed through the feed's source subject. */
class FeedPageRequest
