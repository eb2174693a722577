/*
 * Base for settings whose fields are delegated to SettingsProperty objects. Each property appends
 * itself to properties when it is created, and that index order ties the rest together. saveState
 * appends one snapshot per property and restore hands them back by index. writeToParcel writes one
 * ParcelableValue per property, and the parcel constructor stores them in pendingParcelValues,
 * where the property created at the same index picks up its value. updateLocks has each property
 * check isChangeAllowedFor for its lockOwner; a locked property drops its current value, reads its
 * initial one and ignores writes.
 */
package ly.img.android.lannovo.backend.model.state.manager

import app.state.events.FileUploader
import android.os.Parcel
import android.os.Parcelable
import events.Revertible
import ly.img.android.Feature
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import kotlin.reflect.KProperty

abstract class ImglySettings : Settings<Enum<*>> {

    constructor() : super()

    interface SettingValue<T> {
        fun revertTo(snapshot: Any?)

        fun snapshot(): Any?

        fun restoreFrom(parcelableValue: ParcelableValue)

        fun updateLock()

        val valueClass: Class<*>?

        fun isDeepCompare(): Boolean

        val value: T

        val isDirty: Boolean
    }

    /**
     * Property delegate: current starts at initValue and may change, while original keeps
     * initValue for locked reads and dirty checks.
     */
    @Suppress("UNCHECKED_CAST")
    inner class SettingsProperty<T>(
        initValue: T,
        override val valueClass: Class<*>?,
        private val revertStrategy: RevertStrategy,
        private val deepCompare: Boolean,
        val affectedKeys: Array<String>,
        private val lockOwner: Feature?,
        private val beforeRead: (() -> Unit)?,
        private val afterRead: (() -> Unit)?,
        private val beforeRevert: (() -> Unit)?,
        private val afterRevert: (() -> Unit)?
    ) : SettingValue<T> {
        private var lockState: LockState = LockState.UNINITIALIZED
        private var current: T? = initValue as T?
        private val original: T? = initValue as T?

        init {
            // The index is the number of properties created before this one, so declaration order
            // must match the order the values were written to the parcel.
            val deferredParcelableValuesPos = properties.size
            val assignEvent = pendingParcelValues.getOrNull(deferredParcelableValuesPos)
            if (assignEvent != null) {
                restoreFrom(assignEvent as ParcelableValue)
                pendingParcelValues[deferredParcelableValuesPos] = null
            }
            properties.add(this)
            // A single property with any strategy other than NONE makes the whole settings object
            // revertible.
            needsRevert = needsRevert || revertStrategy != RevertStrategy.NONE
        }

        override fun snapshot(): Any? {
            // afterRead is captured before beforeRead runs and is invoked in finally, even if
            // taking the snapshot throws.
            val outerUnlock = afterRead
            beforeRead?.invoke()
            try {
                return Helper.snapshotValue(current, revertStrategy)
            } finally {
                outerUnlock?.invoke()
            }
        }

        override fun revertTo(snapshot: Any?) {
            // afterRevert runs in finally, so it also runs after the early returns below and when
            // an exception is thrown.
            beforeRevert?.invoke()
            try {
                @Suppress("NAME_SHADOWING")
                var snapshot = if (revertStrategy == RevertStrategy.CLONE_REVERT) Helper.cloneValue(snapshot) else snapshot
                // The existing list is cleared and refilled with each ListItem's layerSettings,
                // restoring that item's own saved state first when it has one. Entries that are
                // not ListItems are dropped.
                if (revertStrategy == RevertStrategy.SETTINGS_LIST_REVERT) {
                    (current as MutableList<Settings<*>>).clear()
                    (snapshot as List<*>).forEach {
                        if (it is Helper.ListItem) {
                            it.snapshot?.also { state ->
                                it.layerSettings.restore(state)
                            }
                            (current as MutableList<Settings<*>>).add(it.layerSettings)
                        }
                    }
                } else if (revertStrategy == RevertStrategy.REVERTIBLE_INTERFACE) {
                    (current as? FileUploader)?.let { it.restoreFrom(snapshot); return }
                    // Reached only when current is not a FileUploader. Here current reverts in
                    // place rather than being replaced, and a value that is neither type is left
                    // unchanged.
                    val reversible = current as? Revertible ?: return
                    reversible.revert(snapshot)
                } else if (revertStrategy == RevertStrategy.NONE) {
                    return
                } else {
                    // The remaining strategies, CLONE_REVERT included, replace current with the
                    // snapshot.
                    current = snapshot as T
                }
            } finally {
                afterRevert?.invoke()
            }
        }

        override val isDirty: Boolean
            get() = when (lockState) {
                // Only an unlocked property with deepCompare set can be dirty, judged by equals
                // between original and current. With deepCompare false, a property never counts as
                // changed.
                LockState.UNLOCKED -> deepCompare && original != current
                LockState.LOCKED -> false
                LockState.UNINITIALIZED -> false
            }

        override val value: T
            get() = current as T

        override fun isDeepCompare() = deepCompare

        /**
         * Locking discards current, so getValue then returns original. Unlocking does not bring
         * the old value back.
         */
        override fun updateLock() {
            when (this@ImglySettings.isChangeAllowedFor(lockOwner)) {
                true -> {
                    lockState = LockState.UNLOCKED
                }
                false -> {
                    current = null
                    lockState = LockState.LOCKED
                }
            }
        }

        override fun restoreFrom(parcelableValue: ParcelableValue) {
            // Without a valueClass the parcelled value is ignored and current keeps its value.
            if (valueClass == null) return
            // A collection is rebuilt as a new instance. java.util.List is an interface, so
            // ArrayList is used for it; any other class needs a no-argument constructor. A
            // parcelled value that is not a Collection leaves the new instance empty.
            if (MutableCollection::class.java.isAssignableFrom(valueClass)) {
                val listClass = (when (valueClass.name) {
                    "java.util.List" -> ArrayList::class.java
                    else -> valueClass
                }).newInstance() as MutableCollection<Any?>
                (parcelableValue.value as? Collection<Any?>)?.let {
                    listClass.addAll(it)
                }
                current = listClass as T
            } else {
                current = parcelableValue.value as T?
            }
        }

        operator fun getValue(thisRef: Settings<*>, property: KProperty<*>): T {
            return if (lockState == LockState.UNLOCKED || lockState == LockState.UNINITIALIZED) {
                value
            } else {
                original as T
            }
        }

        operator fun setValue(thisRef: Settings<*>, property: KProperty<*>, value: T) {
            when (lockState) {
                LockState.UNLOCKED -> {
                    current = value
                    // Every key in affectedKeys is marked changed, so one property can signal
                    // several keys.
                    affectedKeys.forEach {
                        markChanged(it, false)
                    }
                }
                // The write is dropped without any error.
                LockState.LOCKED -> {
                }
                LockState.UNINITIALIZED -> {
                    current = value
                }
            }
        }

        /** [getValue] under the name that callers outside the settings use. */
        fun g(thisRef: Settings<*>, property: KProperty<*>): T = getValue(thisRef, property)

        /** [setValue] under the name that callers outside the settings use. */
        fun h(thisRef: Settings<*>, property: KProperty<*>, value: T) = setValue(thisRef, property, value)
    }

    @Suppress("UNCHECKED_CAST")
    class ParcelableValue : Parcelable {
        val valueType: Class<*>?
        val value: Any?

        constructor(property: SettingValue<*>) {
            valueType = property.valueClass
            // A value is sent only when the property has a valueClass; otherwise null is sent.
            value = if (valueType != null) property.value else null
        }

        private constructor(parcel: Parcel) {
            // Reads in the order writeToParcel writes: the type first, then the value.
            val vt = parcel.readSerializable()
            if (vt is Class<*>) {
                valueType = vt
            } else {
                valueType = null
            }
            // The value is read with its type's class loader, or with this class's loader when the
            // type is null.
            value = parcel.readValue((valueType ?: ParcelableValue::class.java).classLoader)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(valueType)
            dest.writeValue(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParcelableValue> = object : Parcelable.Creator<ParcelableValue> {
                override fun createFromParcel(parcel: Parcel) = ParcelableValue(parcel)

                override fun newArray(size: Int): Array<ParcelableValue?> = arrayOfNulls(size)
            }
        }
    }

    /** Whether the history records these settings: true once a property reverts in any way. */
    open fun isRevertible(): Boolean = needsRevert

    open fun isChangeAllowed(): Boolean {
        return true
    }

    /**
     * By default the feature is ignored. updateLock calls this with each property's lockOwner.
     */
    open fun isChangeAllowedFor(feature: Feature?): Boolean {
        return isChangeAllowed()
    }

    protected var needsRevert = false

    private val properties = mutableListOf<SettingValue<*>>()
    /**
     * Built once, on first access, from the properties that exist at that moment; properties added
     * later are not included.
     */
    private val dirtyFlags: Lazy<Array<Boolean>> = lazy {
        Array(properties.size) { properties[it].isDeepCompare() }
    }

    // Values read from a parcel, taken over by the property registered at the same index.
    private val pendingParcelValues = mutableListOf<Any?>()

    override fun updateLocks() {
        properties.forEach {
            it.updateLock()
        }
    }

    override fun saveState(saveState: SaveState) {
        super.saveState(saveState)
        properties.forEach { saveState.values.add(it.snapshot()) }
    }

    override fun restore(saveState: SaveState) {
        // Snapshots are matched by index, and properties past the end of the saved list stay as
        // they are. For example, 3 saved values and 5 properties leave the last 2 untouched.
        // Properties are reverted before super.restore, while saveState calls super first.
        properties.forEachIndexed { i, property ->
            if (i < saveState.values.size) property.revertTo(saveState.values[i])
        }
        super.restore(saveState)
    }

    override fun hasChanges(): Boolean {
        for (i in properties.indices) {
            val settingValue = properties[i]
            if (settingValue.isDirty) {
                return true
            }
        }
        return false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        // The count comes first, then one value per property, which is the layout the parcel
        // constructor reads back.
        dest.writeInt(properties.size)

        properties.forEach { property ->
            dest.writeParcelable(ParcelableValue(property), 0)
        }
    }

    protected enum class LockState {
        UNLOCKED,
        LOCKED,
        // Not yet initialized: values can be written without a change notification.
        UNINITIALIZED
    }

    /**
     * This body runs before any subclass property exists, so each value normally waits in
     * pendingParcelValues for the property at its index. Only properties already registered are
     * filled by the loop below.
     */
    protected constructor(parcel: Parcel?) : super(parcel) {
        if (parcel == null) return
        val parcelableCreator = ParcelableValue::class.java.classLoader
        val size = parcel.readInt()
        if (size > 0) {
            var i = 0
            do {
                pendingParcelValues.add(parcel.readParcelable<ParcelableValue>(parcelableCreator))
                ++i
            } while (i < size)
        }

        properties.forEachIndexed { index, settingValue ->
            val parcelableValue = pendingParcelValues[index]!!
            settingValue.restoreFrom(parcelableValue as ParcelableValue)
            // Clearing the slot keeps the value from being applied a second time.
            pendingParcelValues[index] = null
        }
    }

    override fun clone(): Any {
        return super.clone()
    }
}
