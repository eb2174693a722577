/*
 * Builds an AdsPipelineFactory from three dependencies resolved through scope.get() by parameter
 * type.
 */
package app.di2

import c50.f
import app.chat2.AdsPipelineFactory
import z40.a_2

object ProvideChatUseCaseFactory : (f, a_2) -> AdsPipelineFactory {

    override fun invoke(scope: f, parameters: a_2): AdsPipelineFactory =
        AdsPipelineFactory(scope.get(), scope.get(), scope.get())

}
