/*
 * A read-only property reference that takes no argument, reflected through Reflection.property0;
 * invoke() calls get(), which this abstract class leaves to subclasses.
 */
package kotlin.jvm.internal;

public abstract class s_2 extends PropertyReference implements kotlin.reflect.KProperty0 {
    public s_2(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        return Reflection.property0(this);
    }

    @Override
    public final kotlin.reflect.KProperty0.Getter getGetter() {
        // getReflected() must yield an kotlin.reflect.KProperty0, or this cast throws ClassCastException.
        return ((kotlin.reflect.KProperty0) getReflected()).getGetter();
    }

    @Override
    public final Object invoke() {
        // Calling the reference as a function is the same as reading the property.
        return get();
    }
}
