package com.app.scene;

import com.a.a.a.asset.ResourceBag;
import com.game.engine.core.input.InputChain;
import com.a.a.a.task.ChainedAction;
import com.a.a.a.task.ActionChain;
import com.app.util.pixmap.PixmapScaler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * A scene manager. Keeps a stack of scenes and runs their transitions, input and snapshots.
 * Call updateAndRender every frame.
 * Use goTo to navigate and goToWithResult to get a value back from a scene.
 */
public class SceneManager implements Disposable {
    /**
     * Capacity check in SceneStarter rejects a fourth processor, so at most two scene input
     * multiplexers can sit behind the back key handler.
     */
    private static final int MAX_INPUT_PROCESSORS = 3; //back key handler + up to two scene inputs

    /**
     * The batch to render scenes with.
     */
    private final SpriteBatch batch;

    /**
     * The animation stack.
     */
    private final ActionChain actionManager;

    /**
     * The input stack.
     */
    private final InputChain inputStack;
    /**
     * Multiplexer of the scene that currently receives input; null while a transition holds input
     * back.
     */
    private InputChain currentInput;

    /**
     * The largest delta passed to update methods.
     */
    private final float maxDelta;

    /**
     * The scene stack.
     */
    private ArrayList<Scene> scenes;

    /**
     * Whether navigation is allowed or not.
     */
    private boolean gotoAllowed;

    /**
     * Whether the scene input is enabled or not.
     */
    private boolean inputEnabled;

    /**
     * Snapshots related stuff.
     */
    private boolean snapshotsEnabled;
    private int blurLevel;
    private Color tint;
    private OrthographicCamera camera;
    private ArrayList<TextureRegion> snapshots;

    /**
     * Whether updateAndRender clears the screen before rendering.
     */
    private boolean clearScreen = true;

    /**
     * Creates the scene manager.
     *
     * @param batch The batch to render scenes with.
     * @param minimumUpdateRate The lowest update rate; its inverse is the largest delta passed to updates.
     * @param inputProcessor An input chain to which this manager input processor will be added. Scenes are connected to this input stream through the manager stack.
     * @param initialScene The scene to which we are going at first.
     */
    public SceneManager(SpriteBatch batch, float minimumUpdateRate, InputChain inputProcessor, Scene initialScene) {
        this.batch = batch;

        // Converts the rate into a time cap, e.g. 30 gives a maxDelta of about 0.033 seconds; a
        // zero rate gives infinity and disables the cap.
        this.maxDelta = 1f / minimumUpdateRate;

        this.inputStack = new InputChain();
        // Scenes never attach to the outer chain directly; they are pushed onto and removed from
        // this inner chain.
        inputProcessor.addProcessor(inputStack);
        // Added first so the back key handler always stays ahead of every scene input.
        inputStack.addProcessor(new BackKeyHandler());

        this.actionManager = new ActionChain();

        this.scenes = new ArrayList<Scene>();
        this.currentInput = null;

        this.gotoAllowed = true;
        this.inputEnabled = true;

        this.snapshotsEnabled = true;
        this.blurLevel = 0;
        this.tint = new Color(1f, 1f, 1f, 1f);

        this.camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Centers the camera so snapshots drawn from 0,0 at screen size fill the view exactly.
        this.camera.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);
        this.camera.update();
        this.snapshots = new ArrayList<TextureRegion>();

        // The first navigation only queues an action; nothing is created or shown until the first
        // updateAndRender.
        if (initialScene != null)
            goTo(initialScene);
    }

    /**
     * Creates the scene manager without a batch.
     * @param minimumUpdateRate The lowest update rate; its inverse is the largest delta passed to updates.
     * @param processor An input chain to which this manager input processor will be added.
     * @param initialScene The scene to which we are going at first.
     */
    public SceneManager(float minimumUpdateRate, InputChain processor, Scene initialScene) {
        // Without a batch, scenes receive a null spriteBatch and snapshot drawing in updateAndRender would
        // fail once it is reached.
        this(null, minimumUpdateRate, processor, initialScene);
    }

    /**
     * Disposes the scene manager.
     */
    @Override
    public void dispose() {
        // Detaches scene inputs before disposal so no input event reaches a disposed scene.
        inputStack.clearProcessors();
        disposeAll();
        actionManager.dispose();
        clearSnapshots();
    }

    /**
     * Returns true if navigation is allowed.
     * If not, goTo throws an exception.
     * Note that it will not prevent current transitions from running to completion.
     */
    public boolean isGotoAllowed() { return gotoAllowed; }

    /**
     * Sets whether calls to goTo will be allowed or not.
     * Note that it will not prevent current transitions from running to completion.
     */
    public void setGotoAllowed(boolean gotoAllowed) { this.gotoAllowed = gotoAllowed; }

    /**
     * Sets whether snapshots are enabled or not.
     * A snapshot is made of the last shown scene and drawn behind the scene shown on top of it.
     */
    public void setSnapshotsEnabled(boolean snapshotsEnabled) {
        this.snapshotsEnabled = snapshotsEnabled;
        // Disabling frees the snapshot textures right away; enabling again starts with an empty
        // list.
        if (!this.snapshotsEnabled)
            clearSnapshots();
    }

    /**
     * Sets whether updateAndRender clears the screen before rendering; an overlay turns it off to keep the
     * scene below in view, so every scene then renders as it is, not as a snapshot.
     */
    public void setClearScreen(boolean clearScreen) { this.clearScreen = clearScreen; }

    /**
     * Sets the snapshot blur level to use. Level 1 blurs the snapshot when it is drawn; higher levels downscale it when it is captured.
     * A blur level below 1 will not blur the snapshot at all.
     */
    public void setBlurLevel(int blurLevel) { this.blurLevel = blurLevel; };

    /**
     * Sets the tint to apply to snapshots when using indirect transitions.
     * By default it's white.
     */
    public void setTint(Color tint) { this.tint.set(tint); };

    /**
     * Sets the RGBA tint to apply to snapshots when using indirect transitions.
     * By default it's white.
     */
    public void setTintRgba(float r, float g, float b, float a) { this.tint.set(r, g, b, a); };

    /**
     * Sets the gray tint to apply to snapshots when using indirect transitions.
     * By default it's white.
     */
    public void setTintGray(float v) { this.tint.set(v, v, v, 1f); };

    /**
     * Goes to the given scene, disposing all other scenes once the transition is complete.
     * Throws an exception if the scene manager was set as not allowed to navigate.
     */
    public void goTo(Scene scene) {
        // The check runs only here; goToOnTop and goToWithResult navigate even when this flag
        // is false.
        if (!gotoAllowed)
            throw new RuntimeException("Can not goto scene, it is not allowed by this scene manager");
        scene.sceneManager = this;

        // Queued rather than run, so the switch happens during a later actionManager.update.
        actionManager.addAction(new SceneEnterer(scene, false));
    }

    /**
     * Goes to the given scene on top of the current ones, which stay in the stack.
     * If snapshots are enabled, a snapshot of the screen is taken to draw behind the new scene.
     */
    public void goToOnTop(Scene scene) {
        scene.sceneManager = this;

        actionManager.addAction(new SceneEnterer(scene, true));
    }

    /**
     * Goes to the given result scene on top of the current ones and sets its result callback,
     * which receives the result when the scene is disposed.
     */
    public <T> void goToWithResult(ResultScene<T> scene, ResultCallback<T> callback) {
        scene.callback = callback;
        goToOnTop(scene);
    }

    /**
     * Hides and disposes the given scene, and focuses the new top scene if the given one was on top.
     */
    void hideScene(Scene scene) {
        actionManager.addAction(new SceneHider(scene));
    }

    /**
     * Returns whether the given scene is the top scene
     */
    public boolean isTopScene(Scene scene) {
        // An empty stack never matches, because indexOf returns -1 and size minus one is also -1.
        return scenes.indexOf(scene) == scenes.size() - 1;
    }

    /**
     * Returns whether the given scene is currently in the scene stack
     */
    public boolean containsScene(Scene scene) {
        return scenes.indexOf(scene) != -1;
    }

    /**
     * Returns whether the scene stack contains a scene of the given class type
     */
    public boolean hasSceneOfType(Class<? extends Scene> type) {
        int sz = scenes.size();
        for (int i = 0; i < sz; i++)
            if (scenes.get(i).getClass() == type)
                return true;
        return false;
    }

    /**
     * Updates the scenes, clears the screen and renders them.
     * The delta is capped at maxDelta.
     * With snapshots enabled only the top scene is rendered, otherwise every scene is.
     * While the screen is not cleared every scene is rendered, snapshots or not.
     */
    public void updateAndRender() {
        float delta = Gdx.graphics.getDeltaTime();
        // Long frames, such as after a pause, are clamped so animations and scenes never jump
        // further than maxDelta.
        if (delta > maxDelta)
            delta = maxDelta;

        //run animations
        actionManager.update(delta);

        //update the top scene and the scenes that update when they lost focus
        int sz = scenes.size();
        for (int i = 0; i < sz; i++) {
            Scene current = scenes.get(i);
            // The loop bound was read before the updates, but the stack size is read again each
            // time, so a scene that changes the stack is still judged against its current top.
            if (i == scenes.size() - 1 || i < scenes.size() - 1 && current.isUpdateWhenLostFocus())
                current.update(delta);
        }

        if (clearScreen) {
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        }

        if (snapshotsEnabled && clearScreen) {
            // A single scene draws no snapshot, because nothing lies beneath it.
            if (scenes.size() > 1 && snapshots.size() > 0) {
                batch.setProjectionMatrix(camera.combined);
                batch.setColor(tint);

                batch.begin();
                batch.draw(snapshots.get(snapshots.size() - 1), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                if (blurLevel == 1) {
                    // Halves the tint for the two offset copies, then doubles it back, so the
                    // shared tint object ends up unchanged apart from float rounding.
                    tint.mul(0.5f);
                    batch.setColor(tint);
                    batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    // Drawn at the snapshot's own size with a 2 pixel offset each way; together
                    // with the full copy this gives the level 1 blur.
                    batch.draw(snapshots.get(snapshots.size() - 1), 2, 2);
                    batch.draw(snapshots.get(snapshots.size() - 1), -2, -2);
                    batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    tint.mul(2f);
                }
                batch.end();

                // Resets the batch color so scenes render untinted.
                batch.setColor(Color.WHITE);
            }

            if (scenes.size() > 0) {
                // Only the top scene renders; the scenes below are represented by the snapshot.
                scenes.get(scenes.size() - 1).render();
            }
        }
        else {
            int sz2 = scenes.size();
            for (int i = 0; i < sz2; i++) {
                scenes.get(i).render();
            }
        }

    }

    public void pause() {
        // Pauses from the top of the stack down, then takes focus from the top scene only.
        for (int i = scenes.size() - 1; i >= 0; i--)
            scenes.get(i).pause();
        if (scenes.size() > 0)
            scenes.get(scenes.size() - 1).lostFocus();
    }

    public void resume() {
        // Mirrors pause: resumes top down, then gives focus back to the top scene.
        for (int i = scenes.size() - 1; i >= 0; i--)
            scenes.get(i).resume();
        if (scenes.size() > 0)
            scenes.get(scenes.size() - 1).focus();
    }

    /**
     * Removes the current input from the stack.
     */
    private void releaseInput() {
        if (currentInput != null) {
            inputStack.removeProcessor(currentInput);
            currentInput = null;
        }
    }

    /**
     * Disposes the given scene and its resources, optionally removes it from the stack,
     * and passes the result of a result scene to its callback.
     */
    private void disposeScene(Scene scene, boolean remove) {
        // Resources are released before dispose is called, and the manager link is cleared after
        // it.
        scene.spriteBatch = null;
        if (scene.bag != null) {
            scene.bag.dispose();
            scene.bag = null;
        }
        scene.dispose();
        scene.sceneManager = null;

        // keepOnly and disposeAll pass false and clear the list themselves, which avoids removing
        // items during their own iteration.
        if (remove)
            scenes.remove(scene);

        // The callback fires after disposal, so getResult must not depend on resources from the
        // bag.
        if (scene instanceof ResultScene) {
            ResultScene result = (ResultScene)scene;
            if (result.callback != null)
                result.callback.accept(result.getResult());
        }
    }

    /**
     * Disposes every scene.
     */
    private void disposeAll() {
        for (int i = scenes.size() - 1; i >= 0; i--) {
            disposeScene(scenes.get(i), false);
        }

        scenes.clear();
    }

    /**
     * Disposes every scene but the given one, and then clears the stack and adds the scene as its only element.
     */
    private void keepOnly(Scene s) {
        // Walks from the top down, so scenes are disposed in reverse order of entry.
        for (int i = scenes.size() - 1; i >= 0; i--) {
            Scene sc = scenes.get(i);
            if (sc != s)
                disposeScene(sc, false);
        }
        scenes.clear();

        scenes.add(s);
    }

    /**
     * Clears all snapshots from memory.
     */
    private void clearSnapshots() {
        for (TextureRegion s : snapshots) {
            // Each snapshot owns its texture; removing a snapshot from the list without this call
            // leaves its texture undisposed.
            s.getTexture().dispose();
        }
        snapshots.clear();
    }

    /**
     * Action to enable input processing for scenes.
     */
    private class InputEnabler extends ChainedAction {
        @Override
        protected boolean onStart() {
            inputEnabled = true;
            return true;
        }
    }

    /**
     * Action to capture the current frame buffer and add it to the snapshot list.
     */
    private class SnapshotCapture extends ChainedAction {
        @Override
        protected boolean onStart() {
            // Levels 0 and 1 keep a full-size capture; level 1 blur is applied at draw time in
            // updateAndRender.
            if (blurLevel <= 1) {
                snapshots.add(ScreenUtils.getFrameBufferTexture());
            } else {
                int width = Gdx.graphics.getWidth();
                int height = Gdx.graphics.getHeight();

                Pixmap original = ScreenUtils.getFrameBufferPixmap(0, 0, width, height);

                // Downscales to a quarter in each dimension, e.g. 1280x720 becomes 320x180;
                // drawing it stretched in updateAndRender gives the blur.
                Pixmap smaller = PixmapScaler.scale(original, 0, 0, width, height,
                        0, 0, width / 4, height / 4,
                        2, 2, false);

                Texture t = new Texture(smaller);
                original.dispose();
                smaller.dispose();

                // Negative height flips the region vertically, because the frame buffer pixmap is
                // stored with rows in the opposite order.
                snapshots.add(new TextureRegion(t, 0, t.getHeight(), t.getWidth(), -t.getHeight()));
            }

            return true;
        }
    }

    /**
     * Action that hides and disposes the given scene, removes its snapshot and gives the input to the new top scene.
     */
    private class SceneHider extends ChainedAction {
        private final Scene scene;

        private SceneHider(Scene scene) {
            this.scene = scene;
        }

        @Override
        protected boolean onStart() {
            // Input stays off during the whole hide sequence; the queued InputEnabler turns it
            // back on.
            inputEnabled = false;
            releaseInput();

            then(new SceneTransitionOut(scene));

            // Removes only the hidden scene from the stack and leaves the other scenes in place.
            then(new SceneDisposer().disposing(scene));

            int sceneIndex = scenes.indexOf(scene);
            // The index is computed now, before removal, e.g. 3 snapshots, 4 scenes and the scene
            // at index 2 gives 3 - (4 - 2) = 1.
            if (sceneIndex != -1 && snapshots.size() > 0)
                then(new SnapshotRemover(snapshots.size() - (scenes.size() - sceneIndex)));

            // Top-ness is also decided now, so a scene below the top never moves focus or input.
            if (isTopScene(scene)) {
                then(new ChainedAction() {
                    @Override
                    protected boolean onStart() {
                        // When the hidden scene was the last one, the stack is empty and no input
                        // is attached.
                        if (scenes.size() > 0) {
                            Scene newTop = scenes.get(scenes.size() - 1);
                            newTop.focus();
                            inputStack.addProcessor(newTop.inputMultiplexer);
                            currentInput = newTop.inputMultiplexer;
                        }
                        return true;
                    }
                });
            }

            then(new InputEnabler());

            return true;
        }
    }

    /**
     * Action that disposes the given scene, every scene but the given one, or every scene.
     */
    private class SceneDisposer extends ChainedAction {
        private Scene scene;
        private boolean clearStack;

        {
            clearStack = false;
        }

        private SceneDisposer disposing(Scene scene) {
            this.scene = scene;
            this.clearStack = false;
            return this;
        }

        private SceneDisposer keepingOnly(Scene scene) {
            this.scene = scene;
            this.clearStack = true;
            return this;
        }

        @Override
        protected boolean onStart() {
            // Order matters: clearing with a scene keeps it, a scene alone disposes it, and no
            // scene disposes everything.
            if (clearStack && scene != null) {
                keepOnly(scene);
            } else if (scene != null) {
                disposeScene(scene, true);
            } else {
                disposeAll();
            }

            return true;
        }
    }

    /**
     * Action to clear the snapshots. It's normally called after the whole transition is completed.
     */
    private class SnapshotClearer extends ChainedAction {
        @Override
        protected boolean onStart() {
            clearSnapshots();
            return true;
        }
    }

    /**
     * Action to remove a snapshot. Used only for hiding scenes.
     */
    private class SnapshotRemover extends ChainedAction {
        private final int index;

        public SnapshotRemover(int index) {
            this.index = index;
        }

        @Override
        protected boolean onStart() {
            // Removes the snapshot by index and frees its texture; -1 means no index and is skipped.
            if (snapshots.size() > 0 && index != -1) {
                snapshots.remove(index).getTexture().dispose();
            }
            return true;
        }
    }

    /**
     * Scene enterer handler.
     */
    private class SceneEnterer extends ChainedAction {
        private final Scene scene;
        private final boolean onTop;

        private SceneEnterer(Scene scene, boolean onTop) {
            this.scene = scene;
            this.onTop = onTop;
        }

        @Override
        protected boolean onStart() {
            inputEnabled = false;

            // The loading scene, if any, is set up and shown while the target scene loads in the
            // background.
            LoadableScene loadingScene = scene.requireLoadingScene();
            //if a loading scene is defined, init it

            if (loadingScene != null) {
                loadingScene.spriteBatch = batch;
                loadingScene.targetScene = scene;
                loadingScene.bag = loadingScene.requireResources();
            }

            scene.spriteBatch = batch;
            scene.bag = scene.requireResources();

            //get ready for start
            scene.requireAdditional(true);

            releaseInput();

            if (onTop) {
                // A pushed scene leaves the old top in the stack, so that scene only loses focus
                // and does not transition out.
                if (scenes.size() > 0)
                    scenes.get(scenes.size() - 1).lostFocus();
            }
            else {
                //set old scene transition to hide
                if (scenes.size() > 0) {
                    Scene oldScene = scenes.get(scenes.size() - 1);
                    then(new SceneTransitionOut(oldScene));
                }
            }

            if (loadingScene != null) {
                //wait for optional resources
                if (loadingScene.bag != null) {
                    then(new ResourcesWaiter(loadingScene.bag));
                }

                //init loading scene
                then(new SceneStarter(loadingScene));
            }

            if (scene.bag != null) {
                //wait for optional resources
                then(new ResourcesWaiter(scene.bag));
            }

            then(new AdditionalLoadWaiter(scene));

            if (loadingScene != null) {
                //wait until loading scene is done
                then(new LoadingSceneWaiter(loadingScene));

                //hides loading scene
                then(new SceneTransitionOut(loadingScene));
            }

            // Captured after the loading scene has gone out, right before the new scene starts, so
            // the snapshot shows the previous screen.
            if (onTop && snapshotsEnabled)
                then(new SnapshotCapture());
            then(new SceneStarter(scene));

            // A full navigation drops every other scene, including the loading scene; a push drops
            // only the loading scene.
            if (!onTop)
                then(new SceneDisposer().keepingOnly(scene));
            else {
                if (loadingScene != null)
                    then(new SceneDisposer().disposing(loadingScene));
            }

            // After a full navigation no scene remains to draw a snapshot behind.
            if (!onTop)
                then(new SnapshotClearer());

            then(new InputEnabler());

            return true;
        }
    }

    /**
     * Scene transition starter handler.
     */
    private class SceneStarter extends ChainedAction {
        private final Scene scene;

        private boolean created;

        private SceneStarter(Scene scene) {
            this.scene = scene;
            this.created = false;
        }

        @Override
        protected boolean onStart() {
            // onStart may be called again while remainingTime runs down; the created flag keeps
            // the setup from repeating.
            if (!created) {
                scene.create();
                scene.focus();
                remainingTime = scene.transitionIn();
                // The scene joins the stack before its transition in finishes, so it renders and
                // updates during that transition.
                scenes.add(scene);
                created = true;
                if (remainingTime > 0f) {
                    return false;
                }
            }

            // Input is attached only once the transition in is over.
            if (inputStack.getSize() >= MAX_INPUT_PROCESSORS)
                throw new RuntimeException("Wrong amount of input processors in scene manager");
            inputStack.addProcessor(scene.inputMultiplexer);
            currentInput = scene.inputMultiplexer;

            return true;
        }
    }

    /**
     * Scene transition out handler.
     */
    private class SceneTransitionOut extends ChainedAction {
        private final Scene scene;
        private boolean started;

        private SceneTransitionOut(Scene scene) {
            this.scene = scene;
        }

        @Override
        protected boolean onStart() {
            boolean ret = true;
            if (!started) {
                remainingTime = scene.transitionOut();
                started = true;
                // A transition time of zero or less completes this action at once.
                ret = remainingTime > 0f ? false : true;
            }
            return ret;
        }
    }

    /**
     * Waits until the additional requirements of the scene are loaded.
     */
    private class AdditionalLoadWaiter extends ChainedAction {
        private final Scene scene;

        private AdditionalLoadWaiter(Scene scene) {
            this.scene = scene;
        }

        @Override
        protected boolean onStart() {
            // A return of 1 or more means loading is complete; smaller values keep the action
            // waiting.
            return scene.requireAdditional(false) >= 1f;
        }
    }

    /**
     * Loading scene waiter handler.
     * Releases the current input once the loading scene is ready.
     */
    private class LoadingSceneWaiter extends ChainedAction {
        private final LoadableScene loadingScene;

        private LoadingSceneWaiter(LoadableScene loadingScene) {
            this.loadingScene = loadingScene;
        }

        @Override
        protected boolean onStart() {
            boolean ready = loadingScene.isReady();
            // Detaching the loading scene input here means it never receives input during its
            // transition out.
            if (ready)
                releaseInput();
            return ready;
        }
    }

    /**
     * Waits until the resources of the bag are ready.
     */
    private class ResourcesWaiter extends ChainedAction {
        private final ResourceBag resources;

        private ResourcesWaiter(ResourceBag resources) {
            this.resources = resources;
        }

        @Override
        protected boolean onStart() {
            return resources.checkReady();
        }
    }

    /**
     * Input handler that goes back when the back button is pressed (be it the Android back button, or the 'Esc' key on desktop).
     */
    private class BackKeyHandler implements InputProcessor {
        @Override
        public boolean keyDown(int keycode) {
            return false;
        }

        @Override
        public boolean keyUp(int keycode) {
            if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                // While a transition runs, the back key is consumed so it never reaches a scene
                // midway through a change.
                if (!inputEnabled)
                    return true;

                // Offers back to the top scene first and stops at the first scene that handles it.
                for (int i = scenes.size() - 1; i >= 0; i--)
                    if (scenes.get(i).back())
                        return true;
                return false;
            } else
                return false;
        }

        @Override
        public boolean keyTyped(char character) {
            return false;
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            return false;
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            return false;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            return false;
        }

        @Override
        public boolean mouseMoved(int screenX, int screenY) {
            return false;
        }

        @Override
        public boolean scrolled(int amount) {
            return false;
        }
    }
}
