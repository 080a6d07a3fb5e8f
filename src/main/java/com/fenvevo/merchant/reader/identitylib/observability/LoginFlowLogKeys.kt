/*
 * Holds string constants that serve as attribute keys and values for logging the login, signup and
 * preauth flows. They are grouped as flow names, attribute keys, auth types, views and actions,
 * then step, version and label names. IdentityObservabilityLoggerImpl uses some of them for its
 * mobile_login_steps labels and error fields.
 */
package com.fenvevo.merchant.reader.identitylib.observability

/**
 * Keys used to log new login flow screen interaction and its results.
 */
object LoginFlowLogKeys {

    const val LOGIN_FLOW = "login_flow"

    const val MIGRATION_FLOW = "preauth_flow"

    const val SIGNUP_FLOW = "signup_flow"

    const val KEY_AUTH_TYPE = "auth_type"

    const val KEY_VIEW = "view"

    const val KEY_ACTION = "action"

    const val KEY_ERROR = "error"

    /*
     * AUTH TYPE
     */

    const val AUTH_TYPE_IN_APP = "in_app"

    const val AUTH_TYPE_SSO = "sso"

    /*
     * VIEWS
     */

    const val VIEW_MAIN = "main"

    const val VIEW_LOGIN = "login"

    const val VIEW_SIGNUP = "signup"

    const val VIEW_PRE_AUTH = "preauth"

    const val VIEW_COMPLETE_PROFILE = "complete_profile"

    /*
     * ACTIONS
     */

    const val ACTION_LOGIN_CLICKED = "login_clicked"

    const val ACTION_SIGNUP_CLICKED = "signup_clicked"

    const val ACTION_PRESENT = "present"

    const val ACTION_START = "start"

    const val ACTION_AUTH_CANCELED = "auth_canceled"

    const val ACTION_AUTH_FINISHED = "auth_finished"

    const val ACTION_AUTH_ERROR_CODE = "error_code"

    const val ACTION_AUTH_ERROR_DESCRIPTION = "error_description"

    const val LOGIN_REFACTOR = "login_refactor"

    const val KEY_IS_REFACTORED_LOGIN = "is_refactored_login"

    /**
     * The logger sets this key to LOG_VALUE_APP_AUTH or LOG_VALUE_CUBE, depending on
     * isNewAuthLogin.
     */
    const val LOGIN_VERSION = "login_version"

    const val CUBE_LOGIN_STEP = "cubeLogin"

    /**
     * The step value that logFailedAuth always sends.
     */
    const val AUTH_LOGIN_STEP = "auth"

    const val LOG_AUTO_LOGIN = "auto_login"

    /**
     * The key for the step label, which the logger fills in whether the step succeeded or failed.
     */
    const val LOG_FAILED_STEP = "failed_step"

    /**
     * The key that holds the error cause's string in error events.
     */
    const val LOG_ERROR_REASON = "error_reason"

    const val LOG_VALUE_APP_AUTH = "app_auth"

    const val LOG_VALUE_CUBE = "cube"

    /**
     * Same text as the "success" key that the logger writes as a literal.
     */
    const val LOG_SUCCESS = "success"

    const val LOG_METHOD = "method"
}
