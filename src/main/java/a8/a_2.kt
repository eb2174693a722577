package a8

/** The network state that com.google.gson.internal.b_2.r emits: [e] is true while a network is connected. */
class a_2(@JvmField val e: Boolean) {
    /** The names the screens read [e] under: a network is there, so creating and opening chats can go ahead. */
    val available: Boolean get() = e
    val publicCreation: Boolean get() = e
    /** The blocked list's name for [e]: unblocking goes ahead only while a network is there. */
    val isEmptyView: Boolean get() = e
}
