/*
 * Subclasses the igexin SDK's PushService without overriding or adding any members.
 */
package com.obrazo.checkrules.push

import com.igexin.sdk.PushService

class IPushService : PushService()
