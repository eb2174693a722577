/*
 * Creates a FileRepositoryImpl over the Context obtained from the receiver; a result that is not a
 * Context makes the cast throw before construction.
 */
package app.di2

import android.content.Context
import app.mapper.FileRepositoryImpl
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ContextPreferencesProvider : Lambda<FileRepositoryImpl>(2), p_2<f, a_2, FileRepositoryImpl> {
    public override fun invoke(`$this$factory`: f, it: a_2): FileRepositoryImpl {
        return FileRepositoryImpl(`$this$factory`.a(
                null, Context::class, null) as Context)
    }

}
