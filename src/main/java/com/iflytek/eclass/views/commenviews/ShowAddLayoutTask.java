/*
 * Runnable that hides the emoji and recorder panels, shows the attachment panel and sets
 * panelOpen, reaching InputEditext through the given AddClickListener.
 */
package com.iflytek.eclass.views.commenviews;

import android.view.View;

class ShowAddLayoutTask implements Runnable {
	final AddClickListener outer;

	ShowAddLayoutTask(AddClickListener variable) {
	    this.outer = variable;
    }

	public void run() {
		outer.inputEditext.expLinear.setVisibility(View.GONE);
		outer.inputEditext.addRecorderLayout.setVisibility(View.GONE);
		outer.inputEditext.addLayout.setVisibility(View.VISIBLE);
		outer.inputEditext.panelOpen = true;
	}

}
