/*
 * Opens a popup menu inflated from the main menu resource and anchored to the clicked view, with
 * MainActivity handling item selection.
 */
package jalvelia.pencilsketch.Activity;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import jalvelia.pencilsketch.R;

class MainMenuClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainMenuClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		PopupMenu popup = new PopupMenu(activity, view);
		popup.setOnMenuItemClickListener(activity);
		popup.inflate(R.menu.main_menu);
		popup.show();

	}
}
