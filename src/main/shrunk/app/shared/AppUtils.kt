/*
 * Gathers unrelated helpers in one class. The instance methods answer several small interfaces
 * with fixed or empty results and build a framework SQLite helper. The companion holds functions
 * that keep no state: post flags, star-projection types, the release of pooling listeners across a
 * view tree, and saturating rounding. The class has no fields, so DEFAULT and ALTERNATE are two
 * separate instances that behave the same.
 */
package app.shared

import android.view.View
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.lifestyle.MediaType
import app.view.ViewLifeStylePost
import builtins.KotlinTypeProvider
import com.bumptech.glide.manager.g_2
import com.bumptech.glide.manager.o_2
import com.hbb20.a_2
import com.hbb20.c_2
import coroutines.CoroutineBuilders
import db.FrameworkOpenHelper
import descriptors.ClassDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import geometry.PointTarget
import id.co.velrotro.app.R
import instances.SuppliedInstance
import pooling.PoolingContainerListenerHolder
import resolve.DescriptorUtils
import sequences.SequenceIterator
import suppliers.InstanceSupplier
import text.StringResolver
import types.ExpectedType
import types.StarProjectionSubstitution
import types.TypeConstructor
import types.TypeSubstitutor
import types.Variance
import views.AllViewsBlock

open class AppUtils() : o_2, InstanceSupplier, c_2, g_2, StringResolver, SupportSQLiteOpenHelper.Factory {

    /**
     * The value is ignored, so this constructor behaves like the no-argument one.
     */
    constructor(value: Int) : this()

    override fun a() {}

    /**
     * The five configuration fields a to e are passed on in order; each call makes a new helper.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkOpenHelper(configuration.a, configuration.b, configuration.c, configuration.d, configuration.e)
    }

    /**
     * Every pair of inputs, null or not, resolves to null.
     */
    override fun resolve(first: String?, second: String?): String? {
        return null
    }

    /**
     * A null code yields null; otherwise field c is followed by "phone code is +" and field b.
     */
    fun formatCountryCode(default: a_2?): String? {
        default ?: return null

        return "${default.c} phone code is +${default.b}"
    }

    /**
     * Each call returns a new SuppliedInstance; nothing is cached.
     */
    override fun supply(): Any {
        return SuppliedInstance()
    }

    fun processPoint(x: Float, y: Float, target: PointTarget?) {
        throw NullPointerException()
    }

    companion object {

        @JvmField
        val DEFAULT = AppUtils()

        @JvmField
        val EMPTY_BYTES = byteArrayOf()

        @JvmField
        val ALTERNATE = AppUtils()

        /**
         * A LinkedHashMap keeps the three keys in insertion order. Each value is a Boolean: the
         * content is non-empty, any media item is an image, any is a video.
         */
        @JvmStatic
        fun buildPostFlags(post: ViewLifeStylePost): LinkedHashMap<String, Any> = linkedMapOf(
            "post_with_text" to post.content.isNotEmpty(),
            "post_with_image" to post.media.any { it.type == MediaType.IMAGE },
            "post_with_video" to post.media.any { it.type == MediaType.VIDEO }
        )

        /**
         * Only classes and type aliases declare parameters this can use; any other declaration
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun buildStarProjection(t: TypeParameterDescriptor): ExpectedType {
            val parametersCount = t.containingDeclaration
            return when (parametersCount) {
                is ClassDescriptor -> {
                    projectUpperBound(
                        parametersCount.typeConstructor.parameters.map { it.typeConstructor },
                        t.upperBounds,
                        DescriptorUtils.builtIns(t)
                    )
                }
                is TypeAliasDescriptor -> {
                    projectUpperBound(
                        parametersCount.typeParameters.map { it.typeConstructor },
                        t.upperBounds,
                        DescriptorUtils.builtIns(t)
                    )
                }
                else -> {
                    throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
                }
            }
        }

        @JvmStatic
        fun projectUpperBound(
            typeParameters: List<TypeConstructor>,
            upperBounds: List<ExpectedType>,
            default: KotlinTypeProvider
        ): ExpectedType {
            // Every parameter of the declaration is replaced by a star projection, and the first
            // upper bound is substituted in out position; an empty bound list makes first() throw.
            // When substitution yields null, the built-ins' default type is returned.
            val expectedType: ExpectedType? = TypeSubstitutor.create(StarProjectionSubstitution(typeParameters))
                .substitute(upperBounds.first(), Variance.OUT_VARIANCE)
            return expectedType ?: default.defaultType()
        }

        /**
         * Visits this view and every descendant. Each view without a holder tag gets a new empty
         * holder, so after the call every visited view carries one.
         */
        @JvmStatic
        fun View.dispatchPoolingDetach() {
            // We'll traverse the entire view tree if it's a ViewGroup.
            val iterator = SequenceIterator<View>()
            iterator.nextStep = CoroutineBuilders.createUnintercepted(AllViewsBlock(this, null), iterator, iterator)
            while (iterator.hasNext()) {
                val view = iterator.next()
                var listenerHolder =
                    view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
                if (listenerHolder == null) {
                    listenerHolder = PoolingContainerListenerHolder()
                    view.setTag(R.id.pooling_container_listener_holder_tag, listenerHolder)
                }

                // Release runs in reverse order of the holder's list, so the listener added last
                // is released first.
                val listeners = listenerHolder.listeners
                // Notify the listeners from last to first.
                for (i in listeners.size - 1 downTo 0) {
                    listeners[i].onRelease()
                }
            }
        }

        @JvmStatic
        fun lowerInt(x: Long): Int {
            // Keeps the low 32 bits and reads them as signed: 0x1_0000_0005 gives 5, and
            // 0xFFFFFFFF gives -1.
            return (x and 0xffffffffL).toInt()
        }

        @JvmStatic
        fun Double.roundToInt(): Int {
            // NaN throws; values beyond the Int range saturate to MAX_VALUE or MIN_VALUE before
            // Math.round runs, so 3e10 gives Int.MAX_VALUE, and 2.5 rounds half up to 3.
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return when {
                this > Int.MAX_VALUE -> Int.MAX_VALUE
                this < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(this).toInt()
            }
        }

        @JvmStatic
        fun Float.roundToInt(): Int {
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round on a Float already returns an Int, clamped to the Int range.
            return Math.round(this)
        }

        @JvmStatic
        fun Double.roundToLong(): Long {
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round on a Double returns a Long clamped to the Long range; only NaN is
            // rejected.
            return Math.round(this)
        }
    }
}
