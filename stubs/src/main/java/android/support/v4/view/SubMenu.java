// Stand-in for ActionBarSherlock 3's android.support.v4.view.SubMenu: a wrapper of the framework's
// submenu with the members the app calls.
package android.support.v4.view;

public class SubMenu {
	private final android.view.SubMenu subMenu;

	SubMenu(android.view.SubMenu subMenu) {
		this.subMenu = subMenu;
	}

	public MenuItem getItem() {
		return new MenuItem(subMenu.getItem());
	}

	public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
		return new MenuItem(subMenu.add(groupId, itemId, order, title));
	}

	public MenuItem add(int groupId, int itemId, int order, int titleRes) {
		return new MenuItem(subMenu.add(groupId, itemId, order, titleRes));
	}
}
