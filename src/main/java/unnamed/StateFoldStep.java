package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Fold step over context elements: {@link #RESTORE_STEP} restores saved thread context values,
 * {@link #UPDATE_STEP} updates the thread context and saves the old values.
 */
public final class StateFoldStep extends Lambda implements Function2 {
    public static final StateFoldStep RESTORE_STEP = new StateFoldStep(0);
    public static final StateFoldStep UPDATE_STEP = new StateFoldStep(1);
    public final int kind;

    @Override
    public final Object invoke(Object stateArg, Object elementArg) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ThreadState state = (ThreadState) stateArg;
            CoroutineContext.Element element = (CoroutineContext.Element) elementArg;
            // A null state or element ends in an exception before the fold does any work.
            if (state == null) {
                Intrinsics.checkNotNullParameter(state, "state");
                throw null;
            }
            if (element == null) {
                Intrinsics.checkNotNullParameter(element, "element");
                throw null;
            }
            // Elements that are not ThreadContextElement are skipped and leave the index unchanged.
            if (element instanceof ThreadContextElement) {
                // update the thread context and save the old value
                CoroutineContext context = state.getContext();
                Object oldValue = ((ThreadContextElement) element).updateThreadContext(context);
                // Each matching element writes the next slot and advances the index. The array
                // needs one slot per such element, or ArrayIndexOutOfBoundsException follows.
                state.values[state.index++] = oldValue;
            }
            return state;
        }
        ThreadState state = (ThreadState) stateArg;
        CoroutineContext.Element element = (CoroutineContext.Element) elementArg;
        if (state == null) {
            Intrinsics.checkNotNullParameter(state, "state");
            throw null;
        }
        if (element == null) {
            Intrinsics.checkNotNullParameter(element, "element");
            throw null;
        }
        if (element instanceof ThreadContextElement) {
            // restore the value saved for this element
            CoroutineContext context = state.getContext();
            // Values are read back in the order they were stored. Restore must fold the same
            // elements in the same order as update, from the same starting index.
            Object oldValue = state.values[state.index++];
            ((ThreadContextElement) element).restoreThreadContext(context, oldValue);
        }
        return state;
    }

    public StateFoldStep(int kind) {
        super(2);
        this.kind = kind;
    }
}
