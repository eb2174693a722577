/*
 * Hands out job scheduler ids from the WorkDatabase sequence and keeps them within 0 to maxId,
 * restarting the sequence when a value falls outside.
 */
package app.background

import androidx.work.impl.WorkDatabase
import app.idgen.nextId
import app.preference.Preference
import java.util.concurrent.Callable

class NextJobIdCallable(private val owner: ClickTracker, private val maxId: Int) : Callable<Int> {

    private val baseId: Int = 0

    override fun call(): Int {
        val wm = owner.database as WorkDatabase
        val current = wm.nextId("next_job_scheduler_id")
        // Outside the allowed range: restart the sequence at baseId
        if (!(baseId <= current && current <= maxId)) {
            wm.preferenceDao().insertPreference(Preference("next_job_scheduler_id", (baseId + 1).toLong()))
            return baseId
        }
        return current
    }
}
