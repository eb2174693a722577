package app.result

/**
 * The outcome that the network state stream (com.google.gson.internal.b_2.r) hands on: the
 * action can go ahead while a network is connected.
 */
typealias ActionResult = a8.a_2

val ActionResult.isSuccessful: Boolean get() = e
