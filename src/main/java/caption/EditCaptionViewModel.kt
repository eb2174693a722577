package caption

/** The edit-caption screen's view model, which stands in app.callbacks2 as ChatViewModel. */
typealias EditCaptionViewModel = app.callbacks2.ChatViewModel
