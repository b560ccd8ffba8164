/*
 * Runnable that shows the emoji panel of the InputEditext held by the given
 * ExpressionClickListener.
 */
package com.iflytek.eclass.views.commenviews;

import android.view.View;

class ShowExpLinearTask implements Runnable {
	final ExpressionClickListener outer;

	ShowExpLinearTask(ExpressionClickListener variable) {
	    this.outer = variable;
    }

	public void run() {
		outer.inputEditext.expLinear.setVisibility(View.VISIBLE);
	}

}
