package app.di2

import app.duration.ViewMonthDuration
import month.picker.MonthAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Factory definition for MonthAdapter.
 */
object FeedRepositoryDefinition : Function2<Scope, ParametersHolder, MonthAdapter> {
    /**
     * Expects the month list first and the OnItemClickListener second. Both are required
     * positional parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MonthAdapter {
        // Extract the months and click listener passed during the injection call.
        val months: List<ViewMonthDuration> = parameters.component1()
        val listener: MonthAdapter.OnItemClickListener = parameters.component2()
        return MonthAdapter(months, listener)
    }
}
