package session

/** An event of the session, handed to SessionApi.setLogout with the state. */
class SessionEvent
