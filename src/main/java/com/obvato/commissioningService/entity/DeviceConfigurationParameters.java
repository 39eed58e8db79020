/*
 * Configuration keys, each with a numeric id, looked up by case-insensitive name or by id. Both
 * get methods throw IllegalArgumentException carrying the key or id when nothing matches, while
 * contains returns false instead.
 */
package com.obvato.commissioningService.entity;

public enum DeviceConfigurationParameters {

    DEVICE_CONFIGURATION_CONNECTION_URL(1),
    DEVICE_CONFIGURATION_PORT_NUMBER(2),
    DEVICE_CONFIGURATION_DEVELOPER_MODE(3);
    private int id;


    DeviceConfigurationParameters(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    /**
     * "device_configuration_port_number" matches PORT_NUMBER; a null key matches nothing, so the
     * exception message is "null".
     */
    public static DeviceConfigurationParameters get(String key) throws IllegalArgumentException {
        for (DeviceConfigurationParameters deviceConfigurationParameters : values()) {
            if (deviceConfigurationParameters.name().equalsIgnoreCase(key)) {
                return deviceConfigurationParameters;
            }

        }
        throw new IllegalArgumentException(String.valueOf(key));
    }

    /**
     * Example: get(3) returns DEVELOPER_MODE, while get(4) throws with message "4".
     */
    public static DeviceConfigurationParameters get(int id) throws IllegalArgumentException {
        for (DeviceConfigurationParameters deviceConfigurationParameters : values()) {
            if (deviceConfigurationParameters.getId() == id) {
                return deviceConfigurationParameters;
            }

        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    public static boolean contains(String key) {
        for (DeviceConfigurationParameters deviceConfigurationParameters : values()) {
            if (deviceConfigurationParameters.name().equalsIgnoreCase(key)) {
                return true;
            }

        }
        return false;
    }
}
