package com.app.scene;

/**
 * A scene that is itself a loading screen for another scene; it reports that scene's progress.
 */
public abstract class LoadableScene extends Scene {
    /* the scene whose loading progress is reported */
    Scene targetScene;

    /**
     * A loadable scene CAN NOT define loading scene on its owner
     */
    public final LoadableScene requireLoadingScene(){
        return null;
    }

    /**
     * @return true if this scene is ready
     */
    public boolean isReady(){
        return true;
    }

    /**
     * A loadable scene never requires additional resources.
     */
    public final float requireAdditional(boolean forceFinish) {
        return 1.0f;
    }

    /**
     * @return true if allow back, false otherwise.
     */
    public boolean back(){
        return true;
    }

    /**
     * Produce by loading scene to determine loading progress
     * @return the loading progress (0.0f - 1.0f)
     */
    public final float loadingProgress(){
        // While the other scene still loads additional resources, progress is the mean of that and
        // its bag, e.g. 0.5 and 0.9 give 0.7; after that it is the bag alone. targetScene must be
        // set before this is called.
        float p = targetScene.requireAdditional(false);
        return p < 1.0f ? (p + targetScene.bag.getProgress()) / 2.0f : targetScene.bag.getProgress();
    }

}
