/*
 * Matches URLs against an allow list by case-sensitive prefix, where the first matching entry
 * decides.
 */
package ui.web

import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.RepositoryHolder
import app.chat2.UrlCheckUseCase
import id.co.velrotro.domain.model.exception.NotAllowFunctionException
import id.co.velrotro.domain.model.exception.NotAllowUrlException

class WebPermissionViewModel internal constructor(
    private val userInfoUseCase: ChatInteractor,
    internal val webUseCase: UrlCheckUseCase,
    val systemUseCase: RepositoryHolder
) : BaseViewModel() {

    /**
     * Throws NotAllowUrlException if no prefix matches, or NotAllowFunctionException if the match
     * lacks function; the entry's enabled flag is ignored.
     */
    fun checkAllowed(url: String, function: String) {
        val config = webUseCase.dataRepository.getWebViewAllowList()
            .firstOrNull { url.startsWith(it.urlPrefix, false) }
            ?: throw NotAllowUrlException()

        if (function !in config.functions) {
            throw NotAllowFunctionException()
        }
    }

    /**
     * An unmatched URL counts as allowed: no match returns true, and a match returns its enabled
     * flag.
     */
    fun isUrlAllowed(url: String): Boolean =
        webUseCase.dataRepository.getWebViewAllowList()
            .firstOrNull { url.startsWith(it.urlPrefix, false) }
            ?.enabled
            ?: true
}
