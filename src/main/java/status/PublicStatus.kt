package status

/** The network state the new-chat screen follows (com.google.gson.internal.b_2.r). */
typealias PublicStatus = a8.a_2
