/*
 * A read-only property reference that takes one receiver, reflected through Reflection.property1;
 * subclasses supply get(receiver).
 */
package kotlin.jvm.internal;

public abstract class u_2 extends PropertyReference implements kotlin.reflect.KProperty1 {
    public u_2(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        return Reflection.property1(this);
    }

    @Override
    public final kotlin.reflect.KProperty1.Getter getGetter() {
        // getReflected() must yield an kotlin.reflect.KProperty1, or this cast throws ClassCastException.
        return ((kotlin.reflect.KProperty1) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object receiver) {
        // Invoking the reference on a receiver is the same as reading the property from that
        // receiver through get.
        return get(receiver);
    }
}
