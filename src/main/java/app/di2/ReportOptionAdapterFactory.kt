/*
 * Creates a new ReportOptionAdapter on each call, using neither scope nor parameters.
 */
package app.di2

import c50.f
import app.report.callback.ReportOptionAdapter
import z40.a_2

object ReportOptionAdapterFactory : (f, a_2) -> ReportOptionAdapter {

    override fun invoke(scope: f, parameters: a_2): ReportOptionAdapter =
        ReportOptionAdapter()

}
