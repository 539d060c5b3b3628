/*
 * Watches Bluetooth broadcasts and pauses the shared AudioPlayerManager when an A2DP audio device
 * finishes disconnecting. The constructor registers the receiver at once, so each instance listens
 * until unregister is called on the same context. The receiver stores the device from every A2DP
 * connection change in connectedDevice. A2DP playing-state changes and adapter power-on states are
 * only logged.
 */
package com.quarizo.libbase.playengine.service.operate;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BluetoothStateMonitor {
    public static ChangeQuickRedirect patchRedirect;

    private Context context;
    /**
     * Created in register and handed to registerReceiver. unregister needs this same instance.
     */
    private BroadcastReceiver bluetoothReceiver;
    /**
     * Overwritten on every A2DP connection-state change, whatever the new state. It holds the
     * device from the latest change, not only a connected device.
     */
    private BluetoothDevice connectedDevice;

    public BluetoothStateMonitor(Context context) {
        this.context = context;
        // Registration happens during construction, so the context must be able to register
        // receivers at that point.
        register();
    }

    private void register() {
        // Skips the body when PatchProxy handles the call through patchRedirect. The other methods
        // here use the same guard.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bluetoothReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, patchRedirect, false, 10357, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dispatches on the action string. An action with no case below passes through
                // without effect.
                switch (intent.getAction()) {
                    case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                        // -1 is the fallback when the extra is missing. It matches no case, so
                        // nothing changes.
                        int connectionState = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                        switch (connectionState) {
                            case BluetoothA2dp.STATE_CONNECTING:
                                connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                break;
                            case BluetoothA2dp.STATE_CONNECTED:
                                connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                break;
                            case BluetoothA2dp.STATE_DISCONNECTING:
                                connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                break;
                            // Only the finished disconnect pauses playback. The connecting,
                            // connected and disconnecting states only record the device.
                            case BluetoothA2dp.STATE_DISCONNECTED:
                                connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                // pause2 is called only while playing, so a player that is already
                                // paused is left as it is.
                                if (AudioPlayerManager.getInstance().isPlaying()) {
                                    AudioPlayerManager.getInstance().pause2();
                                }
                        }
                        break;
                    case BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED:
                        int playingState = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                        switch (playingState) {
                            case BluetoothA2dp.STATE_PLAYING:
                                // Playing-state changes are logged at error level under the
                                // LumenBluetooth tag and never touch the player.
                                Log.e("LumenBluetooth", "state: playing.");
                                break;
                            case BluetoothA2dp.STATE_NOT_PLAYING:
                                Log.e("LumenBluetooth", "state: not playing");
                                break;
                            default:
                                Log.e("LumenBluetooth", "state: unkown");
                                break;
                        }
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        // Only STATE_ON and STATE_TURNING_ON are logged. Other adapter states fall
                        // through silently.
                        switch (adapterState) {
                            case BluetoothAdapter.STATE_ON:
                                Log.e("LumenBluetooth", "BluetoothAdapter is on.");
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                Log.e("LumenBluetooth", "BluetoothAdapter is turning on.");
                                break;
                        }
                        break;

                }
            }
        };

        // An action added to this filter has an effect only if onReceive has a matching case for
        // it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the constructor's context, the same context unregister uses.
        context.registerReceiver(bluetoothReceiver, filter);
    }

    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skips unregistering when there is no receiver or no context.
        if (bluetoothReceiver != null && context != null) {
            context.unregisterReceiver(bluetoothReceiver);
        }
    }
}
