/*
 * Base for UI factories that receive a ResourceBag once through attach, which then runs the
 * subclass's initialize with resources already set; a second attach while a bag is set throws.
 */
package com.a.a.a.ui;

import com.a.a.a.asset.ResourceBag;
import com.a.a.a.asset.ResourceGroup;
import com.a.a.a.asset.ResourceSource;
import com.badlogic.gdx.utils.Disposable;

public abstract class UiFactory implements ResourceSource, Disposable {

	protected ResourceBag resources = null;

	@Override
	public final void attach(ResourceBag resources) {
		if (this.resources != null) {
			throw new RuntimeException("Can not assign resources twice for ui factory");
		}
		this.resources = resources;
		initialize();
	}

	@Override
	public void dispose() {
	}

	protected abstract void initialize();

	@Override
	abstract public ResourceGroup getGroup();
}
