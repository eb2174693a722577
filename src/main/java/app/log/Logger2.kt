/*
 * Routes each logging call through one LogForest, which repeats the call on every LogTree in the
 * volatile trees array, in array order. The static methods, including the short names e, d, v, log
 * and logError, only forward to the matching forest method. A new level therefore has to be added
 * to LogTree, to LogForest and here. Tags are per thread: tag stores the value in the ThreadLocal
 * of each current tree. instance, root, Forest and INSTANCE all return the same forest.
 */
package app.log

object Logger2 {

    /**
     * Volatile, so a newly assigned array is seen by all threads; each loop reads the field once
     * and walks that one array.
     */
    @Volatile
    @JvmStatic private var trees: Array<LogTree> = emptyArray()
    /**
     * Created once with the object; every forwarding method and alias uses this instance.
     */
    val forest = LogForest()

    @JvmStatic
    fun warn(e: Exception?, message: String?, vararg args: Any) = forest.warn(e, message, *args)

    @JvmStatic
    fun error(t: Throwable?, message: String?, vararg args: Any?) = forest.error(t, message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any) = forest.error(message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any) = forest.debug(message, *args)

    @JvmStatic
    fun debug(t: Throwable?, message: String?, vararg args: Any?) = forest.debug(t, message, *args)

    /**
     * Counts the trees the forest currently writes to.
     */
    @JvmStatic
    fun treeCount(): Int = trees.size

    /** The forest under the names that callers read it by. */
    val instance: LogForest get() = forest
    val root: LogForest get() = forest
    /**
     * Without JvmName, this getter and the getter of forest would both compile to getForest, which
     * the JVM rejects; Java callers use forestAlias instead.
     */
    @get:JvmName("forestAlias")
    val Forest: LogForest get() = forest

    @JvmStatic
    fun verbose(message: String?, vararg args: Any) = forest.verbose(message, *args)

    /**
     * Logs only the throwable at verbose level, with no message.
     */
    @JvmStatic
    fun verbose(t: Throwable?) = forest.verbose(t)

    @JvmStatic
    fun info(message: String?, vararg args: Any) = forest.info(message, *args)

    @JvmStatic
    fun info(t: Throwable?) = forest.info(t)

    @JvmStatic
    fun warn(message: String?, vararg args: Any) = forest.warn(message, *args)

    @JvmStatic
    fun error(t: Throwable?) = forest.error(t)

    @JvmStatic
    fun wtf(message: String?, vararg args: Any?) = forest.wtf(message, *args)

    /** An unexpected throwable is logged at the wtf level with its stack trace. */
    @JvmStatic
    fun wtf(t: Throwable?) = forest.wtf(t?.stackTraceToString())

    /**
     * Same as error(t): forwards to error(t, null) with no format arguments.
     */
    @JvmStatic
    fun logError(t: Throwable?) = forest.error(t)

    @JvmStatic
    fun e(t: Throwable?) = forest.e(t)

    /**
     * d and log both end in debug(message, args).
     */
    @JvmStatic
    fun d(message: String?, vararg args: Any?) = forest.d(message, *args)

    @JvmStatic
    fun v(message: String?, vararg args: Any) = forest.v(message, *args)

    /** Logs a debug message. */
    @JvmStatic
    fun log(message: String?, vararg args: Any?) = forest.debug(message, *args)

    /**
     * Sets the tag only for the calling thread and only on trees present now; a tree added later
     * starts without it.
     */
    @JvmStatic
    fun tag(tag: String?) = forest.setTag(tag)

    /**
     * Logs nothing itself, because each override loops over trees. setTag never sets the forest's
     * own localTag.
     */
    class LogForest : LogTree() {

        // A tree that throws ends the loop, so the trees after it miss that call.
        override fun verbose(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.verbose(message, *args)
            }
        }

        override fun verbose(t: Throwable?) {
            for (tree in trees) {
                tree.verbose(t)
            }
        }

        override fun info(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.info(message, *args)
            }
        }

        override fun info(t: Throwable?) {
            for (tree in trees) {
                tree.info(t)
            }
        }

        override fun warn(e: Exception?, message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.warn(e, message, *args)
            }
        }

        override fun warn(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.warn(message, *args)
            }
        }

        override fun error(message: String?, vararg args: Any) {
            for (tree in trees) {
                tree.error(message, *args)
            }
        }

        override fun error(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.error(t, message, *args)
            }
        }

        override fun wtf(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.wtf(message, *args)
            }
        }

        // ThreadLocal.set affects only the current thread; passing null makes get return null on
        // that thread.
        fun setTag(tag: String?) {
            for (tree in trees) {
                tree.localTag.set(tag)
            }
        }

        /** Short names, as Timber's: e, d, v and tag. */
        fun e(t: Throwable?) = error(t, null)

        // error(t, null) selects the overload that takes a throwable and a message, with an empty
        // vararg.
        fun error(t: Throwable?) = error(t, null)

        fun d(message: String?, vararg args: Any?) = debug(message, *args)

        fun v(message: String?, vararg args: Any) = verbose(message, *args)

        fun tag(tag: String?) = setTag(tag)

        override fun debug(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.debug(t, message, *args)
            }
        }

        override fun debug(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.debug(message, *args)
            }
        }
    }

    /**
     * Every member is abstract, so an implementation must supply all eleven methods.
     */
    abstract class LogTree {
        /**
         * One tag slot per thread per tree; get returns null on a thread that never set it.
         */
        internal val localTag = ThreadLocal<String>()

        abstract fun verbose(message: String?, vararg args: Any)

        abstract fun verbose(t: Throwable?)

        abstract fun info(message: String?, vararg args: Any)

        abstract fun info(t: Throwable?)

        abstract fun warn(e: Exception?, message: String?, vararg args: Any)

        abstract fun warn(message: String?, vararg args: Any)

        abstract fun error(message: String?, vararg args: Any)

        abstract fun error(t: Throwable?, message: String?, vararg args: Any?)

        abstract fun wtf(message: String?, vararg args: Any?)

        abstract fun debug(t: Throwable?, message: String?, vararg args: Any?)

        abstract fun debug(message: String?, vararg args: Any?)
    }

    /** The forest under the name the paging handlers read it by. */
    @get:JvmName("forestInstance")
    val INSTANCE: LogForest get() = forest
}
