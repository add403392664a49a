package com.app.scene;

/**
 * A scene that returns a value. The value is returned with the callback associated with this object.
 * The result is obtained when the scene is disposed.
 * This class is intended to be used with the goToWithResult scene manager method.
 */
public abstract class ResultScene<T> extends Scene {
    /**
     * Set by goToWithResult; when null, the result is discarded at disposal.
     */
    ResultCallback<T> callback;

    /**
     * Returns the result.
     */
    public abstract T getResult();
}
