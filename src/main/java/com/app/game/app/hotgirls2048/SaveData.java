/*
 * Holds one tile's position along with its value and texture index, the two values Number's
 * restoring constructor takes.
 */
package com.app.game.app.hotgirls2048;

public class SaveData{

	private float x;
	private float y;
	private int number_id;
	private int point;
	
	public SaveData(){}
	public SaveData(float x, float y, int number_id, int point){
		this.number_id = number_id;
		this.point = point;
		this.x = x;
		this.y = y;
	}
	
	public int getNumberID() {
		return number_id;
	}

	public int getPoint() {
		return point;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

}
