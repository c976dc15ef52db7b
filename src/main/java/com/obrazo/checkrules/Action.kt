/*
 * Integer codes for two account actions: logging off and binding a phone.
 */
package com.obrazo.checkrules

object Action {
    const val LOG_OFF = 1
    const val BIND_PHONE = 0
}
