package model

/** Sent on the RxBus when the user's email or its verification changes. */
data class EmailState(val verified: Boolean, val email: String?)
