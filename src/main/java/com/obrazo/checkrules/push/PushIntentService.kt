/*
 * Receives callbacks from the igexin SDK by extending GTIntentService. Only command results are
 * handled, and every other overridden callback has an empty body. Each command result is logged in
 * full first. It is then matched by action code and cast to the bind or unbind alias message type,
 * so that its sn and code can be logged.
 */
package com.obrazo.checkrules.push

import android.content.Context
import android.util.Log
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.igexin.sdk.message.UnBindAliasCmdMessage

class PushIntentService : GTIntentService() {
    override fun onReceiveServicePid(context: Context?, pid: Int) {

    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {


    }

    override fun onReceiveClientId(context: Context?, clientId: String?) {

    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {

    }

    /**
     * 判断是否为响应的命令结果并做处理
     */
    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage?) {
        Log.d("GTIntentService", "onReceiveCommandResult -> $cmdMessage")

        // A null cmdMessage makes the subject null, which matches no branch, so only the first log
        // line runs; action codes other than 10010 and 10011 are ignored the same way.
        when (cmdMessage?.action) {
            // bind alias result
            10010 -> {
                // Action 10010 is cast to BindAliasCmdMessage to reach its sn and code; action
                // 10011 below does the same with UnBindAliasCmdMessage.
                val bindAliasCmdMessage = cmdMessage as BindAliasCmdMessage
                Log.d("GTIntentService", "bind alias result sn = ${bindAliasCmdMessage.sn}, code = ${bindAliasCmdMessage.code}")
            }

            // unbind alias result
            10011 -> {
                val unbindAliasCmdMessage = cmdMessage as UnBindAliasCmdMessage
                Log.d("GTIntentService", "unbindAlias result sn = ${unbindAliasCmdMessage.sn}, code = ${unbindAliasCmdMessage.code}")
            }
        }
    }

    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {

    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {

    }
}
