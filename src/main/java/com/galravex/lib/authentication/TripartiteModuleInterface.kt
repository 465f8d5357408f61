/*
 * Third-party module contract with a context-only pre-init step and a typed init.
 */
package com.galravex.lib.authentication

import android.content.Context

interface TripartiteModuleInterface {

    fun tripartitePreLInit(context: Context)

    fun tripartiteModuleInit(context: Context, type: Int)

}
