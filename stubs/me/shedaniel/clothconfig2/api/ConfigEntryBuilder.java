// Stand-in for Cloth Config's ConfigEntryBuilder: starts double, int and toggle entries.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    /**
     * Returns the entry itself, whereas Cloth Config returns a field builder.
     */
    public ConfigEntry<Double> startDoubleField(Component label, double value) {
        return new ConfigEntry<>(label, value, Double::valueOf);
    }

    public ConfigEntry<Integer> startIntField(Component label, int value) {
        return new ConfigEntry<>(label, value, Integer::valueOf);
    }

    public ConfigEntry<Boolean> startBooleanToggle(Component label, boolean value) {
        return new ConfigEntry<>(label, value, Boolean::valueOf);
    }
}
