package com.iflytek.eclass.views.commenviews;

import android.os.Handler;
import android.os.Message;

class InputEditextHandler extends Handler {
	final InputEditext inputEditext;

	InputEditextHandler(InputEditext inputEditext) {
		this.inputEditext = inputEditext;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 3:
				// One message per recorded second; it reschedules itself until removeMessages(3).
				inputEditext.tick();
				inputEditext.startTimer();
				break;
			default:
				break;
		}
	}

}
