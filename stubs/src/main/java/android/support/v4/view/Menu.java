// Stand-in for ActionBarSherlock 3's android.support.v4.view.Menu: a wrapper of the framework's
// options menu with the members the app calls.
package android.support.v4.view;

public class Menu {
	public static final int NONE = android.view.Menu.NONE;

	public final android.view.Menu menu;

	public Menu(android.view.Menu menu) {
		this.menu = menu;
	}

	public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
		return new SubMenu(menu.addSubMenu(groupId, itemId, order, title));
	}
}
