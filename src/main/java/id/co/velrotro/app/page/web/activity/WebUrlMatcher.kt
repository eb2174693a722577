package id.co.velrotro.app.page.web.activity

import ui.web.WebPermissionViewModel

/** The session check the redirect screen runs before it opens a page. */
fun WebPermissionViewModel.isLoggedIn(): Boolean = session.isLoggedIn()

val WebPermissionViewModel.urlMatcher: WebUrlMatcher get() = WebUrlMatcher(this)

/** Matches a URL against the web view allow list: first is whether an entry's prefix fits, second the entry. */
class WebUrlMatcher(private val viewModel: WebPermissionViewModel) {
    fun match(url: String) = viewModel.webUseCase.dataRepository.getWebViewAllowList()
        .firstOrNull { url.startsWith(it.urlPrefix, false) }
        .let { Pair(it != null, it) }
}
