/*
 * Reads and writes ApiError JSON with Moshi, matching field names by index through a prebuilt
 * options table. The required code field uses one string adapter, and the nullable fields share
 * another. Reading fails if code is null or absent, and unknown keys are skipped. Writing emits
 * all three names and passes a null message or details to the nullable adapter.
 */
package com.fenvevo.base.common.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiError>() {
    /**
     * The indices 0, 1 and 2 of these names are the branch numbers in fromJson, so their order
     * must stay in step with it.
     */
    private val options = JsonReader.Options.of("code", "message", "details")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ApiError {
        var code: String? = null
        var message: String? = null
        var details: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for code throws here at once, while a missing code throws
                // only after the whole object is read.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader,
                )
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> details = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before code is checked, so the missing-property error
        // comes after the full object.
        reader.endObject()
        return ApiError(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            details = details,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("ApiError").append(')')
        }
    }
}
