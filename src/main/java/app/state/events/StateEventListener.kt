package app.state.events

/** Gets the events, by name, of the settings it listens to. */
interface StateEventListener {
    fun onEvent(event: String)
}
