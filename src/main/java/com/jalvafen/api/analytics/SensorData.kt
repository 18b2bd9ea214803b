/*
 * One process-wide instance from getSensorDataObj registers for each of the three sensors the
 * device has. Each reading can set that sensor's flag once its threshold is passed. After that,
 * stopIfMoved unregisters that sensor. The query methods only read the flags, and the flags are
 * never reset, so "moved" means moved at any time since the instance was made.
 */
package com.jalvafen.api.analytics

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Listens to the gyroscope, accelerometer and magnetometer and tells whether the device has moved
 * since listening began.
 */
class SensorData private constructor(context: Context) : SensorEventListener {
    /**
     * Each flag only ever goes from false to true.
     */
    private var gyroMoved = false
    private var accelMoved = false
    private var magneMoved = false
    /**
     * -1 means no magnetic reading yet, since a magnitude is never negative.
     */
    private var lastMagnetic = -1f
    private var manager: SensorManager? = null

    init {
        // If the service is missing, no listener is registered and every query returns false.
        manager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        manager?.let { m ->
            listOf(Sensor.TYPE_GYROSCOPE, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD).forEach { type ->
                m.getDefaultSensor(type)?.let { m.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
            }
        }
    }

    fun deviceInMotionWithGyro(): Boolean = gyroMoved

    fun deviceInMotionWithAccel(): Boolean = accelMoved

    fun deviceInMotionWithMagne(): Boolean = magneMoved

    fun deviceInMotion(): Boolean = gyroMoved || accelMoved || magneMoved

    override fun onSensorChanged(event: SensorEvent) {
        val v = event.values
        if (v.size < 3) return
        // The vector length: the values (3, 4, 0) give 5.
        val magnitude = sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2])
        when (event.sensor.type) {
            Sensor.TYPE_GYROSCOPE -> if (magnitude > GYRO_THRESHOLD) gyroMoved = true
            Sensor.TYPE_ACCELEROMETER ->
                if (abs(magnitude - SensorManager.GRAVITY_EARTH) > ACCEL_THRESHOLD) accelMoved = true
            Sensor.TYPE_MAGNETIC_FIELD -> {
                // The field is compared with the previous reading, and the first one only sets the
                // baseline: 40 followed by 43 differs by 3, more than 2.
                if (lastMagnetic >= 0 && abs(magnitude - lastMagnetic) > MAGNE_THRESHOLD) magneMoved = true
                lastMagnetic = magnitude
            }
        }
        stopIfMoved(event.sensor)
    }

    // Once a sensor has reported movement its result cannot change, so it no longer needs sampling.
    private fun stopIfMoved(sensor: Sensor) {
        val moved = when (sensor.type) {
            Sensor.TYPE_GYROSCOPE -> gyroMoved
            Sensor.TYPE_ACCELEROMETER -> accelMoved
            Sensor.TYPE_MAGNETIC_FIELD -> magneMoved
            else -> false
        }
        // Only this sensor is unregistered; the others keep reporting until they show movement.
        if (moved) manager?.unregisterListener(this, sensor)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val GYRO_THRESHOLD = 0.3f
        private const val ACCEL_THRESHOLD = 0.5f
        private const val MAGNE_THRESHOLD = 2f
        private var instance: SensorData? = null

        /**
         * The context is used only on the first call; later calls return the existing instance
         * whatever context they pass.
         */
        fun getSensorDataObj(context: Context): SensorData =
            instance ?: SensorData(context).also { instance = it }
    }
}
