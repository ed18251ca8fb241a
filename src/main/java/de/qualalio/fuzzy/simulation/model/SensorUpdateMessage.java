package de.qualalio.fuzzy.simulation.model;

import java.util.HashMap;

/**
 * It is used to offer the current input values across the simulation model by using mapping is a
 * string and a double value. It contains of the name (i.e. the sensor name) and the value for it
 * (i.e. the current value)
 */
public class SensorUpdateMessage {

	/**
	 * One entry per sensor name; adding the same name again overwrites the old value.
	 */
	private HashMap<String, Double> sensorMap;

	public SensorUpdateMessage() {
		sensorMap = new HashMap<String, Double>();
	}

	public void addSensorData(String sensor, Double data) {
		sensorMap.put(sensor, data);
	}

	/**
	 * Returns the live map, not a copy, so changes by callers affect this message.
	 */
	public HashMap<String, Double> getMap() {
		return sensorMap;
	}

	/**
	 * Yields null for a sensor that was never added or was removed.
	 */
	public Double getSensorValue(String sensor) {
		return sensorMap.get(sensor);
	}

	public void removeSensorData(String sensor) {
		sensorMap.remove(sensor);
	}

	/**
	 * Resets the internal input sensor map.
	 */
	public void reset() {
		sensorMap.clear();
	}
}
