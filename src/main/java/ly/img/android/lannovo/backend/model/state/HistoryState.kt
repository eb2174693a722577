package ly.img.android.lannovo.backend.model.state

import ly.img.android.lannovo.backend.model.state.manager.ImglyState
import ly.img.android.lannovo.backend.model.state.manager.Settings

/**
 * The undo history of the editor, kept in levels: level 0 is the main menu's, higher levels belong
 * to tools that keep their own history while open. Each step holds the saved states of the
 * settings it covers.
 */
class HistoryState : ImglyState() {

    /** One step: the saved state of each settings class it covers. */
    class Step(val states: List<Pair<Class<out Settings<*>>, Settings.SaveState>>)

    /** The settings classes that a level's history covers. */
    class Covered {
        @JvmField val a = LinkedHashSet<Class<out Settings<*>>>()
    }

    /** The steps of each level, oldest first. */
    @JvmField val P = ArrayList<ArrayList<Step>>().apply { add(ArrayList()) }

    /** The current step of each level. */
    @JvmField val O = HashMap<Int, Int>()

    /** The settings classes covered by level 0. */
    @JvmField val R = Covered()

    private fun steps(level: Int): ArrayList<Step> {
        while (P.size <= level) P.add(ArrayList())
        return P[level]
    }

    private fun position(level: Int): Int = O[level] ?: 0

    @Synchronized
    fun canUndo(level: Int): Boolean = position(level) > 0 && steps(level).isNotEmpty()

    @Synchronized
    fun canRedo(level: Int): Boolean = position(level) < steps(level).size - 1

    /**
     * Records the current state of [settingsClasses] as the newest step of [level]; steps that
     * were undone before are dropped.
     */
    fun updateHistory(level: Int, settingsClasses: List<Class<out Settings<*>>>) {
        synchronized(this) {
            val steps = steps(level)
            val keep = if (steps.isEmpty()) 0 else position(level) + 1
            while (steps.size > keep) steps.removeAt(steps.size - 1)
            steps.add(Step(settingsClasses.map { it to getStateModel(it).createSaveState() }))
            O[level] = steps.size - 1
            if (level == 0) R.a.addAll(settingsClasses)
        }
        dispatchEvent("HistoryState.HISTORY_CREATED")
    }

    fun undo(level: Int) {
        val step = synchronized(this) {
            if (!canUndo(level)) return
            O[level] = position(level) - 1
            steps(level)[position(level)]
        }
        restore(step)
        dispatchEvent("HistoryState.UNDO")
    }

    fun redo(level: Int) {
        val step = synchronized(this) {
            if (!canRedo(level)) return
            O[level] = position(level) + 1
            steps(level)[position(level)]
        }
        restore(step)
        dispatchEvent("HistoryState.REDO")
    }

    private fun restore(step: Step) {
        step.states.forEach { (settingsClass, state) -> getStateModel(settingsClass).restore(state) }
    }

    /** [updateHistory] for a tool's history settings: the entries that are settings classes. */
    @Suppress("UNCHECKED_CAST")
    fun updateHistory(level: Int, settingsClasses: Array<out Class<*>?>) =
        updateHistory(level, settingsClasses.filterNotNull().filter { Settings::class.java.isAssignableFrom(it) }.map { it as Class<out Settings<*>> })
}
