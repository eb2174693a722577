package app.di2

import androidx.fragment.app.FragmentActivity
import c50.f
import kotlin.jvm.internal.Lambda
import point.PointPagerAdapter
import yw.p_2
import z40.a_2

object FragmentPresenterProvider : Lambda<PointPagerAdapter>(2), p_2<f, a_2, PointPagerAdapter> {
    public override fun invoke(`$this$factory`: f, it: a_2): PointPagerAdapter {
        // The caller supplies the FragmentActivity at position 0; it is never resolved here.
        val fragmentManager = it.a(0, FragmentActivity::class) as FragmentActivity
        return PointPagerAdapter(fragmentManager)
    }

}
