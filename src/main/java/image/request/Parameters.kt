package image.request

/** A map of arbitrary per-request values. */
class Parameters private constructor(
    private val map: Map<String, Entry>,
) : Iterable<Pair<String, Parameters.Entry>> {

    constructor() : this(emptyMap())

    /** Returns each key mapped to its cache key, skipping entries that have none. */
    fun toMap(): Map<String, String> {
        // Entries with a null cacheKey are dropped, so the result can be smaller than the
        // parameter set.
        return if (isEmpty()) emptyMap() else map.mapNotNull { entry -> entry.value.cacheKey?.let { entry.key to it } }.toMap()
    }

    /** Returns a new [Builder] initialized with the values from this [Parameters] instance. */
    fun toBuilder() = Builder(this)

    /**
     * Entry is a data class, so two instances are equal when every key has the same value and
     * cacheKey.
     */
    override fun equals(other: Any?) = this === other || (other is Parameters && map == other.map)

    override fun hashCode() = map.hashCode()

    fun isEmpty() = map.isEmpty()

    override fun iterator() = map.map { it.key to it.value }.iterator()

    override fun toString() = "Parameters(map=$map)"

    companion object {
        @JvmField
        val EMPTY = Parameters()
    }

    /** Stores the value/cacheKey pair for a given parameter key. */
    data class Entry(
        val value: Any?,
        /**
         * The value used to derive a parameter key stored in a cache key.
         * A value of null means that the parameter will not be stored in a cache key.
         */
        val cacheKey: String?,
    )

    /** Builds a [Parameters] from a mutable copy of another one's entries. */
    class Builder {

        private val entries: MutableMap<String, Entry>

        constructor(parameters: Parameters) {
            // Copies the entries so changes made through the builder never reach the source
            // Parameters.
            this.entries = parameters.map.toMutableMap()
        }

        fun build(): Parameters {
            // Copies again so later builder changes do not alter a Parameters already built.
            return Parameters(entries.toMap())
        }
    }
}
