/*
 * Exposes the name of the legacy app preferences as a compile-time constant in a singleton object.
 */
package com.fenvevo.base.common.storage

object PreferenceConfig {

    @Deprecated(
        "This is the 'legacy' name for app preferences, it should not be used for new preferences",
        replaceWith = ReplaceWith("PreferenceStorageBuilder"),
    )
    const val basePreferenceName = "kaching_user_preferences"
}
