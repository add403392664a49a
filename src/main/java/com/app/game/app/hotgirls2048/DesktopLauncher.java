package com.app.game.app.hotgirls2048;

import com.app.game.app.common.NativeFlatform;
import com.app.game.app.common.RunSpecific;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop entry point: runs the game in a window with the default platform bridge, but for Exit.
 */
public class DesktopLauncher {
    /** Exit ends the application, as the Android start ends its activity; every other call is the default. */
    static final NativeFlatform FLATFORM = new NativeFlatform(RunSpecific.Platform.Desktop) {
        @Override
        public void onExit() {
            // Gdx.app.exit asks the application loop to end rather than stopping the process at
            // once.
            Gdx.app.exit();
        }
    };

    public static void main(String[] args) {
        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.title = "Hot Girls 2048";
        cfg.useGL20 = true;
        // A 480 by 720 window, a 2:3 portrait shape.
        cfg.width = 480;
        cfg.height = 720;
        new LwjglApplication(new HotGirls2048(FLATFORM), cfg);
    }
}
