/*
 * A Button whose child actors are also kept in a map under integer keys, so callers can later
 * fetch an actor or its table cell by key.
 */
package com.a.a.a.t.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.esotericsoftware.tablelayout.Cell;

import java.util.HashMap;
import java.util.Map;

public class IndexedButton extends Button {

	public final static int INDEX_LABEL = -1;
    public final static int INDEX_ACTOR = -2;

	protected Map<Integer, Actor> actors = new HashMap<Integer, Actor>();
	
	public IndexedButton(ButtonStyle style) {
		super(style);
	}

    /**
     * Reusing a key replaces the map entry, but the earlier actor stays added to the button.
     */
    public Cell<?> putActor(int index, Actor actor) {
		actors.put(index, actor);
		return add(actor);
	}
	
	@SuppressWarnings("unchecked")
	public <T extends Actor> T getActor(int index, Class<T> type){
		// Returns null for an unknown key; the cast is unchecked, so a wrong type fails only where
		// the result is used.
		return (T)actors.get(index);
	}
	
	public Cell<?> getCellAt(int index){
		return getCell(getActor(index, Actor.class));
	}
	
	public Map<Integer, Actor> getActors(){
		return actors;
	}
}
