package app.model

/** One item of the paged feed (FeedService.getPagingData). */
class FeedItem
