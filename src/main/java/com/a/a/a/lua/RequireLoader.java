/*
 * Replaces Lua's require: it maps a dotted module name to a .lua file under basePath, runs the
 * file once and caches its result per name in loaded. A null-userdata marker in loaded flags a
 * module that is still running.
 */
package com.a.a.a.lua;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

import com.a.a.a.text.StringUtils;

class RequireLoader extends OneArgFunction {

    private final FileHandleResolver resolver;
    private final String basePath;
    private final Globals globals;
    private Map<String,LuaValue> loaded;

    public RequireLoader(FileHandleResolver resolver, String basePath, Globals globals) {
        this.resolver = resolver;
        this.basePath = basePath;
        this.globals = globals;
        loaded = new HashMap<String,LuaValue>();
    }

    @Override
    public LuaValue call(LuaValue arg) {
        // A value that is neither a string nor a number raises a LuaError.
        String path = arg.checkjstring();
        LuaValue result = loaded.get(path);
        if (result == null) {
            // basePath is joined with no separator added; for example, basePath scripts/ and name
            // ui.menu give scripts/ui/menu.lua.
            FileHandle fileHandle = resolver.resolve(StringUtils.buildString(basePath, path.replace('.','/'), ".lua"));
            // Compiling happens before the marker is set, so a syntax error leaves loaded
            // untouched.
            LuaValue resultChunk = globals.loadString(fileHandle.readString(), path);
            loaded.put(path, LuaValue.userdataOf(null)); // marks the module as loading so a circular require is detected
            // If the module throws here, the marker is removed, so a later require runs it again.
            try {
                result = resultChunk.call();
            } catch (RuntimeException e) {
                loaded.remove(path);
                throw e;
            }
            // A nil result is stored as LuaValue NIL, which is non-null, so it is cached too.
            loaded.put(path, result);
        } else if (result.isuserdata() && result.checkuserdata() == null) {
            throw new LuaError("Lua script loop require is not allowed");
        }
        return result;
    }
}
