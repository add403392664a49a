/*
 * Wraps a LuaJ Globals whose require is replaced by a RequireLoader reading modules through the
 * given resolver under modulePrefix. compile logs syntax errors and yields null; requireModule and
 * runChunk run the compiled chunk.
 */
package com.a.a.a.lua;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.utils.Disposable;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

import com.a.a.a.log.Log;
import com.a.a.a.text.StringUtils;

public class LuaRunner implements Disposable {
    protected Globals globals = null;

    public LuaRunner(boolean debugLib, FileHandleResolver resolver, String modulePrefix) {
        // The debug variant adds LuaJ's debug library to the standard set.
        globals = debugLib ? JsePlatform.debugGlobals() : JsePlatform.standardGlobals();
        globals.set("require", new RequireLoader(resolver, modulePrefix, globals));
    }

    public LuaRunner(FileHandleResolver resolver, String modulePrefix) {
        this(false, resolver, modulePrefix);
    }

	@Override
	public void dispose() {
		// Only drops the reference; any later call reaches a null globals, so the runner must not
		// be used after this.
		globals = null;
	}

    public Globals getGlobals() {
        return globals;
    }

    public LuaValue requireModule(String module) {
        LuaValue lua = null;
        // The module name is spliced between single quotes, so it must not contain one.
        LuaValue compiled = compile(StringUtils.buildString("return require('", module, "')"));
        if (compiled != null) {
            try {
                lua = compiled.call();
            } catch (LuaError luaError) {
                // a failing require yields null
            }
        }
        return lua;
    }

    public LuaValue runChunk(String chunk) {
        LuaValue compiled = compile(chunk);
        // A LuaError raised while running is not caught here, unlike in requireModule.
        return compiled != null ? compiled.call() : null;
    }

    public LuaValue compile(String luaChunk) {
        LuaValue lua = null;
        try {
            lua = globals.loadString(luaChunk, "chunk");
        } catch (LuaError luaError) {
            Log.error("Lua compile string error", luaError);
        }
        return lua;
    }
}
