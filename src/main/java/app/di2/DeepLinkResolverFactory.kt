/*
 * Creates a new DeepLinkResolver on each call, with no dependencies.
 */
package app.di2

import c50.f
import app.otpmessage.DeepLinkResolver
import z40.a_2

object DeepLinkResolverFactory : (f, a_2) -> DeepLinkResolver {

    override fun invoke(scope: f, parameters: a_2): DeepLinkResolver =
        DeepLinkResolver()

}
