package com.quarizo.juvenile.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Listens to the accelerometer and reports a shake: a change of acceleration faster than
 * [SPEED_THRESHOLD] between two samples taken at least [UPDATE_INTERVAL_MS] apart.
 */
class SensorManagerHelper(context: Context) : SensorEventListener {

    interface OnShakeListener {
        fun onShake()
    }

    companion object {
        /** Speed (change of acceleration per 10 ms) above which a shake is reported. */
        const val SPEED_THRESHOLD = 3000
        /** Minimum time between two compared samples. */
        const val UPDATE_INTERVAL_MS = 100L
    }

    /**
     * Nullable: without the service, start and stop do nothing.
     */
    private val sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var sensor: Sensor? = null
    private var onShakeListener: OnShakeListener? = null

    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var lastUpdateTime = 0L

    /**
     * Setting a listener starts listening; without an accelerometer nothing is reported.
     */
    fun setOnShakeListener(listener: OnShakeListener?) {
        onShakeListener = listener
        start()
    }

    fun start() {
        val manager = sensorManager ?: return
        // The accelerometer is looked up once and reused. On a device without one, start never
        // registers.
        if (sensor == null) {
            sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }
        sensor?.let {
            manager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val now = System.currentTimeMillis()
        val interval = now - lastUpdateTime
        // Samples under 100 ms after the last kept one are dropped without touching the last
        // values, so interval is always at least UPDATE_INTERVAL_MS.
        if (interval < UPDATE_INTERVAL_MS) {
            return
        }
        // The first sample only sets the baseline. Its delta from the zero start values would not
        // be a movement.
        val first = lastUpdateTime == 0L
        lastUpdateTime = now
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ
        lastX = x
        lastY = y
        lastZ = z
        if (first) {
            return
        }
        // Example: a delta of length 30 over 100 ms gives 30 / 100 * 10000 = 3000, exactly the
        // threshold.
        val speed = Math.sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / interval * 10000
        if (speed >= SPEED_THRESHOLD) {
            onShakeListener?.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
