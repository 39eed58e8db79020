// Stand-in for the Brilabex SDK's Position, not the vendor's code.
package com.brilabex.sdk.remoteapi.model;

/**
 * A map position in Brilabex integer coordinates: x = longitude * 100000, y = latitude * 100000.
 */
public class Position {

	private int x;
	private int y;

	public Position(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * @return {x, y}
	 */
	public int[] toArray() {
		return new int[] { x, y };
	}

	@Override
	public String toString() {
		return "Position [x=" + x + ", y=" + y + "]";
	}
}
