/*
 * Mutable holder of an account, a nullable password and a Long time.
 */
package com.galravex.lib.db.login

class PasswordLoginBean(var account: String, var password: String?, var time: Long)
