package com.game.engine.core.saving.data;

/**
 * Hooks called by SaveManager; all do nothing unless overridden.
 */
public class SaveData2 {

    public void loaded() {
    }

    public void beforeSave() {

    }

    public void fixWithOtherSaving(SaveData2 other) {
        // do nothing
    }
}
