/*
 * A row of up to six toggle buttons used as answer options, labelled from a string array resource.
 * The checked and enabledItems arrays hold the state, and refreshChecked copies it onto the first
 * optionCount buttons, so each state change ends with that call. Single-choice mode, the default,
 * clears every other option when one is checked.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.iflytek.eclass.R;

import java.util.ArrayList;

public class ChooseItemView extends LinearLayout {

	/**
	 * The inflated container must hold at least this many ToggleButton children, since bindOptions
	 * touches every index below it.
	 */
	public static final int MAX_OPTION_COUNT = 6;
	boolean[] checked;
	int optionCount;

	boolean singleChoice;
	private LinearLayout optionContainer;
	private String[] optionTexts;
	private boolean[] enabledItems;
	boolean cancelable;
	private OnClickListener clickListener = new ChooseItemToggleListener(this);

	public ChooseItemView(Context c) {
		super(c);
		this.checked = new boolean[MAX_OPTION_COUNT];
		this.singleChoice = true;
		this.enabledItems = new boolean[MAX_OPTION_COUNT];
		this.cancelable = true;
		this.loadOptions();
		this.initView(c);
	}

	public ChooseItemView(Context c, AttributeSet attrs) {
		super(c, attrs);
		this.checked = new boolean[MAX_OPTION_COUNT];
		this.singleChoice = true;
		this.enabledItems = new boolean[MAX_OPTION_COUNT];
		this.cancelable = true;
		this.loadOptions();
		this.initView(c);
	}

	public ChooseItemView(Context c, AttributeSet attrs, int defStyleAttr) {
		super(c, attrs, defStyleAttr);
		this.checked = new boolean[MAX_OPTION_COUNT];
		this.singleChoice = true;
		this.enabledItems = new boolean[MAX_OPTION_COUNT];
		this.cancelable = true;
		this.loadOptions();
		this.initView(c);
	}

	private void initView(Context c) {
		inflate(c, R.layout.layout_choose_item_view, this);
		this.optionContainer = (LinearLayout) this.findViewById(R.id.opt_container);
		this.bindOptions();
		this.refreshChecked();
	}

	private void loadOptions() {
		this.optionTexts = this.getResources().getStringArray(R.array.options_array);
		for (int i = 0; i < this.checked.length; i++) {
			this.checked[i] = false;
			this.enabledItems[i] = true;
		}
		// Four visible options by default; options_array needs at least optionCount entries.
		this.optionCount = 4;
	}

	/**
	 * Shows, labels and tags the first optionCount buttons with their index and hides the rest, so
	 * lowering the count hides the trailing buttons.
	 */
	private void bindOptions() {
		ToggleButton tb;
		for (int i = 0; i < this.optionCount; i++) {
			tb = (ToggleButton) this.optionContainer.getChildAt(i);
			tb.setVisibility(View.VISIBLE);
			tb.setEnabled(this.enabledItems[i]);
			tb.setTextOn(this.optionTexts[i]);
			tb.setTextOff(this.optionTexts[i]);
			tb.setTag(Integer.valueOf(i));
			tb.setOnClickListener(this.clickListener);
		}
		if (this.optionCount < MAX_OPTION_COUNT) {
			for (int i = this.optionCount; i < MAX_OPTION_COUNT; i++) {
				tb = (ToggleButton) this.optionContainer.getChildAt(i);
				tb.setVisibility(View.GONE);
			}
		}
	}

	final void refreshChecked() {
		ToggleButton tb;
		for (int i = 0; i < this.optionCount; i++) {
			tb = (ToggleButton) this.optionContainer.getChildAt(i) ;
			tb.setChecked(this.checked[i]);
			tb.setEnabled(this.enabledItems[i]);
		}
	}

	/**
	 * Only hides; a later bindOptions call, as from setOptionCount, makes them visible again.
	 */
	public void hideUnchecked() {
		ToggleButton tb;
		for (int i = 0; i < this.optionCount; i++) {
			tb = (ToggleButton) this.optionContainer.getChildAt(i);
			if (!this.checked[i]) {
				tb.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Returns the labels of checked options in index order, or an empty list when none is checked.
	 */
	public ArrayList<String> getOptionStatus() {
		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < this.optionCount; i++) {
			if (this.checked[i]) {
				result.add(this.optionTexts[i]);
			}
		}
		return result;
	}

	/**
	 * Applies to the first optionCount items only and refreshes at once.
	 */
	public void setAllItemEnabled(boolean isEnabled) {
		for (int i = 0; i < this.optionCount; i++) {
			this.enabledItems[i] = isEnabled;
		}
		this.refreshChecked();
	}

	public void setItemBackgroundResource(int resid) {
		ToggleButton tb;
		for (int i = 0; i < this.optionCount; i++) {
			tb = (ToggleButton) this.optionContainer.getChildAt(i);
			tb.setBackgroundResource(resid);
		}
	}

	public void setItemCancelable(boolean isCancelable) {
		this.cancelable = isCancelable;
	}

	public void setMultipleChoiceMode(boolean isMultipleMode) {
		this.singleChoice = !isMultipleMode;
	}

	public void setOptionCount(int count) {
		// Accepts 1 to 6 inclusive; anything else throws. Checked flags beyond the new count are
		// kept and reappear if the count grows again.
		if (count > 0 && count <= MAX_OPTION_COUNT) {
			this.optionCount = count;
			this.bindOptions();
			this.refreshChecked();
		} else {
			throw new RuntimeException("option account must less than "+MAX_OPTION_COUNT+" and more than 0");
		}
	}

	/**
	 * An index outside 0 to optionCount-1 checks nothing, yet single-choice mode still clears the
	 * rest; for example option -1 unchecks everything.
	 */
	public void setOptionStatusChecked(int option) {
		if (option >= 0 && option < this.optionCount) {
			this.checked[option] = true;
		}
		if (this.singleChoice) {
			for (int i = 0; i < this.optionCount; i++) {
				if (i == option) {
					continue;
				}
				this.checked[i] = false;
			}
		}
		this.refreshChecked();
	}

	/**
	 * Matches a label exactly; an unknown label leaves all state untouched, unlike the index
	 * overload.
	 */
	public void setOptionStatusChecked(String option) {
		boolean found = false;
		int i = 0;
		for (; i < this.optionCount; i++) {
			if (this.optionTexts[i].equals(option)) {
				found = true;
				break;
			}
		}
		if (found) {
			this.checked[i] = true;
			if (this.singleChoice) {
				for (int j = 0; j < this.optionCount; j++) {
					if (j == i) {
						continue;
					}
					this.checked[j] = false;
				}
			}
			this.refreshChecked();
		}
	}
}
