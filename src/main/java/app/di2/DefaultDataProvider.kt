/*
 * Returns a new PointEarnedAdapter on each call, with no dependencies and both arguments left
 * unused.
 */
package app.di2

import app.points.earned.PointEarnedAdapter
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object DefaultDataProvider : Lambda<PointEarnedAdapter>(2), p_2<f, a_2, PointEarnedAdapter> {
    public override fun invoke(`$this$factory`: f, it: a_2): PointEarnedAdapter {
        return PointEarnedAdapter()
    }

}
