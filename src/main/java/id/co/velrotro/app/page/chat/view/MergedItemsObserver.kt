package id.co.velrotro.app.page.chat.view

/** Shows the thumbnail strip for the merged media list. */
typealias MergedItemsObserver = ThumbnailListHandler
