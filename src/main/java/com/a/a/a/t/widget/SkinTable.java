/*
 * A Table whose add(String) wraps the text in a ShadowLabel using the stored ShadowStyle, giving
 * text cells a drop shadow.
 */
package com.a.a.a.t.widget;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.esotericsoftware.tablelayout.Cell;

public class SkinTable extends Table {
	
	protected ShadowLabel.ShadowStyle skin;

	public SkinTable() {
		super();
	}
	
	public SkinTable(ShadowLabel.ShadowStyle skin) {
		this();
		this.skin = skin;
	}
	
	@Override
	public Cell add(String text) {
        // The no-argument constructor leaves skin null, so adding text then throws.
        if(skin == null){
        	throw new IllegalStateException("Table must have a skin set to use this method.");
        }
        return super.add(new ShadowLabel(text, skin));
    }

}
