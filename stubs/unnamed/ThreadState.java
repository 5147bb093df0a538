// Stand-in for the coroutines library's internal thread-state holder that StateFoldStep folds
// over: the context, the saved values and the next slot.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ThreadState {
    private final CoroutineContext context;
    public final Object[] values;
    public int index;

    public ThreadState(CoroutineContext context, int n) {
        this.context = context;
        this.values = new Object[n];
    }

    public CoroutineContext getContext() {
        return context;
    }
}
