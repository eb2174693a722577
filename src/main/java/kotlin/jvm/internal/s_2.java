package kotlin.jvm.internal;

public abstract class s_2 extends w_2 implements ex.m_2 {
    public s_2(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    public final ex.c_2 computeReflected() {
        return b0_2.a.g(this);
    }

    @Override
    public final ex.m_2.a_2 getGetter() {
        // getReflected() must yield an ex.m_2, or this cast throws ClassCastException.
        return ((ex.m_2) getReflected()).getGetter();
    }

    @Override
    public final Object invoke() {
        // Invoking with no arguments gives the same result as get().
        return get();
    }
}
