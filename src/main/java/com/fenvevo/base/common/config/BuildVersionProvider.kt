package com.fenvevo.base.common.config

import android.os.Build
import javax.inject.Inject

/**
 * Provides Build Version information.
 */
class BuildVersionProvider @Inject constructor() {

    /**
     * @return the Build.VERSION.SDK_INT version.
     */
    fun currentVersion(): Int = Build.VERSION.SDK_INT
}
