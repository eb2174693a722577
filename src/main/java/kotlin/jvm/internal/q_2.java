package kotlin.jvm.internal;

/**
 * Adds no state of its own; each constructor only forwards to the matching w_2 one.
 */
public abstract class q_2 extends w_2 implements ex.h_2 {
    public q_2() {
    }

    public q_2(Object receiver) {
        super(receiver);
    }

    public q_2(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
