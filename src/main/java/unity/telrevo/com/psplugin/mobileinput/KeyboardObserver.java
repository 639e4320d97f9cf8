/*
 * Receives keyboard height, visibility and back-press count updates.
 */
package unity.telrevo.com.psplugin.mobileinput;

public interface KeyboardObserver {
	public void onKeyboardHeight(float heightOffset, int visibility, int backPressedCount);
}
