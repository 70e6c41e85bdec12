/*
 * Callback for selecting a tab by index and for resetting the tabs.
 */
package tabs;

public interface TabListener {
    void onTabSelected(int index);
    void onTabReset();
}
