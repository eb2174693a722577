package kotlin.jvm.internal;

public class v_2 extends u_2 {
    public v_2(kotlin.reflect.KDeclarationContainer kProperty1Ref, String propertyName, String signature) {
        // The argument must also be a ClassBasedDeclarationContainer, whose getJClass() supplies the owner class; an kotlin.reflect.KClass argument
        // gives flags 0.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) kProperty1Ref).getJClass(), propertyName, signature, !(kProperty1Ref instanceof kotlin.reflect.KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }

    public v_2(Class owner, String propertyName, String signature) {
        // Flags are always 0 for this form.
        super(CallableReference.NO_RECEIVER, owner, propertyName, signature, 0);
    }
}
