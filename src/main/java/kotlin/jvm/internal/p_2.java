package kotlin.jvm.internal;

public final class p_2 extends o_2 {
    public p_2(ex.d_2 kClass, String name, String signature) {
        // kClass must also be a c_2, whose d() gives the owner class; since it is declared ex.d_2,
        // a non-null argument always gives flags 0.
        super(b_2.NO_RECEIVER, ((c_2) kClass).d(), name, signature, !(kClass instanceof ex.d_2) ? 1 : 0);
    }

    @Override
    public final Object get(Object receiver) {
        // Reads through the reflected getter, passing the receiver on.
        return getGetter().call(receiver);
    }

    public p_2(Class ownerClass, String name, String signature, int flags) {
        super(b_2.NO_RECEIVER, ownerClass, name, signature, flags);
    }
}
