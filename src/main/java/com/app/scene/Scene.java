package com.app.scene;

import com.a.a.a.asset.ResourceBag;
import com.game.engine.core.input.InputChain;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;

public abstract class Scene implements Disposable {
    SceneManager sceneManager;
    protected ResourceBag bag;

    /**
     * Input processors for this scene are gathered in one chain.
     */
    InputChain inputMultiplexer = new InputChain();

    protected SpriteBatch spriteBatch;

    /**
     * @return return required loading scene, or null if this scene don't require one.
     */
    public LoadableScene requireLoadingScene() {
        return null;
    }

    /**
     * Progress of additional resources loaded through the loading scene; 1.0f means nothing more to load.
     */
    public float requireAdditional(boolean forceFinish){
        // Values below 1.0f mean more resources are still pending; forceFinish is passed through
        // to subclasses.
        return 1.0f;
    }

    /**
     * A scene can intercept back keycode and do something.
     */
    public boolean back () {
        // Returning false lets the back key pass through to the default handling.
        return false;
    }

    /**
     * called when scene is opened but hidden by another scene
     */
    public void pause(){

    }

    /**
     * called when scene is no longer hidden.
     */
    public void resume(){

    }

    /**
     * called when scene has focus.
     */
    public void focus(){

    }

    /**
     * called when scene lost focus.
     */
    public void lostFocus(){

    }

    /**
     * @return the transition when showing up
     */
    public float transitionIn(){
        // A value of 0 means no transition when the scene appears.
        return 0;
    }

    /**
     * @return the transition when closing
     */
    public float transitionOut() {
        return 0;
    }

    /**
     * specify if we should update when is lost focus (current active scene). (behind another scene)
     */
    public boolean isUpdateWhenLostFocus(){
        return false;
    }

    /**
     * Called when scene was created and initialize resources
     */
    public abstract void create();

    /**
     * Returns the resources this scene requires.
     */
    abstract public ResourceBag requireResources();

    /**
     * Main loop
     */
    abstract public void update(float dt);

    abstract public void render();

    /**
     * Called when scene was closed.
     */
    abstract public void dispose();

    /**
     * Add new input processor
     */
    public void addInputProcessorFirst(InputProcessor inputProcessor) {
        // The processor goes into this scene's chain only.
        inputMultiplexer.addProcessor(inputProcessor);
    }

    public void removeInputProcessor(InputProcessor inputProcessor) {
        inputMultiplexer.removeProcessor(inputProcessor);
    }

    public void removeAllInputProcessor(){
        inputMultiplexer.clearProcessors();
    }

    /**
     * @return return scene manager that is managed current scene
     */
    public SceneManager getSceneManager(){
        return sceneManager;
    }

    /**
     * Close current scene
     */
    public void closeScene(){
        // Only a scene attached to a scene manager can close itself; closing asks the manager to
        // hide it.
        if (sceneManager == null) {
            throw new RuntimeException("Can not close a scene that not be managed by any scene manager");
        }
        sceneManager.hideScene(this);
    }
}
