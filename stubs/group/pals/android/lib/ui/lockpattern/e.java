/*
 * Stand-in for the lock pattern library's mode (the library is not served by any registry): what
 * LockPatternActivity is asked to do with the pattern.
 */
package group.pals.android.lib.ui.lockpattern;

public enum e {
	CreatePattern, ComparePattern
}
