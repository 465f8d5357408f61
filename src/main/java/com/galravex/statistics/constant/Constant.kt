/*
 * Holds the string identifiers for statistics events, such as payment, login, registration, page
 * view, heartbeat and duration events, as compile-time constants.
 */
package com.galravex.statistics.constant

object Constant {
    const val EVENT_TYPE_TRACK = "track"

    const val PREPAY = "prepay"

    const val CHARGE = "charge"

    const val CREATE_ROLE = "create_role"

    const val GAME_LOGIN = "game_login"

    const val USER_LOGIN = "user_login"

    const val USER_REGISTER = "user_register"

    const val PV = "pv"

    const val HEARTBEAT = "heartbeat"

    /**
     * The name differs from the value, so PLAY_GAME yields the string "game_duration".
     */
    const val PLAY_GAME = "game_duration"

    const val APP_DURATION = "app_duration"

    const val ROLE_TASK = "role_task"

    const val DEVICE_LOGIN = "device_login"

    const val OAID_ERROR = "oaid_error"
}
