/*
 * Global static registry shared by the whole app. It holds the executors, the native platform
 * bridge, the resource, scene, input and effect managers, the loaded Config with its SaveManager,
 * and the rendering objects. Fields are assigned elsewhere, and code such as MyFb and Helper
 * dereferences them directly, so they must be set before that code runs.
 */
package com.app.game.app.common;

import com.a.a.a.asset.ResourceManager;
import com.game.engine.core.input.InputChain;
import com.game.engine.core.saving.SaveManager;
import com.app.scene.SceneManager;
import com.a.a.a.task.TaskExecutor;
import com.app.game.app.sexygirlspuzzle.specific.EffectManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.Random;
import java.util.concurrent.ExecutorService;

public class G
{
	/**
	 * Runs HTTP posts and file downloads in MyFb, away from codeExecutor, where callbacks run.
	 */
	public static ExecutorService backgroundExecutorService;
	public static R r;
	public static T t;
	public static NativeFlatform flatformNative ;
	public static TaskExecutor codeExecutor;
	
	public static RunSpecific runSpecific ;
	
	
	public static ResourceManager resourceManager;
	public static Config config ; 
	/**
	 * MyFb calls save() after changing friend data and toJson() to upload the config.
	 */
	public static SaveManager<Config> configSaver ; 
	public static EffectManager effManager;
	public static InputChain inputMultiplexer;
	public static SceneManager sceneManager;
	public static UIFactory uiFactory;
	
	public static boolean isLoginFist=true;
	public static boolean update = true;
	public static boolean stopupdatebg = false;
	
	public static SpriteBatch spriteBatch;
	public static OrthographicCamera camera = null;
	/**
	 * Seeded from the clock when the class loads, so the sequence differs from run to run.
	 */
	public static Random rand= new Random(System.currentTimeMillis());
	
	public static ShapeRenderer shapeRenderer = null;
}
