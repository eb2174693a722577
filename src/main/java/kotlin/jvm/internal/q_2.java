package kotlin.jvm.internal;

/**
 * Adds no state of its own; each constructor only forwards to the matching PropertyReference one.
 */
public abstract class q_2 extends PropertyReference implements kotlin.reflect.KMutableProperty {
    public q_2() {
    }

    public q_2(Object receiver) {
        super(receiver);
    }

    public q_2(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
