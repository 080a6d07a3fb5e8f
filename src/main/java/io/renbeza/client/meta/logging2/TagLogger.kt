package io.renbeza.client.meta.logging2

import io.renbeza.client.meta.logging.TagRegistry
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * Tag configuration of a logger as it is set up within a module.
 *
 * Instances do not change after construction, however they use a shared concurrent object pool
 * for their [LogEntry] allocations.
 */
internal class TagLogger(
    private val mapper: TagRegistry? = null,
    private val separator: String,
    private val enrichTags: Boolean,
    private val timeProvider: () -> Pair<Long, Long>,
    baseTag: String,
    tag: String,
    tagPoolSize: Int? = null,
) {

    /** The full combination of tags as configured. */
    internal val fullTag: String

    private val rootTag: String

    init {
        fullTag = buildTag(mapper, separator, baseTag, tag)
        // Part before the first separator, e.g. "renbeza-pay-ui" with "-" gives "renbeza"; a tag
        // without the separator is its own root.
        rootTag = fullTag.split(separator, limit = 2)[0]
        // poolSize belongs to the companion, so setting it here changes the pool limit for every
        // logger.
        if (tagPoolSize != null) poolSize = tagPoolSize
    }

    /** Whether the given [tag] is already included at the end of the full tag. */
    internal fun hasTag(tag: String)
        = endsWithTag(fullTag, tag)

    /** Constructs a new [LogEntry] with the enriched or root tag depending on whether tags are enriched. */
    internal fun newRecord(
        tag: String,
        level: Int,
        process: String? = null,
        thread: String? = null,
        module: String? = null,
        version: String? = null
    ): LogEntry {
        val (utc, time) = timeProvider()
        // sequence is shared by all loggers, so record numbers are unique and increasing across
        // the process until the int wraps.
        return obtain().assign(
            module,
            version,
            sequence.incrementAndGet(),
            utc,
            time,
            level,
            rootTag,
            tag = if (enrichTags) buildTag(mapper, separator, fullTag, tag) else rootTag,
            process = process ?: pid,
            thread = thread ?: Thread.currentThread().name,
            remote = process != null || thread != null
        )
    }

    /** Creates a new tag logger when enriching tags and [tag] is not already included in the [fullTag], otherwise returns this instance. */
    internal fun withTag(tag: String): TagLogger {
        // Without enrichment records always carry rootTag, so a child logger would produce
        // identical records.
        return if (!enrichTags) this
        else if (!hasTag(tag)) TagLogger(mapper, separator, enrichTags, timeProvider, fullTag, tag)
        else this
    }

    override fun toString() = fullTag

    /**
     * Shared state and object pool to reuse [LogEntry] objects. The [poolSize] is the max number
     * of objects that is allowed to be idle in the pool, checked periodically on release.
     */
    companion object TagPool {

        /** Obtains a [LogEntry] from the pool, or a new one when none can be reused. */
        internal fun obtain(): LogEntry {
            // A pooled entry is polled off the queue first; if tryAcquire yields null, a fresh
            // entry is made instead.
            return recordPool.poll()?.tryAcquire() ?: LogEntry()
        }

        /** Returns the given [LogEntry] to the pool, unless a periodic check finds the pool full. */
        internal fun release(tag: LogEntry) {
            // Read once so the check and the divisor agree even if poolSize changes meanwhile.
            val k = poolSize
            val n = tag.reset()
            // The pool is only counted when the reset value is a multiple of k/2, e.g. every 50th
            // with k=100, so between checks it can exceed k.
            if (n % (k / 2) == 0) {
                val s = countPooled(k) // linear, bounded by the pool size
                // Entry is not offered and is left to the garbage collector.
                if (s >= k) return
            }
            recordPool.offer(tag)
        }

        private fun countPooled(max: Int): Int {
            var s = 0
            for (r in recordPool) {
                // Stops at max so the walk over the queue never exceeds the pool size.
                if (++s >= max) break
            }
            return s
        }

        /** Checks whether the given [baseTag] ends with [tag] as a whole tag part. */
        internal fun endsWithTag(baseTag: String, tag: String?)
            = !tag.isNullOrBlank() && (baseTag == tag || baseTag.endsWith(tag) && !baseTag[baseTag.length - tag.length - 1].isLetterOrDigit())

        /** Combines [baseTag] and [tag], optionally mapped by [tagMapper], using [separator] unless the tag is already included. */
        internal fun buildTag(tagMapper: TagRegistry? = null, separator: String = "-", baseTag: String? = null, tag: String?): String {
            // A null base falls back to "renbeza" as the root.
            val combinedTag = baseTag ?: "renbeza"
            val childTag = tagMapper?.buildTag(combinedTag, tag, separator) ?: tag
            return when {
                childTag.isNullOrBlank() -> combinedTag
                endsWithTag(combinedTag, childTag) -> combinedTag
                // A child already prefixed by the base is taken as a complete tag.
                childTag.startsWith(combinedTag) -> childTag
                else -> {
                    // At most one separator joins the parts: "renbeza"+"ui", "renbeza-"+"ui",
                    // "renbeza"+".ui" and "renbeza-"+".ui" all give "renbeza-ui" with "-".
                    val l = combinedTag.last().isLetterOrDigit()
                    val c = childTag.first().isLetterOrDigit()
                    when (l) {
                        true -> when (c) {
                            true -> combinedTag + separator + childTag
                            else -> combinedTag + separator + childTag.drop(1)
                        }
                        else -> when (c) {
                            true -> combinedTag + childTag
                            else -> combinedTag + childTag.drop(1)
                        }
                    }
                }
            }
        }

        /**
         * Read once when the companion is initialised and reused for every record without a given
         * process.
         */
        val pid = android.os.Process.myPid().toString()
        private val sequence = AtomicInteger()
        private var poolSize = 100
        private val recordPool = ConcurrentLinkedQueue<LogEntry>()
    }

}
