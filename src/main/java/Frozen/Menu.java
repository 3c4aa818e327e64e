/*
 * Keeps a fixed number of text items and one focus index that wraps around at both ends, and
 * frames the focused item with bars when it is read.
 */
package Frozen;

public class Menu {

	private final String[] items;

	/**
	 * -1 means no item is focused; moving down from it reaches item 0.
	 */
	private int focused = -1;

	public Menu(int n) {
		items = new String[n];
	}

	public void moveFocusUp() {
		focused = (focused - 1 + items.length) % items.length;
	}

	public void moveFocusDown() {
		focused = (focused + 1 + items.length) % items.length;
	}

	public void unfocus() {
		focused = -1;
	}

	public int focused() {
		return focused;
	}

	public String getItem(int i) {
		if (i == focused) {
			return "| " + items[i] + " |";
		} else {
			return items[i];
		}
	}

	public void setItem(int i, String s) {
		items[i] = s;
	}

	public int size() {
		return items.length;
	}
}
