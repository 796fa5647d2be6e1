// Stand-in for Cloth Config's built screen: its entries and its Save button.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    private final List<ConfigEntry<?>> entries;
    private final Runnable savingRunnable;

    ConfigScreen(Component title, List<ConfigEntry<?>> entries, Runnable savingRunnable) {
        super(title);
        this.entries = entries;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigEntry<?>> getEntries() {
        return entries;
    }

    /** The Save button: nothing while an entry is below its min, else each entry's consumer, then the runnable. */
    public boolean save() {
        for (ConfigEntry<?> entry : entries) {
            if (entry.belowMin()) return false;
        }
        for (ConfigEntry<?> entry : entries) {
            entry.save();
        }
        savingRunnable.run();
        return true;
    }
}
