/*
 * Static helpers that set actor positions and sizes from a reference actor or stage. The chain
 * methods lay actors out in a row or column beside root, each step starting from the previous
 * actor. centerHorizontally, centerVertically and the align methods change one axis only. The
 * place, center-in and fill methods compute coordinates from root's or the container's width and
 * height, or from the offsets alone, so results are in that parent's local space. Place methods
 * take offsetY before offsetX.
 */
package com.a.a.a.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ActorLayout {

	public static void matchSize(Actor source, Actor dest) {
		dest.setSize(source.getWidth(), source.getHeight());
	}

	/**
	 * Places actors right to left, each ending pad before the previous one's left edge, all at
	 * root's y.
	 */
	public static void chainLeftOf(Actor root, float pad, Actor... actors) {
		// Example: root at x 100, pad 5, widths 20 then 30 give x 75 then 40.
		float prevX = root.getX();
		for (Actor actor : actors) {
			actor.setPosition(prevX -actor.getWidth() - pad, root.getY());
			prevX = actor.getX();
		}
	}

	public static void chainRightOf(Actor root, float pad, Actor... actors) {
		// Example: root at x 10 width 50 with pad 5 puts the first actor at 65.
		float prevX = root.getX() + root.getWidth() + pad;
		for (Actor actor : actors) {
			actor.setPosition(prevX, root.getY());
			prevX = actor.getX() + actor.getWidth() + pad;
		}
	}

	/**
	 * Stacks upward from root's top edge, each actor's bottom pad above the previous actor's top.
	 */
	public static void chainAbove(Actor root, float pad, Actor... actors) {
		float prevY = root.getY() + root.getHeight() + pad;
		for (Actor actor : actors) {
			actor.setPosition(root.getX(), prevY);
			prevY = actor.getY() + actor.getHeight() + pad;
		}
	}

	/**
	 * Stacks downward from root's bottom edge, each actor's top pad below the previous actor's
	 * bottom.
	 */
	public static void chainBelow(Actor root, float pad, Actor... actors) {
		// Example: root at y 100, pad 5, heights 20 then 30 give y 75 then 40.
		float prevY = root.getY();
		for (Actor actor : actors) {
			actor.setPosition(root.getX(), prevY - actor.getHeight() - pad);
			prevY = actor.getY();
		}
	}

	public static void centerHorizontally(Actor root, Actor... actors) {
		// Example: root at x 10 with width 100 gives pivot 60; an actor 40 wide lands at x 40, and
		// its y is left as it is.
		float pivot = root.getX() + root.getWidth() / 2f;
		for (Actor actor : actors) {
			actor.setX(pivot - actor.getWidth() / 2f);
		}
	}

	public static void alignLeftEdges(Actor root, Actor... actors) {
		// Only x changes; each actor keeps its y.
		float left = root.getX();
		for (Actor actor : actors) {
			actor.setX(left);
		}
	}

	public static void centerVertically(Actor root, Actor... actors) {
		// Works like centerHorizontally on the y axis; x is kept.
		float pivot = root.getY() + root.getHeight() / 2f;
		for (Actor actor : actors) {
			actor.setY(pivot - actor.getHeight() / 2f);
		}
	}

	public static void alignBottomEdges(Actor root, Actor... actors) {
		float bottom = root.getY();
		for (Actor actor : actors) {
			actor.setY(bottom);
		}
	}

	public static void placeAtOffset(Actor label, Actor root, float offsetY, float offsetX) {
		label.setPosition(offsetX, offsetY);
	}

	public static void placeTopInside(Actor label, Actor root, float offsetY, float offsetX) {
		// Example: root height 100, label height 20 and offsetY 10 give y 70, so offsetY is the
		// gap below root's top edge.
		label.setPosition(offsetX, root.getHeight() - label.getHeight() - offsetY);
	}

	public static void placeRightInside(Actor label, Actor root, float offsetY, float offsetX) {
		// offsetX is the gap from root's right edge; offsetY is measured from the bottom.
		label.setPosition(root.getWidth() - label.getWidth() - offsetX, offsetY);
	}

	public static void placeTopRightInside(Actor label, Actor root, float offsetY, float offsetX) {
		// Example: root 200 by 100, label 40 by 20 and both offsets 10 give x 150, y 70.
		label.setPosition(root.getWidth() - label.getWidth() - offsetX, root.getHeight() - label.getHeight() - offsetY);
	}

	public static void placeAtOffset(Actor label, Stage root, float offsetY, float offsetX) {
		label.setPosition(offsetX, offsetY);
	}

	public static void placeTopInside(Actor label, Stage root, float offsetY, float offsetX) {
		// Same as the Actor form, using the stage's width and height.
		label.setPosition(offsetX, root.getHeight() - label.getHeight() - offsetY);
	}

	public static void placeRightInside(Actor label, Stage root, float offsetY, float offsetX) {
		label.setPosition(root.getWidth() - label.getWidth() - offsetX, offsetY);
	}

	public static void placeTopRightInside(Actor label, Stage root, float offsetY, float offsetX) {
		label.setPosition(root.getWidth() - label.getWidth() - offsetX, root.getHeight() - label.getHeight() - offsetY);
	}

	public static void centerLeftIn(Actor label, Actor root, float offsetX) {
		// Example: root height 100 and label height 20 give y 40, centering the label vertically.
		label.setPosition(offsetX, (root.getHeight() - label.getHeight()) / 2f);
	}

	public static void centerLeftIn(Actor label, Stage root, float offsetX) {
		label.setPosition(offsetX, (root.getHeight() - label.getHeight()) / 2f);
	}

	public static void centerRightIn(Actor label, Actor root, float offsetX) {
		label.setPosition(root.getWidth() - label.getWidth() - offsetX, (root.getHeight() - label.getHeight()) / 2f);
	}

	public static void centerRightIn(Actor label, Stage root, float offsetX) {
		label.setPosition(root.getWidth() - label.getWidth() - offsetX, (root.getHeight() - label.getHeight()) / 2f);
	}

	public static void centerTopIn(Actor label, Actor root, float offsetY) {
		// Example: root width 200 and label width 40 give x 80.
		label.setPosition((root.getWidth() - label.getWidth()) / 2f, root.getHeight() - label.getHeight() - offsetY);
	}

	public static void centerTopIn(Actor label, Stage root, float offsetY) {
		label.setPosition((root.getWidth() - label.getWidth()) / 2f, root.getHeight() - label.getHeight() - offsetY);
	}

	public static void centerBottomIn(Actor label, Actor root, float offsetY) {
		label.setPosition((root.getWidth() - label.getWidth()) / 2f, offsetY);
	}

	public static void centerBottomIn(Actor label, Stage root, float offsetY) {
		label.setPosition((root.getWidth() - label.getWidth()) / 2f, offsetY);
	}

	public static void centerIn(Actor label, Actor root) {
		// When the label is larger than root the results are negative, placing it past root's
		// origin.
		label.setPosition(
			(root.getWidth() - label.getWidth()) / 2f,
			(root.getHeight() - label.getHeight()) / 2f);
	}

	public static void centerIn(Actor label, Stage root) {
		label.setPosition(
				(root.getWidth() - label.getWidth()) / 2f,
				(root.getHeight() - label.getHeight()) / 2f);
	}

	/**
	 * Takes the bottom inset, then the top one, as fillWidthBetween takes left then right.
	 */
	public static void fillHeightBetween(Actor actor, Actor container, float padBottom, float padTop) {
		// Example: container height 100, padBottom 10 and padTop 20 give height 70 at y 10. The
		// container's own y is not added, so the actor must sit in the container's local space.
		actor.setHeight(container.getHeight() - padBottom - padTop);
		actor.setY(padBottom);
	}

	public static void fillHeightBetween(Actor actor, Actor container, float pad) {
		fillHeightBetween(actor, container, pad, pad);
	}

	/**
	 * Only the left inset sets x.
	 */
	public static void fillWidthBetween(Actor actor, Actor container, float padLeft, float padRight) {
		// Example: container width 200, padLeft 10 and padRight 30 give width 160 at x 10.
		actor.setWidth(container.getWidth() - padLeft - padRight);
		actor.setX(padLeft);
	}

	public static void fillWidthBetween(Actor actor, Actor container, float pad) {
		fillWidthBetween(actor, container, pad, pad);
	}
}
