/*
 * Empty hooks that save data classes may override for load, save and merge.
 */
package com.game.engine.core.saving.data;

public class SaveDataBase {

    public void loaded() {
    }

    public void beforeSave() {

    }

    public void fixWithOtherSaving(SaveDataBase other) {
        // do nothing
    }
}
