package ly.img.android.lannovo.backend.operator.calls;

/**
 * The text design panel's save step after a layer touch ends as its init call schedules it: the
 * same step as SwitchedRoxCall of the same kind, under the type the init calls name.
 */
public final class RoxOperatorCall extends SwitchedRoxCall {
    public RoxOperatorCall(int kind) {
        super(kind);
    }
}
