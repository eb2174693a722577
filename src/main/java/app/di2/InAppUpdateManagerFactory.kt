package app.di2

import android.content.Context
import c50.f
import app.dispatch.y_2
import rd.b_2
import rd.d_2
import rd.e_2
import rd.j_2
import z40.a_2

/**
 * Factory for creating in-app update manager instances.
 */
object InAppUpdateManagerFactory : Function2<f, a_2, b_2> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): b_2 {
        val context = p1.a<Context>(
            qualifier = null,
            clazz = Context::class,
            parameters = null,
        )
        // The shared component is created once and cached in a static field.
        val holder: e_2 = synchronized(d_2::class.java) {
            // This check sits inside the lock so that concurrent first calls create only one
            // instance. Later calls ignore the context they pass in.
            if (d_2.a == null) {
                val builder = y_2()
                // applicationContext is preferred; the passed context is used only when it is
                // null.
                val contextProvider = j_2(context.applicationContext ?: context)
                builder.a = contextProvider
                d_2.a = e_2(contextProvider)
            }
            d_2.a
        }
        return holder.a.zza() as b_2
    }
}
