package app.model

/** The session state handed to SessionApi.setLogout. */
class SessionState
