/*
 * An EventBus subclass reached through a lazily created singleton in its companion. super.post is
 * only ever invoked on the main thread: posts from other threads are re-queued on the main looper.
 * register silently swallows EventBusException, while unregister prints it.
 */
package com.brivilin.ultra.assist.bus

import android.os.Handler
import android.os.Looper
import android.util.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

class Bus private constructor() : EventBus() {

    private val handler: Handler= Handler(Looper.getMainLooper())

    override fun post(event: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()){
            Log.i("otto","--主线程")
            super.post(event)
        }else {
            handler.post {
                Log.i("otto","--非主线程")
                // This now runs on the main looper, so re-entering post takes the direct branch.
                post(event)
            }
        }
    }

    companion object {
        private val instance: Bus by lazy { Bus() }

        fun post(event: Any?) = instance.post(event)

        fun register(subscriber: Any) {
            try {
                instance.register(subscriber)
            }catch (e: EventBusException){
            }
        }

        fun unregister(subscriber: Any) {
            try {
                instance.unregister(subscriber)
            }catch (e: EventBusException){
                e.printStackTrace()
            }
        }
    }
}
