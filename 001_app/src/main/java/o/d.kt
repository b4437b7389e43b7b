package o

/**
 * Version made of three components, each in the range 0..255.
 */
class d(
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Int
) : Comparable<d> {
    /**
     * Components packed into one int, used for comparing and hashing.
     */
    @JvmField
    val a: Int

    init {
        // Each component must fit in 8 bits so the packed fields never overlap.
        require(!(b !in 0..255 || c !in 0..255 || d !in 0..255)) {
            "Version components are out of range: $b.$c.$d"
        }
        // Packs b*65536 + c*256 + d, e.g. 1.3.72 gives 66376.
        a = b shl 16 or (c shl 8) or d
    }

    override operator fun compareTo(other: d): Int {
        // Packed values fit in 24 bits, so this subtraction cannot overflow.
        return a - other.a
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is d) return false
        return a == other.a
    }

    override fun hashCode(): Int {
        return a
    }

    override fun toString(): String {
        return "$b.$c.$d"
    }

    companion object {
        @JvmField
        val e: d = d(1, 3, 72)
    }
}
