package kotlin.jvm.internal;

public abstract class o_2 extends q_2 implements ex.j_2 {
    public o_2(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    public final ex.c_2 computeReflected() {
        return b0_2.b(this);
    }

    @Override
    public final ex.n_2.a_2 getGetter() {
        // getReflected() must yield an ex.j_2, or this cast throws ClassCastException.
        return ((ex.j_2) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object receiver) {
        // Casts this to p_2, so invoke works only on p_2 instances; any other subclass throws
        // ClassCastException.
        return ((p_2) this).get(receiver);
    }

    @Override
    public final ex.j_2.a_2 getSetter() {
        return ((ex.j_2) getReflected()).getSetter();
    }
}
