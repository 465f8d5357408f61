/*
 * Login module contract for initialising with a mode flag, reading the user id and name, and
 * logging out; onResume and onPause default to no-ops.
 */
package com.galravex.lib.authentication

import android.app.Activity
import android.content.Context

interface LoginModuleInterface {

    fun loginModuleInit(context: Context, use_login: Int)

    fun getUserId(): String

    fun getUserUserName(): String

    fun logout()

    fun onResume(activity: Activity) {}

    fun onPause() {}
}
