package f10

/** Shrunk name of the settings' event listener, [app.state.events.StateEventListener]. */
typealias c_2 = app.state.events.StateEventListener
