/*
 * Serializable holder type with an empty companion and a nested failure wrapper b, whose equality
 * and hash defer to the wrapped throwable.
 */
package o

import java.io.Serializable

class h<out T> : Serializable {

    companion object a

    /**
     * Holds the exception of a failed computation.
     */
    class b(@JvmField val a_4: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is b && a_4 == other.a_4
        override fun hashCode(): Int = a_4.hashCode()
        override fun toString(): String = "Failure($a_4)"
    }
}
