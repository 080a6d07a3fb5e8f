package com.fenvevo.base.common.di

import com.fenvevo.base.common.di.dagger.BaseCommonComponent

/**
 * Holds the [BaseCommonComponent] so that dependencies can be obtained from it.
 * It must be set before it is read.
 */

object BaseCommonInjectionManager {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var baseCommonComponent: BaseCommonComponent
}
