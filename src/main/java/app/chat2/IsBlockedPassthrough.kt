/*
 * Returns its Boolean argument unchanged, and the companion object holds one reusable instance.
 */
package app.chat2

class IsBlockedPassthrough: (Boolean) -> Boolean {
        override fun invoke(it: Boolean): Boolean {
            return it
        }

        companion object {
            val instance = IsBlockedPassthrough()
        }
    }
