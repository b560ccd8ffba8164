package com.iflytek.eclass.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.eclass.R;

class BindMobileFragment$5 implements TextWatcher {

	final BindMobileFragment this$0;

	BindMobileFragment$5(final BindMobileFragment this$0) {
		super();
		this.this$0 = this$0;
	}

	/**
	 * Next is enabled only when both the mobile and verify fields are non-empty after trimming, so
	 * whitespace alone counts as empty. The mobile icon switches between gray and blue.
	 */
	@Override
	public void afterTextChanged(Editable pEditable) {
		if (pEditable.toString().trim().isEmpty()) {
			this.this$0.mobileIcon.setImageResource(R.drawable.icon_mobile_gray);
			this.this$0.nextStepButton.setEnabled(false);
		} else {
			this.this$0.mobileIcon.setImageResource(R.drawable.icon_mobile_blue);
			if (this.this$0.verifyEdit.getEditableText().toString().trim().isEmpty()) {
				this.this$0.nextStepButton.setEnabled(false);
			} else {
				this.this$0.nextStepButton.setEnabled(true);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence stringbuffer, int int1, int int2, int int3) {
	}

	@Override
	public void onTextChanged(CharSequence pCharSequence, int i, int j, int k) {
	}
}
