/*
 * Returns a new PreviewPhotoAdapter on each invocation, with no dependencies taken from the scope
 * and no parameters read.
 */
package app.di2

import id.co.velrotro.app.page.main.lifestyle.photo.PreviewPhotoAdapter
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object LifestylePhotoFactoryDefinition : Lambda<PreviewPhotoAdapter>(2), Function2<Scope, a_2, PreviewPhotoAdapter> {
    override fun invoke(scope: Scope, params: a_2): PreviewPhotoAdapter {
        return PreviewPhotoAdapter()
    }
}
