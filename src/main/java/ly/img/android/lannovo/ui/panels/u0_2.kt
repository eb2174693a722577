/*
 * Implements three callback interfaces over one stored object and casts it to whatever type the
 * called method needs. invoke calls n on a t8.b_2. b defers to MenuToolPanel.j for a list item. a
 * resets a UserRepositoryImpl's stored data and then completes the emitter. The secondary
 * constructor drops its eventTime and time arguments.
 */
package ly.img.android.lannovo.ui.panels

import app.mapper.UserRepositoryImpl
import io.reactivex.CompletableOnSubscribe
import io.reactivex.internal.operators.completable.CompletableCreate

class u0_2(private val a: Any) : o20.a_2.a_3, CompletableOnSubscribe, ra.n_2.a_2 {

    constructor(eventTime: t8.b_2.a_2, value: Any, time: Long) : this(value)

    override fun invoke(obj: Any) {
        (obj as t8.b_2).n()
    }

    override fun b(obj: Any): Boolean {
        return MenuToolPanel.j(this.a as MenuToolPanel, obj as ly.img.android.lannovo.ui.panels.item.ListItem)
    }

    override fun a(emitter: CompletableCreate.a_2) {
        val userRepositoryImpl = a as UserRepositoryImpl

        // Cancel all scheduled background work.
        val workManager = t4.a0_2.f(userRepositoryImpl.context)
        (workManager.d as e5.b_2).a(c5.e_2(workManager))

        val localDataSource = userRepositoryImpl.localData
        // Width, height and preserved text are read, preferences, the data store and the cache
        // directory are cleared, and the three values are written back, all under the repository's
        // lock. Code that also synchronizes on the repository never sees the cleared state between
        // these steps.
        synchronized(userRepositoryImpl) {
            // These values are kept across the reset.
            val width = localDataSource.currentWidth()
            val height = localDataSource.currentHeight()
            val preservedText = localDataSource.preservedText
            // commit writes the cleared preferences synchronously before the data store and cache
            // are cleared. Mode 0 is MODE_PRIVATE.
            localDataSource.context.getSharedPreferences("preference", 0).edit().clear().commit()
            userRepositoryImpl.dataStore.clear()
            val context = userRepositoryImpl.context
            ww.d_2.K(context.cacheDir)
            localDataSource.width = width
            localDataSource.height = height
            localDataSource.preservedText = preservedText
        }
        // Completion is signalled only after the whole reset has run and the lock is released.
        emitter.a()
    }
}
