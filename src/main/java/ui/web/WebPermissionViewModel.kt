package ui.web

import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.RepositoryHolder
import app.chat2.UrlCheckUseCase
import id.co.velrotro.domain.model.exception.NotAllowFunctionException
import id.co.velrotro.domain.model.exception.NotAllowUrlException
import oz.o_2

class WebPermissionViewModel(
    private val userInfoUseCase: ChatInteractor,
    private val webUseCase: UrlCheckUseCase,
    private val systemUseCase: RepositoryHolder
) : BaseViewModel() {

    fun checkAllowed(url: String, function: String) {
        val config = webUseCase.dataRepository.getUrlConfigs()
            .firstOrNull { o_2.l1(url, it.urlPrefix, false) }
            ?: throw NotAllowUrlException()

        if (function !in config.functions) {
            throw NotAllowFunctionException()
        }
    }

    fun isUrlAllowed(url: String): Boolean =
        webUseCase.dataRepository.getUrlConfigs()
            .firstOrNull { o_2.l1(url, it.urlPrefix, false) }
            ?.enabled
            ?: true
}
