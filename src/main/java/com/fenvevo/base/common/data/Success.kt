package com.fenvevo.base.common.data

/**
 * Represents success in the result of an operation
 *
 * @param SuccessType The return type
 * @param value The value returned in the case of success
 */
data class Success<SuccessType>(
    val value: SuccessType
) : ApiResult<SuccessType, Nothing>()
