package com.fenvevo.base.common.config

interface LoginStateProvider {
    fun isLoggedIn(): Boolean
}
