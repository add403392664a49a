package com.app.game.app.hotgirls2048;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL to probe, so libGDX's check for GL ES 2 answers as the devices the game
 * targets do; the view is created and its GL thread never gets a surface. pause() and destroy()
 * wait for that GL thread to answer, so here they return at once.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    /**
     * Robolectric matches shadow methods by name and parameter types, so these must keep the
     * signatures used in AndroidGraphics.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void pause() {
    }

    @Implementation
    protected void destroy() {
    }
}
