/*
 * Models an app version made of major and minor numbers, a free-form patch string and a build
 * number, which can be ordered, formatted and passed through a Parcel. Ordering uses the numeric
 * patch value. Equality and hashing use the patch text. The build number is used by neither and is
 * only carried through the parcel. toDisplayString extends the output of formatNumbers with an
 * optional name prefix and a parenthesised build-time and commit-hash suffix.
 */
package io.renbeza.client.meta.process

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.sign

class AppVersion(

    val major: Int,
    val minor: Int,
    val patch: String,
    val build: Int,

    ) : Comparable<AppVersion>, Parcelable {

    /**
     * Both lazy values are computed on first access without synchronization.
     */
    val patchNumber: Int by lazy(NONE) { parseIntOrZero(patch) }
    /**
     * A blank patch drops the third part, so major 1, minor 2 and patch "" give "1.2".
     */
    val versionName: String by lazy(NONE) { if (patch.isNotBlank()) "$major.$minor.$patch" else "$major.$minor" }

    /**
     * Each sign is -1, 0 or 1, and the first nonzero one decides, so 2.0.9 sorts before 2.1.0.
     */
    fun compareVersions(other: AppVersion): Int = (major - other.major).sign.takeIf { it != 0 }
        ?: (minor - other.minor).sign.takeIf { it != 0 }
        ?: (patchNumber - other.patchNumber).sign

    override fun compareTo(other: AppVersion) = compareVersions(other)

    fun formatNumbers(
        majorDigits: Int? = null,
        minorDigits: Int? = null,
        patchDigits: Int? = null,
    ): String {
        val major = major.toString().let { majorDigits?.let { d -> it.padStart(d, '0') } ?: it }
        val minor = minor.toString().let { minorDigits?.let { d -> it.padStart(d, '0') } ?: it }
        // With patchDigits set, the padded numeric patch is used and any text after the first
        // hyphen is appended again, so patch "7-rc" still ends in "-rc".
        val patch = if (patchDigits == null) patch else patchNumber.toString().padStart(patchDigits, '0').let {
            val extra = patch.substringAfter("-", "")
            if (extra.isBlank()) it else "$it-$extra"
        }
        return "$major.$minor.$patch"
    }

    fun toDisplayString(
        name: String?,
        majorDigits: Int? = null,
        minorDigits: Int? = null,
        patchDigits: Int? = null,
        buildTime: Long? = null,
        includeBuildTime: Boolean = buildTime != null,
        buildGitSha: String? = null,
        includeBuildGitSha: Boolean = buildGitSha != null,
    ): String {

        var text = formatNumbers(majorDigits, minorDigits, patchDigits).let {
            when {
                name == null -> it
                name.isBlank() -> it
                else -> "$name:$it"
            }
        }

        // hasInfo records whether " (" has been opened, so the hash is joined with ", " or opens
        // the parentheses itself, and the single ")" closes them.
        var hasInfo = false
        if (!includeBuildTime) {
            // nothing
        } else if (buildTime != null) {
            hasInfo = true
            text += " (" + BuildTimeFormatter.format(buildTime)
        }
        if (!includeBuildGitSha) {
            // nothing
        } else if (buildGitSha == null) {
            // nothing
        } else if (buildGitSha.isNotBlank()) {
            text += if (hasInfo) ", " else " ("
            text += buildGitSha
            hasInfo = true
        }
        if (hasInfo) {
            text += ")"
        }
        return text
    }

    override fun equals(other: Any?) = (other is AppVersion) && ((this === other) || (major == other.major && minor == other.minor && patch == other.patch))
    override fun hashCode() = Objects.hash(major, minor, patch)
    override fun toString() = versionName

    override fun describeContents() = 0
    /**
     * The fields are written in the order that fromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(major)
        parcel.writeInt(minor)
        parcel.writeString(patch)
        parcel.writeInt(build)
    }
    companion object { @JvmField val CREATOR = Creator() }
    class Creator : Parcelable.Creator<AppVersion> {
        override fun newArray(size: Int) = arrayOfNulls<AppVersion?>(size)
        override fun createFromParcel(parcel: Parcel) = fromParcel(parcel)
        /**
         * A null patch string read from the parcel becomes empty.
         */
        fun fromParcel(parcel: Parcel): AppVersion =
            AppVersion(
                major = parcel.readInt(),
                minor = parcel.readInt(),
                patch = parcel.readString().orEmpty(),
                build = parcel.readInt(),
            )
    }

}
