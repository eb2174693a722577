package kotlin.jvm.internal;

public class v_2 extends u_2 {
    public v_2(ex.f kProperty1Ref, String propertyName, String signature) {
        // The argument must also be a c_2, whose d() supplies the owner class; an ex.d_2 argument
        // gives flags 0.
        super(b_2.NO_RECEIVER, ((c_2) kProperty1Ref).d(), propertyName, signature, !(kProperty1Ref instanceof ex.d_2) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }

    public v_2(Class owner, String propertyName, String signature) {
        // Flags are always 0 for this form.
        super(b_2.NO_RECEIVER, owner, propertyName, signature, 0);
    }
}
