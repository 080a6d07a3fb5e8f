/*
 * Holds optional log, callback and duration limit settings and compares them by value: equals
 * checks every property, hashCode hashes all but callbackIds, and toString renders a compact
 * summary.
 */
package io.renbeza.client.meta

import java.util.Objects

open class StatsOptions @JvmOverloads constructor(

    /** Log level */
    open val logLevel: Int? = null,

    /** Callback identifiers */
    open val callbackIds: Set<Int>? = null,

    /** Requests limit */
    open val requestsLimit: Int = 3,

    /** Wait duration limit */
    open val waitLimit: Long? = null,

    /** Execute duration limit */
    open val execLimit: Long? = null,

    /** Response duration limit */
    open val respLimit: Long? = null,

    /** Total duration limit */
    open val durationTotalLimit: Long? = null,

    ) {

    /**
     * Final, so subclasses that override the open properties still compare on all seven values; a
     * null argument fails the type check and returns false.
     */
    final override fun equals(other: Any?): Boolean {
        if (other !is StatsOptions) return false
        if (this === other) return true
        return this.logLevel == other.logLevel
                && this.callbackIds == other.callbackIds
                && this.requestsLimit == other.requestsLimit
                && this.waitLimit == other.waitLimit
                && this.execLimit == other.execLimit
                && this.respLimit == other.respLimit
                && this.durationTotalLimit == other.durationTotalLimit
    }

    /**
     * Leaving out callbackIds still keeps equal objects hashing equally, because equals also
     * compares the six hashed fields.
     */
    final override fun hashCode(): Int {
        return Objects.hash(
            this.logLevel,
            this.requestsLimit,
            this.waitLimit,
            this.execLimit,
            this.respLimit,
            this.durationTotalLimit,
        )
    }

    override fun toString(): String {
        // A null or Int.MIN_VALUE level prints as 5, so all defaults give StatsOptions[5; 3;
        // null/null/null; $null], where the escaped dollar is literal.
        val level = if (logLevel == null || logLevel == Int.MIN_VALUE) 5 else logLevel
        return "StatsOptions[$level; $requestsLimit; $waitLimit/$execLimit/$respLimit; \$$durationTotalLimit]"
    }
}
