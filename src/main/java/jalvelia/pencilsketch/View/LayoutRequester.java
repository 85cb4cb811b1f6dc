/*
 * Wraps a HorizontalListView so its requestLayout call can run later as a Runnable.
 */
package jalvelia.pencilsketch.View;

class LayoutRequester implements Runnable {

		final HorizontalListView listView;

		LayoutRequester(HorizontalListView listView) {
			this.listView = listView;
		}

		@Override
		public void run() {
			listView.requestLayout();
		}
	}
