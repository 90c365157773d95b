package com.renvenia.common;

/**
 * Energy codes as the backend sends them (1 gasoline, 2 diesel, 3 natural gas, 4 electric,
 * 9 alcohol based); any other code is UNKNOWN. A Java enum so that Kotlin's {@code .name}
 * reads the field {@link #name}, the name shown on screen, as the screens expect.
 */
public enum CarEnergyType {
    UNKNOWN(0, ""), GASOLINE(1, "汽油"), DIESEL(2, "柴油"), NATURALGAS(3, "天然气"), NEWENERGY(4, "新能源"), METHANOL(9, "甲醇");

    public final int value;
    /** The name shown on screen. */
    public final String name;

    CarEnergyType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static CarEnergyType fromInt(int value) {
        for (CarEnergyType type : values()) {
            if (type.value == value) return type;
        }
        return UNKNOWN;
    }
}
