/*
 * Records one callback's timing. At construction it stamps the recorded time, derives the elapsed
 * time from `created` and snapshots the current thread. `warn` folds several fault flags into one.
 * `toOutput` picks a format from the delegated output type and reuses lazily cached text and JSON
 * where it can. The companion formatters all fill their output through `addStatFields`, each with
 * a different builder (bundle, CSV or JSON).
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.delegate
import android.os.PersistableBundle
import io.renbeza.client.LocalisedOutputType
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.meta.CallbackStat
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.ServerClock
import io.renbeza.client.meta.process.describe
import java.util.Date
import kotlin.math.sign

class CallbackRecord(
        override val id: Int,
        override val created: Long,
        override val name: String,
        override val resumed: Boolean?,

        threadUnexpected: Boolean,
        disposed: Boolean,

        override val throwable: Throwable? = null,
) : CallbackStat, OutputConverter, Named {

    /**
     * ThreadInfo reads Thread.currentThread(), so the record has to be built on the thread that
     * ran the callback for this snapshot to mean anything.
     */
    override val thread: CallbackStat.Thread = ThreadInfo(threadUnexpected)
    override val recorded = System.currentTimeMillis()
    /**
     * Elapsed milliseconds: for example, created 1000 and recorded 1250 give 250.
     */
    override val time = recorded - created
    /**
     * Holds either true or null, never false, so a callback that was not disposed reports no value
     * at all.
     */
    override val disposed = true.takeIf { disposed }
    var forcedWarn = false

    /**
     * True if there is a throwable, forcedWarn is set, the thread was unexpected, the callback was
     * disposed, or it ran on the main thread.
     */
    override val warn get() = throwable != null || forcedWarn || thread.unexpected || disposed == true || thread.main

    /**
     * Orders by creation time only; the sign keeps the Long difference in the range -1, 0 or 1.
     */
    override fun compareTo(other: CallbackStat) = (created - other.created).sign

    /**
     * Equality ignores name, resumed and throwable, and hashCode uses only id, which stays
     * consistent because equal records share an id.
     */
    override fun equals(other: Any?): Boolean {
        return other is CallbackRecord && (other === this ||
                id == other.id &&
                thread == other.thread &&
                created == other.created &&
                recorded == other.recorded &&
                time == other.time)
    }

    override fun hashCode() = id

    /**
     * With PUBLICATION the value may be computed more than once under contention, but only one
     * result is kept. Because describeDetailed reads forcedWarn and warn, changing forcedWarn
     * after the first access does not update the cached text.
     */
    val text: String by lazy(LazyThreadSafetyMode.PUBLICATION) { describeDetailed(this) }
    val json: String by lazy(LazyThreadSafetyMode.PUBLICATION) { toJson(this, OutputTypes.JSON, false) }
    override fun immutable() = true

    override fun toString() = text

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T {
        // Localised JSON types skip the cached json, which was built with plain OutputTypes.JSON.
        return when (type.delegate()) {
        //@formatter:off
            OutputTypes.STRING-> if (alternate) describe(this) else text
            OutputTypes.SHORT_STRING-> describe(this)
            OutputTypes.JSON-> if (alternate) toJson(this, type as OutputType<String>, alternate)
                   else if (type is LocalisedOutputType) toJson(this, type as OutputType<String>, alternate) else json
            OutputTypes.CSV -> formatText(this, type as OutputType<String>, alternate, index)
            OutputTypes.BUNDLE -> toBundle(this, type as OutputType<PersistableBundle>, alternate)
            else -> type.buildOutput(this, alternate, index, logLevel, tag)
        //@formatter:on
        } as T
    }

    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?) =
            addStatFields(builder, this, alternate, index)

    class ThreadInfo(override val unexpected: Boolean) : CallbackStat.Thread {
        override val id = java.lang.Thread.currentThread().id
        override val name = java.lang.Thread.currentThread().name
        override val main = id == MainScheduler.mainThreadId
        override fun equals(other: Any?): Boolean =
                other is ThreadInfo && (other === this || other.id == id && other.name == name && other.unexpected == unexpected)
        override fun hashCode(): Int = id.hashCode()
        // Appends '!' for an unexpected or main thread, for example "1=main!".
        override fun toString(): String = "$id=$name" + ('!'.takeIf { unexpected || main } ?: "")
    }

    companion object RecordFormatter {

        fun <T> addStatFields(builder: OutputBuilder<T>, source: CallbackRecord, alternate: Boolean, index: Int? = null): OutputBuilder<T> {
            return builder
                .put("name", source.name)
                .put("callbackId", source.id)
                .putIf("callbackIdName", CallbackIdRules.formatId(source.id)) { it != source.id.toString() }
                .put("resumed", source.resumed, true)
                .put("created", Date(source.created), alternate = alternate)
                .put("recorded", Date(source.recorded), alternate = alternate)
                .put("disposed", source.disposed, false)
                .put("time", source.time)
                .put("thread", source.thread)
                .put("throwable", source.throwable, false, alternate)
                .put("warn", source.warn)
        }

        fun describe(stat: CallbackRecord): String {
            return stat.run {
                // Produces, for example, "load!:7=[1000-1250]=250ms" for a warned record.
                val desc = if (warn) "$name!" else "$name"
                "$desc:$id".let { "$it=[$created-${recorded}]=${time}ms" }
            }
        }

        fun describeDetailed(stat: CallbackRecord): String {
            return stat.run {
                val desc = if (warn) "$name!" else "$name"
                val id = CallbackIdRules.formatId(this.id, true)
                // The time gets a '!' suffix only when forcedWarn is set, which sets it apart from
                // the other warn causes.
                describe(desc, id, if (forcedWarn) "$time!" else time, ServerClock.formatMillis(created), ServerClock.formatMillis(recorded), thread, throwable, alert = warn)
            }
        }

        fun toBundle(value: CallbackRecord, type: OutputType<PersistableBundle>, alternate: Boolean): PersistableBundle =
                addStatFields(BundleOutput(type), value, alternate, null).build()

        fun formatText(value: CallbackRecord, type: OutputType<String>, alternate: Boolean, index: Int?): String =
                addStatFields(CsvWriter(type, index), value, alternate, index).build()

        fun toJson(value: CallbackRecord, type: OutputType<String>, alternate: Boolean): String =
                addStatFields(JsonWriter(type), value, alternate, null).build()

    }

}
