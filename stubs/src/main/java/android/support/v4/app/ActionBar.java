// Stand-in for ActionBarSherlock 3's android.support.v4.app.ActionBar: the title is set on the
// framework's action bar.
package android.support.v4.app;

public class ActionBar {
	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void setTitle(CharSequence title) {
		actionBar.setTitle(title);
	}
}
