/*
 * Runnable that hides the emoji and attachment panels, shows the recording panel and sets
 * panelOpen, through the given RecorderBtnListener's InputEditext.
 */
package com.iflytek.eclass.views.commenviews;

import android.view.View;

class ShowRecorderLayoutTask implements Runnable {
	final RecorderBtnListener outer;

	ShowRecorderLayoutTask(RecorderBtnListener variable) {
	    this.outer = variable;
    }

	public void run() {
		outer.inputEditext.expLinear.setVisibility(View.GONE);
		outer.inputEditext.addRecorderLayout.setVisibility(View.VISIBLE);
		outer.inputEditext.addLayout.setVisibility(View.GONE);
		outer.inputEditext.panelOpen = true;
	}

}
