/*
 * Two block states as singletons, so a when over them needs no else branch.
 */
package app.model

sealed class BlockState {
    object Blocked : BlockState()
    object NotBlocked : BlockState()
}
