/*
 * Converts MigrationTrialInfo to and from a JSON object with two required fields, timestamp and
 * requiredDaysBeforeNextTrial. Keys are matched against a fixed options list, and each value is
 * handed to a Moshi adapter for the primitive long or int type. Reading fails when either field is
 * null or absent, and writing rejects a null value.
 */
package com.fenvevo.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class MigrationTrialInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MigrationTrialInfo>() {
    /**
     * The order of these names fixes the indexes that selectName returns: 0 for timestamp and 1
     * for requiredDaysBeforeNextTrial.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp", "requiredDaysBeforeNextTrial"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet<Annotation>(), "timestamp"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet<Annotation>(), "requiredDaysBeforeNextTrial"
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MigrationTrialInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): MigrationTrialInfo {
        // These stay null until their key is read, which is how absent keys are detected later; if
        // a key repeats, the last value wins.
        var timestamp: Long? = null
        var requiredDaysBeforeNextTrial: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> timestamp = this.longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                1 -> requiredDaysBeforeNextTrial = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "requiredDaysBeforeNextTrial", "requiredDaysBeforeNextTrial", reader
                    )
                -1 -> {
                    // Any other key is skipped together with its value, so an extra field such as
                    // "x":1 is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys are checked only after the object closes, so input holding only
        // "timestamp":5 fails here on requiredDaysBeforeNextTrial.
        val localTimestamp = timestamp
            ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        val localRequiredDaysBeforeNextTrial = requiredDaysBeforeNextTrial
            ?: throw Util.missingProperty(
                "requiredDaysBeforeNextTrial", "requiredDaysBeforeNextTrial", reader
            )

        return MigrationTrialInfo(
            localTimestamp, localRequiredDaysBeforeNextTrial
        )
    }

    override fun toJson(writer: JsonWriter, value_: MigrationTrialInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are always written, in the same order that the options list uses.
        writer.beginObject()
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value_.timestamp)
        writer.name("requiredDaysBeforeNextTrial")
        this.intAdapter.toJson(writer, value_.requiredDaysBeforeNextTrial)
        writer.endObject()
    }
}
