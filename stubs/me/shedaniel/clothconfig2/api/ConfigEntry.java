// Stand-in for Cloth Config's field builders and entries: one generic entry, built in place.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class ConfigEntry<T extends Comparable<T>> {
    private final Component label;
    private final Function<String, T> parser;
    private T value;
    private T min;
    private Consumer<T> saveConsumer = value -> {};

    ConfigEntry(Component label, T value, Function<String, T> parser) {
        this.label = label;
        this.value = value;
        this.parser = parser;
    }

    /** Serves the Reset button, which is not drawn here. */
    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public ConfigEntry<T> setMin(T min) {
        this.min = min;
        return this;
    }

    /** Shown on hover, which is not drawn here. */
    public ConfigEntry<T> setTooltip(Component tooltip) {
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return this;
    }

    public Component getLabel() {
        return label;
    }

    public T getValue() {
        return value;
    }

    /** What the user types in the field (or "true"/"false" for a toggle). */
    public void setValue(String text) {
        value = parser.apply(text.trim());
    }

    boolean belowMin() {
        return min != null && value.compareTo(min) < 0;
    }

    void save() {
        saveConsumer.accept(value);
    }
}
