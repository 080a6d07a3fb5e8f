/*
 * Builds AppVersion values from numbers or delimited strings, and reformats a version string by
 * parsing it and delegating to toDisplayString.
 */
package io.renbeza.client.meta.process

const val DOT = "."
const val DASH = "-"

fun createNumericPatch(major: Int, minor: Int, patch: Int, patchSuffix: String? = null, build: Int = 0) =
    createWithPatch(major, minor, patch.toString(), patchSuffix, build)

fun createWithPatch(major: Int, minor: Int, patch: String = "", patchSuffix: String? = null, build: Int = 0): AppVersion {
    // A null or blank suffix adds nothing; patch "3" with suffix "rc1" becomes "3-rc1".
    return AppVersion(
        major,
        minor,
        patch + if (patchSuffix.isNullOrBlank()) "" else "$DASH$patchSuffix",
        build
    )
}

fun parseVersion(version: String, delimiter: String = DOT): AppVersion? {

    val (ma, mi, pa, bu) = version.splitPadded(4, delimiter)
    val major = parseDecimalOrHex(ma)
    val minor = parseDecimalOrHex(mi)

    // An unparsable major or minor makes parseVersion return null; a null patch part becomes "0"
    // and build defaults to zero.
    return AppVersion(
        // major
        major ?: return null,
        // minor
        minor ?: return null,
        // patch
        pa ?: "0",
        // build
        parseIntOrZero(bu)
    )

}

/**
 * Unlike parseDecimalOrHex, this never returns null: null or unparsable input gives 0.
 */
fun parseIntOrZero(value: String?) =
    parseDecimalOrHex(value) ?: 0

/** Parses [value] in the given [radix], falling back to the part before the first dash. */
fun parseIntOrNull(value: String?, radix: Int): Int? =
    if (value == null) {
        null
    } else {
        try {
            value.toInt(radix)
        } catch (e: Exception) {
            // Retries only the text before the first dash, so "7-beta" yields 7.
            try {
                value.split("-")[0].toInt(radix)
            } catch (e: Exception) {
                null
            }
        }
    }

/**
 * Decimal wins when both fit, so "10" is ten; "ff" fails decimal and yields 255.
 */
fun parseDecimalOrHex(value: String?) =
    parseIntOrNull(value, 10) ?: parseIntOrNull(value, 16)

fun String.formatVersion(
    name: String,
    majorDigits: Int? = null,
    minorDigits: Int? = null,
    patchDigits: Int? = null,
    buildTime: Long? = null,
    includeBuildTime: Boolean = buildTime != null,
    buildGitSha: String? = null,
    includeBuildGitSha: Boolean = buildGitSha != null
) = parseVersion(this)?.toDisplayString(
    name,
    majorDigits,
    minorDigits,
    patchDigits,
    buildTime,
    includeBuildTime,
    buildGitSha,
    includeBuildGitSha
)
