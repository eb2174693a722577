/*
 * A mutable one-argument property reference whose reflected form comes from
 * Reflection.mutableProperty1; its getter and setter are taken from that reflected object.
 */
package kotlin.jvm.internal;

public abstract class o_2 extends q_2 implements kotlin.reflect.KMutableProperty1 {
    public o_2(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        return Reflection.mutableProperty1(this);
    }

    @Override
    public final kotlin.reflect.KProperty1.Getter getGetter() {
        // getReflected() must yield an kotlin.reflect.KMutableProperty1, or this cast throws ClassCastException.
        return ((kotlin.reflect.KMutableProperty1) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object receiver) {
        // invoke casts this to p_2 and calls its get, so it relies on the runtime instance being a
        // p_2.
        return ((p_2) this).get(receiver);
    }

    @Override
    public final kotlin.reflect.KMutableProperty1.Setter getSetter() {
        // The same cast rule as the getter holds here: the reflected object must be a
        // KMutableProperty1.
        return ((kotlin.reflect.KMutableProperty1) getReflected()).getSetter();
    }
}
