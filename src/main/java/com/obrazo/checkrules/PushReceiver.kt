package com.obrazo.checkrules

import com.mob.pushsdk.MobPushReceiver

/**
 * Receives what MobPush hands on to the app.
 */
class PushReceiver : MobPushReceiver
