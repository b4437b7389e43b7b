/*
 * Thread-safe lazy value. The first read runs the initializer under a lock and caches the result
 * in a volatile field, and later reads return that result without locking.
 */
package o

import java.io.Serializable

class i_2<T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    @JvmField var a: (() -> T)? = initializer
    @JvmField @Volatile var b: Any? = k_2
    @JvmField val c: Any = lock ?: this

    override val value: T
        get() {
            val _v1 = b
            if (_v1 !== k_2) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // Checks again under the lock, because another thread may have stored the value
            // between the first check and acquiring c.
            return synchronized(c) {
                val _v2 = b
                if (_v2 !== k_2) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = a!!()
                    b = typedValue
                    a = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = b !== k_2

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializes as an already initialized Lazy, which forces the value first.
     */
    private fun writeReplace(): Any = lazyOf(value)
}

/** Marks a value not computed yet. */
private object k_2

