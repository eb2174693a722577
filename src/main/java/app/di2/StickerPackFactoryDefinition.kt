/*
 * Builds a CommentAdapter purely from the parameters the caller passes.
 */
package app.di2

import app.lifestyle2.CommentAdapter
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object StickerPackFactoryDefinition : Lambda<CommentAdapter>(2), Function2<Scope, a_2, CommentAdapter> {
    override fun invoke(scope: Scope, params: a_2): CommentAdapter {
        // Callers must pass a CommentClickListener first and an Int second, because the scope
        // supplies nothing here.
        return CommentAdapter(params.a<CommentAdapter.CommentClickListener>(0, CommentAdapter.CommentClickListener::class), params.a<Int>(1, Int::class))
    }
}
