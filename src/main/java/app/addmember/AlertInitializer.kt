package app.addmember

import f40.a_2

object AlertInitializer : (a_2<*>) -> Unit {
    override fun invoke(cb: a_2<*>) {
        // Registers the dismiss handler with the alert.
        cb.a(DismissDialogHandler)
    }
}
