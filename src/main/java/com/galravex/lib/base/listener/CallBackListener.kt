/*
 * Generic listener where success carries a T value and failure carries a code and a non-null
 * message.
 */
package com.galravex.lib.base.listener

interface CallBackListener<T> {

    fun onSuccess(t: T)

    fun onFailure(code: Int, msg: String)
}
