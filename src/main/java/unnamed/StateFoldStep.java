package unnamed;

import g.b.f_2;
import g.d.a.c_2;
import g.d.b.h_2;
import g.d.b.i_2;
import h.a.aa;
import h.a.b.y;
import h.a.n;

/**
 * Fold step over context elements: {@link #RESTORE_STEP} restores saved thread context values,
 * {@link #UPDATE_STEP} updates the thread context and saves the old values.
 */
public final class StateFoldStep extends i_2 implements c_2 {
    public static final StateFoldStep RESTORE_STEP = new StateFoldStep(0);
    public static final StateFoldStep UPDATE_STEP = new StateFoldStep(1);
    public final int kind;

    @Override
    public final Object a(Object stateArg, Object elementArg) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            y state = (y) stateArg;
            f_2.a_2 element = (f_2.a_2) elementArg;
            // A null state or element ends in an exception before the fold does any work.
            if (state == null) {
                h_2.a("state");
                throw null;
            }
            if (element == null) {
                h_2.a("element");
                throw null;
            }
            // Elements that are not aa are skipped and leave the index unchanged.
            if (element instanceof aa) {
                // update the thread context and save the old value
                f_2 context = state.a();
                Object oldValue = ((n) element).a(context);
                // Each matching element writes the next slot and advances the index. The array
                // needs one slot per such element, or ArrayIndexOutOfBoundsException follows.
                state.a[state.b++] = oldValue;
            }
            return state;
        }
        y state = (y) stateArg;
        f_2.a_2 element = (f_2.a_2) elementArg;
        if (state == null) {
            h_2.a("state");
            throw null;
        }
        if (element == null) {
            h_2.a("element");
            throw null;
        }
        if (element instanceof aa) {
            // restore the value saved for this element
            f_2 context = state.a();
            // Values are read back in the order they were stored. Restore must fold the same
            // elements in the same order as update, from the same starting index.
            Object oldValue = state.a[state.b++];
            ((n) element).a(context, oldValue);
        }
        return state;
    }

    public StateFoldStep(int kind) {
        super(2);
        this.kind = kind;
    }
}
