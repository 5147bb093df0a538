/*
 * Wraps a throwable in a new one built reflectively from a stored Constructor. The mode picks the
 * constructor shape: (message, cause), (cause), or no arguments followed by initCause. Any
 * exception from construction is swallowed and null is returned, so callers must handle null.
 */
package unnamed

import java.lang.reflect.Constructor

// Builds a new throwable through the given constructor around the passed one; returns null when construction fails.
class ReflectiveThrowableFactory(val mode: Int, val constructor: Any?) : (Throwable) -> Throwable? {
    override operator fun invoke(throwable: Throwable): Throwable? {
        var newInstance: Throwable? = null
        if (mode == 0) {
            try {
                // Mode 0 copies the original message and passes the original as the cause.
                newInstance = (constructor as Constructor<*>).newInstance(throwable.message, throwable) as Throwable
            } catch (t: Throwable) {
            }

            return newInstance
        } else if (mode == 1) {
            try {
                newInstance = (constructor as Constructor<*>).newInstance(throwable) as Throwable
            } catch (t: Throwable) {
            }

            return newInstance
        } else if (mode == 2) {
            try {
                newInstance = (constructor as Constructor<*>).newInstance() as Throwable
            } catch (t: Throwable) {
            }

            // A no-argument constructor sets no cause, so the cause is attached afterwards; the
            // null check skips this when construction failed.
            if (newInstance != null) {
                (newInstance as java.lang.Throwable).initCause(throwable)
            }

            return newInstance
        } else {
            // Modes outside 0 to 2 throw instead of returning null.
            throw NullPointerException()
        }
    }
}
