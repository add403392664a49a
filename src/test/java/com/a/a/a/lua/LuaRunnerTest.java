/*
 * Checks LuaRunner loading scripts from a temporary folder under the scripts/ prefix. Chunks
 * return their values, and require maps dotted names to paths and runs each module once. Require
 * loops, syntax errors and runtime errors are reported as shown below.
 */
package com.a.a.a.lua;

import static org.junit.Assert.*;

import com.badlogic.gdx.files.FileHandle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;

public class LuaRunnerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LuaRunner runner() {
        FileHandle root = new FileHandle(tmp.getRoot());
        // The resolver maps each name to a file under the temporary root, and scripts/ is the
        // folder modules are looked up in.
        return new LuaRunner(name -> root.child(name), "scripts/");
    }

    private void write(String path, String lua) {
        new FileHandle(tmp.getRoot()).child(path).writeString(lua, false);
    }

    @Test
    public void runsChunksAndRequiresModulesOnce() {
        // The global loads counts how many times the module body runs.
        write("scripts/ui/menu.lua", "loads = (loads or 0) + 1\nreturn { title = 'Menu' }");
        LuaRunner runner = runner();
        assertEquals(5, runner.runChunk("return 2 + 3").toint());
        // ui.menu resolves to scripts/ui/menu.lua.
        LuaValue menu = runner.requireModule("ui.menu");
        assertEquals("Menu", menu.get("title").tojstring());
        assertSame(menu, runner.requireModule("ui.menu"));
        assertEquals(LuaValue.valueOf("Menu"), runner.runChunk("return require('ui.menu').title"));
        // After three requires, loads is still 1, so the module body ran once.
        assertEquals(1, runner.getGlobals().get("loads").toint());
    }

    @Test
    public void loopAndErrorsAreReported() {
        write("scripts/a.lua", "return require('b')");
        write("scripts/b.lua", "return require('a')");
        write("scripts/bad.lua", "return (");
        LuaRunner runner = runner();
        // a and b require each other, so requireModule returns null, while the same loop through
        // runChunk throws a LuaError that mentions loop require.
        assertNull(runner.requireModule("a"));
        try {
            runner.runChunk("require('a')");
            fail();
        } catch (LuaError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("loop require"));
        }
        // A syntax error gives null from both requireModule and runChunk, while error() at run
        // time throws.
        assertNull(runner.requireModule("bad"));
        assertNull(runner.runChunk("return +"));
        try {
            runner.runChunk("error('boom')");
            fail();
        } catch (LuaError e) {
            assertTrue(e.getMessage().contains("boom"));
        }
    }
}
