package clicks

/** The send tap of the edit-caption screen: kind 1 of the click dispatcher. */
typealias SendClickHandler = app.call.ui.ClickDispatcher
