/*
 * Checks ActionChain with Named actions, each of which writes its name to a shared log when it
 * starts. The test steps the chain 0.5 s at a time and reads what started in each step. The trace
 * shows chain actions running one after another, each after its delay, with follow-ups added by
 * then() running in order before the next chain action.
 */
package com.a.a.a.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ActionChainTest {
	final StringBuilder log = new StringBuilder();

	class Named extends ChainedAction {
		final String name;
		int refusals;

		Named(float delay, String name, int refusals) {
			super(delay);
			this.name = name;
			this.refusals = refusals;
		}

		@Override
		protected boolean onStart() {
			// Each refusal counts down and returns false, and the chain asks the action to start
			// again on a later update.
			if (refusals-- > 0) {
				return false;
			}
			log.append(name);
			return true;
		}
	}

	/**
	 * Clears the log first, so the result holds only what started in this one update.
	 */
	String step(ActionChain chain, float delta) {
		log.setLength(0);
		chain.update(delta);
		return log.toString();
	}

	@Test
	public void runsActionsAfterTheirDelayWithFollowUpsInOrder() {
		ActionChain chain = new ActionChain();
		Named first = new Named(1, "A", 0);
		first.then(new Named(0, "A1", 1));
		first.then(new Named(0.5f, "A2", 0));
		chain.addAction(first);
		chain.addAction(new Named(0, "B", 0));

		assertEquals("", step(chain, 0.5f));
		assertEquals("A", step(chain, 0.5f));
		assertEquals("", step(chain, 0.5f)); // A1 refuses its first start
		assertEquals("A1", step(chain, 0.5f));
		assertEquals("", step(chain, 0.5f)); // A1 done; A2 waits out its delay
		assertEquals("A2", step(chain, 0.5f));
		assertEquals("", step(chain, 0.5f)); // A2 done
		assertEquals("B", step(chain, 0.5f)); // A done, B starts in the same update
		assertEquals("", step(chain, 0.5f));

		// After dispose the chain still accepts an action, but its next update throws.
		chain.dispose();
		chain.addAction(new Named(0, "C", 0));
		try {
			chain.update(1);
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
