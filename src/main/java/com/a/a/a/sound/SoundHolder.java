/*
 * Base for objects that declare the sound resources they need and then receive the loaded bag
 * exactly once, reacting to it in onResourceAssigned.
 */
package com.a.a.a.sound;

import com.a.a.a.asset.ResourceBag;
import com.a.a.a.asset.ResourceGroup;

public abstract class SoundHolder
{
	protected ResourceBag resource;

	public SoundHolder()
	{
		resource = null;
	}

	public abstract ResourceGroup createResource();

	protected abstract void onResourceAssigned();

	public final void assignResource(ResourceBag resource)
	{
		// Assigning null leaves the holder unassigned, so a later non-null bag is still accepted;
		// a second non-null assignment throws.
		if (this.resource == null)
		{
			this.resource = resource;
			onResourceAssigned();
		}
		else
		{
			throw new RuntimeException("Can not assign resources twice for sound holder");
		}
	}
}
