package com.fenvevo.base.common.util

import javax.inject.Inject

/** Opens web addresses for the login screens, through [OSUtils]. */
class UrlUtils @Inject constructor(private val osUtils: OSUtils)
