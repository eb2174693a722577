package app.feed

/** The filter a feed page is loaded with (FeedService.getPagingData). */
class FeedFilter
