package kotlin.jvm.internal;

public final class p_2 extends o_2 {
    public p_2(kotlin.reflect.KClass kClass, String name, String signature) {
        // kClass must also be a ClassBasedDeclarationContainer, whose getJClass() gives the owner class; since it is declared kotlin.reflect.KClass,
        // a non-null argument always gives flags 0.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) kClass).getJClass(), name, signature, !(kClass instanceof kotlin.reflect.KClass) ? 1 : 0);
    }

    @Override
    public final Object get(Object receiver) {
        // Reads through the reflected getter, passing the receiver on.
        return getGetter().call(receiver);
    }

    public p_2(Class ownerClass, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, ownerClass, name, signature, flags);
    }
}
