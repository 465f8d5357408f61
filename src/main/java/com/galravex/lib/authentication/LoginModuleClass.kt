/*
 * Looks up an optional login service class by name, then calls its methods through reflection.
 * loginClass() must run first to store the class. Until then, loginModuleInit does nothing and
 * getUserId returns an empty string.
 */
package com.galravex.lib.authentication

import android.content.Context

import com.galravex.lib.SDKContextHolder

import java.lang.reflect.Method

object LoginModuleClass {
    private var loginClass: Class<*>? = null
    /**
     * Any Throwable from the lookup is swallowed, so a missing class just leaves loginClass null
     * and the other methods fall back to their empty behavior.
     */
    fun loginClass() {
        try {
            loginClass = Class.forName("com.galravex.login.LoginModuleService")
        } catch (e: Throwable) {
        }
    }

    fun loginModuleInit(login: Int) {
        if (null != loginClass) {
            val initMethod: Method =
                loginClass!!.getMethod(
                    "loginModuleInit",
                    Context::class.java,
                    Int::class.javaPrimitiveType
                )
            // A fresh instance is built with the no-arg constructor on every call, and reflection
            // errors from getMethod or invoke are not caught here.
            initMethod.invoke(
                loginClass!!.newInstance(),
                SDKContextHolder.getContext(),
                login
            )
        }
    }


    fun getUserId(): String {
        if (null != loginClass) {
            val getUserIdMethod: Method =
                loginClass!!.getMethod(
                    "getUserId",
                    Context::class.java
                )
            val ps: Any? = getUserIdMethod.invoke(loginClass!!.newInstance(), SDKContextHolder.getContext())
            return ps as String
        }
        // Returned when loginClass() has not run or found no class.
        return ""
    }
}
