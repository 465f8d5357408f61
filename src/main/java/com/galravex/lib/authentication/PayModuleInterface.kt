/*
 * Pay module contract with one initialiser taking a context and a type code.
 */
package com.galravex.lib.authentication

import android.content.Context

interface PayModuleInterface {

    fun payModuleInit(context: Context, type: Int)

}
