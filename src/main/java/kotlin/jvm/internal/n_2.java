/*
 * Forwards receiver, owner, name and signature to MutablePropertyReference0Impl with flags fixed
 * at 0.
 */
package kotlin.jvm.internal;

public class n_2 extends MutablePropertyReference0Impl {
    public n_2(Object receiver, Class ownerClass, String name, String signature) {
        super(receiver, ownerClass, name, signature, 0);
    }
}
