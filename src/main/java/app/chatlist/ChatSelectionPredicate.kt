package app.chatlist

import a4.m0_2

class ChatSelectionPredicate : m0_2.c_2<String>() {
    // Every key may be selected
    override fun c(key: String, nextState: Boolean): Boolean {
        // nextState is ignored, so deselecting is always allowed too.
        return true
    }

    override fun a() {
    }

    override fun b() {
    }
}
