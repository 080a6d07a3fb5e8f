/*
 * Models the platform an integration runs on as a description plus an optional app id, with one
 * subclass per platform. The base constructor trims the app id. Kotlin and Java environments
 * default the app id to the companion object, whose string form becomes the stored id. Equality
 * and hashing combine the runtime class, the app id and the description ignoring case.
 */
package io.renbeza.client.domain

import io.renbeza.client.ifNotAvailable
import java.util.Locale
import java.util.Objects

public abstract class IntegratorEnvironment protected constructor(public val description: String, appId: Any?) {

    // Trimmed app id; blank values are treated as absent.
    public val appId: String? = appId?.toString()?.trim()?.ifBlank { null }

    /** Default app id of [KotlinEnvironment] and [JavaEnvironment], rendered as [ANDROID_ID]. */
    public companion object HardwareAppId {

        public const val ANDROID_ID: String = "androidId"

        public const val BUILD_NUMBER: String = "buildNumber"

        override fun toString(): String = ANDROID_ID

    }

    public class KotlinEnvironment(description: String? = null, appId: Any?) : IntegratorEnvironment(description.ifNotAvailable { "kotlin" }, appId) {
        // Passing the companion stores its toString result, "androidId", as the app id.
        public constructor(description: String? = null) : this(description, IntegratorEnvironment.HardwareAppId)
    }

    public class JavaEnvironment(description: String?, appId: Any?) : IntegratorEnvironment(description.ifNotAvailable { "java" }, appId) {
        @JvmOverloads
        public constructor(description: String? = null) : this(description, IntegratorEnvironment.HardwareAppId)
    }

    public class XamarinEnvironment(description: String?, appId: Any) : IntegratorEnvironment(description.ifNotAvailable { "xamarin" }, appId)
    public class MauiEnvironment(description: String?, appId: Any) : IntegratorEnvironment(description.ifNotAvailable { "maui" }, appId)

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (javaClass != other.javaClass) {
            return false
        }
        val environment: IntegratorEnvironment = other as IntegratorEnvironment
        if (appId != environment.appId) {
            return false
        }
        return description.equals(environment.description, ignoreCase = true)
    }

    override fun hashCode(): Int {
        // Lowercasing the description keeps the hash consistent with the ignore-case comparison in
        // equals.
        return Objects.hash(javaClass, appId, description.lowercase(Locale.US))
    }

    override fun toString(): String {
        return when {
            appId == null -> description
            // For example, app id "androidId" with description "kotlin" gives "androidId kotlin".
            appId.isNotBlank() -> "$appId $description"
            else -> description
        }
    }

}
