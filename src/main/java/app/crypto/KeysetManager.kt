package app.crypto

import android.content.Context
import android.os.Build
import ie.a0_2
import ie.l_2
import ie.n_2
import ie.s_2
import ie.t_2
import ie.y_2
import java.io.IOException
import java.security.GeneralSecurityException
import we.j1_2
import we.k1_2
import we.l1_2
import we.n1_2
import we.t1_2
import xe.k_2

/**
 * Builds the Tink primitive from a keyset whose master key is held in the Android Keystore.
 */
class KeysetManager {
    companion object {
        @JvmField val EMPTY_BYTES = ByteArray(0)
    }

    /**
     * Reading this before initialize finishes throws UninitializedPropertyAccessException.
     */
    lateinit var primitive: ie.a_2

    @Throws(IOException::class, GeneralSecurityException::class)
    fun initialize(context: Context) {
        // bare static reads make sure the read classes are initialized
        me.a_2.a
        y_2.i(oe.c_2())
        if (!ne.a_2.a()) {
            y_2.g(oe.a_2(), true)
        }
        pe.c_2.a()
        ve.e_2.a
        y_2.i(ve.g_2())
        y_2.g(ve.c_2(), true)
        if (!ne.a_2.a()) {
            y_2.g(ve.a_2(), true)
            y_2.g(ve.b_2(), true)
        }
        k_2.a()
        ze.c_2.a()
        val keyTemplate: l1_2 = if (Build.VERSION.SDK_INT > 21) {
            je.b_2.a
        } else {
            je.b_2.b
        }
        val builder = re.a_2.b_2()
        builder.a = re.d_2(context)
        builder.b = re.e_2(context)
        val typeUrl = keyTemplate.w()
        val templateValue = keyTemplate.x().x()
        val prefixType = keyTemplate.v()
        re.a_2.c
        // Any prefix type other than the four listed, such as UNKNOWN_PREFIX, is rejected.
        val outputPrefix = when (prefixType) {
            t1_2.TINK -> l_2.b_2.TINK
            t1_2.LEGACY -> l_2.b_2.LEGACY
            t1_2.RAW -> l_2.b_2.RAW
            t1_2.CRUNCHY -> l_2.b_2.CRUNCHY
            else -> throw IllegalArgumentException("Unknown output prefix type")
        }
        builder.e = l_2.a(typeUrl, templateValue, outputPrefix)
        builder.c = "android-keystore://velrotro_master_key"
        val keysetManager = synchronized(builder) {
            if (builder.c != null) {
                builder.d = builder.b()
            }
            builder.f_3 = builder.a()
            re.a_2(builder)
        }
        val keysetHandle: n_2 = keysetManager.a()
        y_2.i(je.c_2())
        @Suppress("UNCHECKED_CAST")
        val wrapper = y_2.e.get(ie.a_2::class.java) as t_2<Any, Any>?
        val primitiveClass = wrapper?.a()
            ?: throw GeneralSecurityException("No wrapper found for " + ie.a_2::class.java.name)
        a0_2.a
        val keyset: n1_2 = keysetHandle.a
        val primaryKeyId = keyset.w()
        // Rules checked here: at least one ENABLED key, and exactly one primary unless every
        // enabled key is public.
        var enabledKeys = 0
        var hasPrimaryKey = 0
        var allPublicKeys = 1
        for (key in keyset.v()) {
            // Keys that are not ENABLED are skipped before any check, so a malformed disabled key
            // does not fail the keyset.
            if (key.y() != k1_2.ENABLED) {
                continue
            }
            if (!key.z()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.w()))
            }
            if (key.x() == t1_2.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.w()))
            }
            if (key.y() == k1_2.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.w()))
            }
            if (key.w() == primaryKeyId) {
                if (hasPrimaryKey != 0) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                hasPrimaryKey = 1
            }
            if (key.v().v() != j1_2.c_2.ASYMMETRIC_PUBLIC) {
                allPublicKeys = 0
            }
            enabledKeys++
        }
        if (enabledKeys == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        // A keyset made only of public keys may lack a primary key.
        if (hasPrimaryKey == 0 && allPublicKeys == 0) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val setBuilder = s_2.a_2(primitiveClass)
        if (setBuilder.b == null) {
            throw IllegalStateException("setAnnotations cannot be called after build")
        }
        setBuilder.d = keysetHandle.b
        for (key in keyset.v()) {
            if (key.y() == k1_2.ENABLED) {
                val keyData: j1_2 = key.v()
                y_2.a
                val keyPrimitive = y_2.b(keyData.w(), keyData.x(), primitiveClass)
                // Only the key whose id equals the keyset's primary id is marked as primary.
                if (key.w() == keyset.w()) {
                    setBuilder.a(keyPrimitive, key, true)
                    continue
                }
                setBuilder.a(keyPrimitive, key, false)
            }
        }
        // Build consumes setBuilder.b; clearing it below makes a second build fail.
        val primitives = setBuilder.b ?: throw IllegalStateException("build cannot be called twice")
        val primitiveType = setBuilder.a_5
        val primitiveSet = s_2(primitives, setBuilder.c, setBuilder.d, primitiveType)
        setBuilder.b = null
        @Suppress("UNCHECKED_CAST")
        val inputWrapper = y_2.e.get(ie.a_2::class.java) as t_2<Any, Any>?
            ?: throw GeneralSecurityException("No wrapper found for " + primitiveType.name)
        // The wrapper has to accept exactly the primitive class the set was built for.
        if (inputWrapper.a() != primitiveType) {
            throw GeneralSecurityException("Wrong input primitive class, expected " + inputWrapper.a() + ", got " + primitiveType)
        }
        primitive = inputWrapper.c(primitiveSet) as ie.a_2
    }
}
