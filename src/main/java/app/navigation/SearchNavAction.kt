package app.navigation

/** Actions the chat search sends to its screen. */
sealed class SearchNavAction {
    /** Takes the focus off the search field (the keyboard goes away). */
    object ClearFocus : SearchNavAction()
}
