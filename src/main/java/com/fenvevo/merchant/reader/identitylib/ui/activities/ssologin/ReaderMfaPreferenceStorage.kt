package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin

import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import javax.inject.Inject

/** The id of the software key this device registered for two-factor login, if any. */
class ReaderMfaPreferenceStorage @Inject constructor(preferenceStorageBuilder: PreferenceStorageBuilder) {
    private val storage = preferenceStorageBuilder.build(FILE_NAME)

    var softwareKeyId: String?
        get() = storage.getString(KEY_SOFTWARE_KEY_ID)
        set(value) = if (value == null) storage.remove(KEY_SOFTWARE_KEY_ID) else storage.put(KEY_SOFTWARE_KEY_ID, value)

    private companion object {
        const val FILE_NAME = "reader_mfa"
        const val KEY_SOFTWARE_KEY_ID = "software_key_id"
    }
}
