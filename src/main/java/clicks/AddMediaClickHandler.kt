package clicks

/** The add-media tap of the edit-caption screen: action 2 of the action consumer. */
typealias AddMediaClickHandler = app.call.ui.ActionConsumer
