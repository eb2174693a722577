package kotlin.jvm.internal;

public abstract class u_2 extends w_2 implements ex.n_2 {
    public u_2(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    public final ex.c_2 computeReflected() {
        return b0_2.c(this);
    }

    @Override
    public final ex.n_2.a_2 getGetter() {
        // getReflected() must yield an ex.n_2, or this cast throws ClassCastException.
        return ((ex.n_2) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object receiver) {
        // Invoking with one receiver gives the same result as get(receiver).
        return get(receiver);
    }
}
