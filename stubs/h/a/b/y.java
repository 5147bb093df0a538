// Stand-in for the coroutines library's internal thread-state holder (name kept) that
// StateFoldStep folds over: the context, the saved values and the next slot.
package h.a.b;

import kotlin.coroutines.CoroutineContext;

public final class y {
    private final CoroutineContext context;
    public final Object[] a;
    public int b;

    public y(CoroutineContext context, int n) {
        this.context = context;
        this.a = new Object[n];
    }

    public CoroutineContext a() {
        return context;
    }
}
