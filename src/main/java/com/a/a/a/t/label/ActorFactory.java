package com.a.a.a.t.label;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Describes an actor provider.
 *
 * @param <T> The type of Actor that is created
 */
public interface ActorFactory<T extends Actor> {

    /**
     * The meaning of params is left to each implementation, and copyValues asks for values not
     * shared with other created actors.
     */
    T create(boolean copyValues, Object... params);
}
