/*
 * One-method callback; when a result scene is disposed, the scene manager passes its result here.
 */
package com.app.scene;

public interface ResultCallback<T> {
    /**
     * Runs after the scene's dispose(), so getResult must still work then.
     */
    void accept(T t);
}
