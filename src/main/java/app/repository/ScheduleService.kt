package app.repository

import java.util.Date

interface ScheduleService {
    fun cancelAll(): mv.o_2

    fun observeSchedule(id: Int): nv.q0_2<*>

    /**
     * An alarm is addressed by id and type together, the same pair scheduleAlarm takes.
     */
    fun cancelAlarm(id: Int, type: Int): mv.o_2

    fun scheduleAlarm(id: Int, type: Int, date: Date): mv.o_2

    fun triggerReload()

    fun deleteSchedule(id: Int): mv.o_2
}
