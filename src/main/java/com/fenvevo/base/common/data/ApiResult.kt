package com.fenvevo.base.common.data

/**
 * API result sealed class.
 */
sealed class ApiResult<out SuccessType, out FailureType>
