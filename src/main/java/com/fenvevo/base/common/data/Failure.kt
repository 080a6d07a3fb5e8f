package com.fenvevo.base.common.data

/**
 * Result that represents a failed operation with its reason.
 */
data class Failure<out FailureType>(val reason: FailureType) :
    ApiResult<Nothing, FailureType>()
