/*
 * Adapts a Messenger to IInterface by returning the Messenger's underlying binder.
 */
package com.youzan.mobile.zanim.ipc

import android.os.IBinder
import android.os.IInterface
import android.os.Messenger

class MessengerBinder(val messenger: Messenger) : IInterface {
    override fun asBinder(): IBinder {
        return messenger.binder
    }
}
