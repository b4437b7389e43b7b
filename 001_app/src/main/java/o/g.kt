package o

import java.io.Serializable

/**
 * A pair of two values; two pairs are equal if both values are equal.
 */
class g<out A, out B>(
    @JvmField val a: A,
    @JvmField val b: B
) : Serializable {

    override fun toString(): String = "($a, $b)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is g<*, *>) {
            return false
        }
        // Values are compared with equals, so two null values match.
        if (a != other.a) return false
        if (b != other.b) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, and 31*h(a)+h(b) makes order matter.
        var result = a?.hashCode() ?: 0
        result = 31 * result + (b?.hashCode() ?: 0)
        return result
    }
}
