package app.di2

import androidx.fragment.app.FragmentActivity
import app.profile.ProfilePagerAdapter
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object FragmentFactoryDefinition2 : Lambda<ProfilePagerAdapter>(2), Function2<Scope, a_2, ProfilePagerAdapter> {
    /**
     * Callers must pass a FragmentActivity as the first parameter, because the scope supplies nothing to this
     * adapter.
     */
    override fun invoke(scope: Scope, params: a_2): ProfilePagerAdapter {
        return ProfilePagerAdapter(params.a<FragmentActivity>(0, FragmentActivity::class))
    }
}
