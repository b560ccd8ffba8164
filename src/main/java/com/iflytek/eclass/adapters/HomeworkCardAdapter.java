/*
 * Binds a list of Question objects to list rows as an answer card. It picks one of four row
 * layouts by question type and fills each row from a view holder kept in the row's tag. The mode
 * field sets the behaviour. In mode 1, choice and true/false options are tappable; their listeners
 * call cycleJudgmentState, selectSingleOption or toggleMultiOption, which change the stored answer
 * and call notifyDataSetChanged so getView redraws. Other modes show the answers read-only with
 * grading icons. Modes 3 and 4 also show the appraisal result and comment of attachment rows, and
 * mode 3 routes taps to HomeworkCardActivity through requestApprise.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.answer.AttachmentSubmission;
import com.iflytek.eclass.answer.JudgeQuestion;
import com.iflytek.eclass.answer.MultipleChoice;
import com.iflytek.eclass.answer.Question;
import com.iflytek.eclass.answer.SingleChoice;
import com.iflytek.eclass.views.HomeworkCardActivity;
import com.iflytek.utilities.MyGridView;

import java.util.ArrayList;

/**
 * 作业卡适配器
 */
public class HomeworkCardAdapter extends BaseAdapter {
	/**
	 * Returned by getViewTypeCount; the list recycles rows by view type, so this has to stay
	 * larger than the biggest type value, which is 4.
	 */
	final int VIEW_TYPE_COUNT = 5;
	final int VIEW_TYPE_NONE = 0;
	final int VIEW_TYPE_CHOICE_SINGLE = 1;
	final int VIEW_TYPE_CHOICE_MULTI = 2;
	final int VIEW_TYPE_JUDGMENT = 3;
	final int VIEW_TYPE_SUBJECTIVE = 4;
	/**
	 * Values other than 1, 3 and 4 give the read-only display with no appraisal UI on attachment
	 * rows.
	 */
	private int mode = 0;// 1:作业卡 3:点评 4:查看点评
	private LayoutInflater inflater;
	private Context context;
	private EClassApplication app;
	/**
	 * Package-visible so the click listeners can reach each question's selected list; the field
	 * holds the caller's list itself, not a copy.
	 */
	ArrayList<Question> items;

	/**
	 * Caches one single-choice row's views; optionViews keeps the six option views in order, so
	 * option i is reached by index.
	 */
	class SingleChoiceViewHolder {
		TextView indexText;
		TextView option1Text;
		TextView option2Text;
		TextView option3Text;
		TextView option4Text;
		TextView option5Text;
		TextView option6Text;
		ArrayList<TextView> optionViews;
		TextView tipText;
		ImageView resultIcon;
		TextView answerText;
	}

	/**
	 * Has the same fields as the single-choice holder and inflates the same layout, but each view
	 * type's tag is cast to its own holder class.
	 */
	class MultiChoiceViewHolder {
		TextView indexText;
		TextView option1Text;
		TextView option2Text;
		TextView option3Text;
		TextView option4Text;
		TextView option5Text;
		TextView option6Text;
		ArrayList<TextView> optionViews;
		TextView tipText;
		ImageView resultIcon;
		TextView answerText;
	}

	/**
	 * Views for a true/false row: one view per answer, the grading icon and the answer text.
	 */
	class JudgmentViewHolder {
		TextView indexText;
		TextView trueText;
		TextView falseText;
		ImageView resultIcon;
		TextView answerText;
	}

	/**
	 * Views for an attachment row: the picture grid and its adapter, plus the appraisal icon,
	 * button and comment line.
	 */
	class SubjectiveViewHolder {
		TextView indexText;
		MyGridView pictureGrid;
		PicGridAdapter pictureAdapter;
		ImageView resultIcon;
		TextView resultButton;
		TextView commentText;
	}

	/**
	 * The application context is cast to EClassApplication. The context itself is later cast to
	 * HomeworkCardActivity by requestApprise, so appraisal taps need that activity as the context.
	 */
	public HomeworkCardAdapter(Context context, ArrayList<Question> list, int mode) {
		inflater = LayoutInflater.from(context);
		items = list;
		this.context = context;
		this.app = (EClassApplication) context.getApplicationContext();
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * A new mode only affects rows bound after the change; rows already on screen need
	 * notifyDataSetChanged to redraw.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// The count follows the list, so items must not be null.
		return items.size();
	}
	
	/**
	 * Reads the list directly, so an index out of range throws IndexOutOfBoundsException.
	 */
	public Question getItemAt(int i) {
		return items.get(i);
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	/**
	 * Maps each question type constant to a view type. Any other type gets VIEW_TYPE_NONE, for
	 * which getView inflates nothing.
	 */
	@Override
	public int getItemViewType(int position) {
		if (items.get(position).getType() == Question.TYPE_SINGLE_CHOICE)
			return VIEW_TYPE_CHOICE_SINGLE;
		else if (items.get(position).getType() == Question.TYPE_MULTIPLE_CHOICE)
			return VIEW_TYPE_CHOICE_MULTI;
		else if (items.get(position).getType() == Question.TYPE_JUDGE)
			return VIEW_TYPE_JUDGMENT;
		else if (items.get(position).getType() == Question.TYPE_ATTACHMENT)
			return VIEW_TYPE_SUBJECTIVE;
		else
			return VIEW_TYPE_NONE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder for this row's type gets filled; the others stay null, and the later
		// switch reads only the one for the same type.
		SingleChoiceViewHolder singleChoiceHolder = null;
		MultiChoiceViewHolder multiChoiceHolder = null;
		JudgmentViewHolder judgmentHolder = null;
		SubjectiveViewHolder subjectiveHolder = null;
		int type = getItemViewType(position);
		// With no view to recycle, the layout for this type is inflated, its views are looked up
		// once, and the holder is stored in the tag so later binds skip findViewById.
		if (convertView == null) {
			switch (type) {
			case VIEW_TYPE_CHOICE_SINGLE:
				convertView = inflater.inflate(R.layout.homework_card_item_choice, parent, false);
				singleChoiceHolder = new SingleChoiceViewHolder();
				singleChoiceHolder.indexText = (TextView) convertView.findViewById(R.id.id);
				singleChoiceHolder.option1Text = (TextView) convertView.findViewById(R.id.check1);
				singleChoiceHolder.option2Text = (TextView) convertView.findViewById(R.id.check2);
				singleChoiceHolder.option3Text = (TextView) convertView.findViewById(R.id.check3);
				singleChoiceHolder.option4Text = (TextView) convertView.findViewById(R.id.check4);
				singleChoiceHolder.option5Text = (TextView) convertView.findViewById(R.id.check5);
				singleChoiceHolder.option6Text = (TextView) convertView.findViewById(R.id.check6);
				// Option views are listed in index order 0 to 5, which is the order that selected
				// and the click listeners use.
				singleChoiceHolder.optionViews = new ArrayList<TextView>();
				singleChoiceHolder.optionViews.add(singleChoiceHolder.option1Text);
				singleChoiceHolder.optionViews.add(singleChoiceHolder.option2Text);
				singleChoiceHolder.optionViews.add(singleChoiceHolder.option3Text);
				singleChoiceHolder.optionViews.add(singleChoiceHolder.option4Text);
				singleChoiceHolder.optionViews.add(singleChoiceHolder.option5Text);
				singleChoiceHolder.optionViews.add(singleChoiceHolder.option6Text);
				singleChoiceHolder.tipText = (TextView) convertView.findViewById(R.id.tip);
				singleChoiceHolder.resultIcon = (ImageView) convertView.findViewById(R.id.result);
				singleChoiceHolder.answerText = (TextView) convertView.findViewById(R.id.answer);
				convertView.setTag(singleChoiceHolder);
				break;
			case VIEW_TYPE_CHOICE_MULTI:
				// Multiple choice reuses the choice layout; only the holder class and the later
				// binding differ.
				convertView = inflater.inflate(R.layout.homework_card_item_choice, parent, false);
				multiChoiceHolder = new MultiChoiceViewHolder();
				multiChoiceHolder.indexText = (TextView) convertView.findViewById(R.id.id);
				multiChoiceHolder.option1Text = (TextView) convertView.findViewById(R.id.check1);
				multiChoiceHolder.option2Text = (TextView) convertView.findViewById(R.id.check2);
				multiChoiceHolder.option3Text = (TextView) convertView.findViewById(R.id.check3);
				multiChoiceHolder.option4Text = (TextView) convertView.findViewById(R.id.check4);
				multiChoiceHolder.option5Text = (TextView) convertView.findViewById(R.id.check5);
				multiChoiceHolder.option6Text = (TextView) convertView.findViewById(R.id.check6);
				multiChoiceHolder.optionViews = new ArrayList<TextView>();
				multiChoiceHolder.optionViews.add(multiChoiceHolder.option1Text);
				multiChoiceHolder.optionViews.add(multiChoiceHolder.option2Text);
				multiChoiceHolder.optionViews.add(multiChoiceHolder.option3Text);
				multiChoiceHolder.optionViews.add(multiChoiceHolder.option4Text);
				multiChoiceHolder.optionViews.add(multiChoiceHolder.option5Text);
				multiChoiceHolder.optionViews.add(multiChoiceHolder.option6Text);
				multiChoiceHolder.tipText = (TextView) convertView.findViewById(R.id.tip);
				multiChoiceHolder.resultIcon = (ImageView) convertView.findViewById(R.id.result);
				multiChoiceHolder.answerText = (TextView) convertView.findViewById(R.id.answer);
				convertView.setTag(multiChoiceHolder);
				break;
			case VIEW_TYPE_JUDGMENT:
				// True/false rows have their own layout with one view per answer.
				convertView = inflater.inflate(R.layout.homework_card_item_judgment, parent, false);
				judgmentHolder = new JudgmentViewHolder();
				judgmentHolder.indexText = (TextView) convertView.findViewById(R.id.id);
				judgmentHolder.trueText = (TextView) convertView.findViewById(R.id.checktrue);
				judgmentHolder.falseText = (TextView) convertView.findViewById(R.id.checkfalse);
				judgmentHolder.resultIcon = (ImageView) convertView.findViewById(R.id.result);
				judgmentHolder.answerText = (TextView) convertView.findViewById(R.id.answer);
				convertView.setTag(judgmentHolder);
				break;
			case VIEW_TYPE_SUBJECTIVE:
				// Attachment rows also set up a picture grid bound to that question's attachments.
				convertView = inflater.inflate(R.layout.homework_card_item_subjective, parent, false);
				subjectiveHolder = new SubjectiveViewHolder();
				subjectiveHolder.indexText = (TextView) convertView.findViewById(R.id.id);
				subjectiveHolder.pictureGrid = (MyGridView) convertView.findViewById(R.id.picgrid);
				subjectiveHolder.resultIcon = (ImageView) convertView.findViewById(R.id.result);
				subjectiveHolder.resultButton = (TextView) convertView.findViewById(R.id.resultbutton);
				subjectiveHolder.commentText = (TextView) convertView.findViewById(R.id.comment);
				// The picture adapter is built from that row's attachments when a view is inflated
				// and built again when the view is recycled for another row.
				if (mode == 1)
					subjectiveHolder.pictureAdapter = new PicGridAdapter(context, ((AttachmentSubmission) items.get(position)).attachments, true);
				else
					subjectiveHolder.pictureAdapter = new PicGridAdapter(context, ((AttachmentSubmission) items.get(position)).attachments, false);
				subjectiveHolder.pictureAdapter.setSelectedPosition(position);
				subjectiveHolder.pictureGrid.setAdapter(subjectiveHolder.pictureAdapter);
				convertView.setTag(subjectiveHolder);
				break;
			default:
				break;
			}
		}
		else
		{
			// load holder from tag
			switch (type) {
			case VIEW_TYPE_CHOICE_SINGLE:
				// The list only hands back a recycled view of the same view type, so the tag holds
				// the matching holder class.
				singleChoiceHolder = (SingleChoiceViewHolder) convertView.getTag();
				break;
			case VIEW_TYPE_CHOICE_MULTI:
				multiChoiceHolder = (MultiChoiceViewHolder) convertView.getTag();
				break;
			case VIEW_TYPE_JUDGMENT:
				judgmentHolder = (JudgmentViewHolder) convertView.getTag();
				break;
			case VIEW_TYPE_SUBJECTIVE:
				subjectiveHolder = (SubjectiveViewHolder) convertView.getTag();
				// Passing mode == 1 gives the same flag that the if/else picks on first inflation.
				subjectiveHolder.pictureAdapter = new PicGridAdapter(context, ((AttachmentSubmission) items.get(position)).attachments, mode == 1);
				subjectiveHolder.pictureAdapter.setSelectedPosition(position);
				subjectiveHolder.pictureGrid.setAdapter(subjectiveHolder.pictureAdapter);
				break;
			default:
				break;
			}
		}

		switch (type) {
		case VIEW_TYPE_CHOICE_SINGLE:
			// Row labels count from one, so position 0 shows "1.".
			singleChoiceHolder.indexText.setText(String.valueOf(position + 1) + ".");
			// All six options are hidden first, so a recycled row that showed more options does
			// not keep the extra ones visible.
			singleChoiceHolder.option1Text.setVisibility(View.GONE);
			singleChoiceHolder.option2Text.setVisibility(View.GONE);
			singleChoiceHolder.option3Text.setVisibility(View.GONE);
			singleChoiceHolder.option4Text.setVisibility(View.GONE);
			singleChoiceHolder.option5Text.setVisibility(View.GONE);
			singleChoiceHolder.option6Text.setVisibility(View.GONE);
			// The cases have no break and fall through. For optionCount 4, control enters at case
			// 4 and runs through 3, 2 and 1, so options 1 to 4 show and 5 and 6 stay hidden.
			// Counts outside 1 to 6 show none.
			switch (((SingleChoice) items.get(position)).optionCount) {
			case 6:
				singleChoiceHolder.option6Text.setVisibility(View.VISIBLE);
			case 5:
				singleChoiceHolder.option5Text.setVisibility(View.VISIBLE);
			case 4:
				singleChoiceHolder.option4Text.setVisibility(View.VISIBLE);
			case 3:
				singleChoiceHolder.option3Text.setVisibility(View.VISIBLE);
			case 2:
				singleChoiceHolder.option2Text.setVisibility(View.VISIBLE);
			case 1:
				singleChoiceHolder.option1Text.setVisibility(View.VISIBLE);
			default:
				break;
			}
			if (mode == 1)// 作业卡
			{
				// While answering, the tip, the correct answer and the grading icon are hidden;
				// only the option highlights matter.
				singleChoiceHolder.tipText.setVisibility(View.GONE);
				singleChoiceHolder.answerText.setVisibility(View.GONE);
				singleChoiceHolder.resultIcon.setVisibility(View.GONE);
				// All six options are styled and wired even when hidden, so selected must hold at
				// least six entries.
				for (int i = 0; i < 6; i++) {
					singleChoiceHolder.optionViews.get(i).setClickable(true);
					if (((SingleChoice) items.get(position)).selected.get(i))// 选中
						singleChoiceHolder.optionViews.get(i).setBackgroundResource(R.drawable.homework_card_item_selected);
					else
						singleChoiceHolder.optionViews.get(i).setBackgroundResource(R.drawable.homework_card_item_normal);
					// A new listener is attached on each bind so it carries this row's position. A
					// tap rewrites selected and redraws through notifyDataSetChanged.
					singleChoiceHolder.optionViews.get(i).setOnClickListener(new SingleChoiceClickListener(this, i, position));
				}
			}
			else
			{
				// result 0 is ungraded, 1 is right and 2 is wrong.
				switch (((SingleChoice) items.get(position)).result) {
				case 0:// 未批改
					singleChoiceHolder.tipText.setVisibility(View.GONE);
					singleChoiceHolder.answerText.setVisibility(View.GONE);
					singleChoiceHolder.resultIcon.setVisibility(View.GONE);
					break;
				case 1:// 答对了
					// A right answer shows only the tick; the correct text is set, but answerText
					// stays hidden.
					singleChoiceHolder.tipText.setVisibility(View.GONE);
					singleChoiceHolder.answerText.setVisibility(View.GONE);
					singleChoiceHolder.resultIcon.setVisibility(View.VISIBLE);
					singleChoiceHolder.answerText.setText(((SingleChoice) items.get(position)).getCorrectText());
					singleChoiceHolder.resultIcon.setBackgroundResource(R.drawable.answersheet_right);
					break;
				case 2:// 答错了
					// A wrong answer shows the cross and the correct answer text.
					singleChoiceHolder.tipText.setVisibility(View.GONE);
					singleChoiceHolder.answerText.setVisibility(View.VISIBLE);
					singleChoiceHolder.resultIcon.setVisibility(View.VISIBLE);
					singleChoiceHolder.answerText.setText(((SingleChoice) items.get(position)).getCorrectText());
					singleChoiceHolder.resultIcon.setBackgroundResource(R.drawable.answersheet_wrong);
					break;
				default:
					singleChoiceHolder.tipText.setVisibility(View.GONE);
					singleChoiceHolder.answerText.setVisibility(View.GONE);
					singleChoiceHolder.resultIcon.setVisibility(View.GONE);
					break;
				}
				for (int i = 0; i < 6; i++) {
					// Read-only modes turn taps off but still highlight the student's picks from
					// selected.
					singleChoiceHolder.optionViews.get(i).setClickable(false);
					if (((SingleChoice) items.get(position)).selected.get(i))// 选中
						singleChoiceHolder.optionViews.get(i).setBackgroundResource(R.drawable.homework_card_item_selected);
					else
						singleChoiceHolder.optionViews.get(i).setBackgroundResource(R.drawable.homework_card_item_normal);
				}
			}
			break;
		case VIEW_TYPE_CHOICE_MULTI:
			multiChoiceHolder.indexText.setText(String.valueOf(position + 1) + ".");
			multiChoiceHolder.option1Text.setVisibility(View.GONE);
			multiChoiceHolder.option2Text.setVisibility(View.GONE);
			multiChoiceHolder.option3Text.setVisibility(View.GONE);
			multiChoiceHolder.option4Text.setVisibility(View.GONE);
			multiChoiceHolder.option5Text.setVisibility(View.GONE);
			multiChoiceHolder.option6Text.setVisibility(View.GONE);
			switch (((MultipleChoice) items.get(position)).optionCount) {
			case 6:
				multiChoiceHolder.option6Text.setVisibility(View.VISIBLE);
			case 5:
				multiChoiceHolder.option5Text.setVisibility(View.VISIBLE);
			case 4:
				multiChoiceHolder.option4Text.setVisibility(View.VISIBLE);
			case 3:
				multiChoiceHolder.option3Text.setVisibility(View.VISIBLE);
			case 2:
				multiChoiceHolder.option2Text.setVisibility(View.VISIBLE);
			case 1:
				multiChoiceHolder.option1Text.setVisibility(View.VISIBLE);
			default:
				break;
			}
			if (mode == 1)// 作业卡
			{
				// Unlike single choice, the multiple-choice tip stays visible while answering.
				multiChoiceHolder.tipText.setVisibility(View.VISIBLE);
				multiChoiceHolder.answerText.setVisibility(View.GONE);
				multiChoiceHolder.resultIcon.setVisibility(View.GONE);
				for (int i = 0; i < 6; i++) {
					multiChoiceHolder.optionViews.get(i).setClickable(true);
					if (((MultipleChoice) items.get(position)).selected.get(i))// 选中
						multiChoiceHolder.optionViews.get(i).setBackgroundResource(R.drawable.homework_card_item_selected);
					else
						multiChoiceHolder.optionViews.get(i).setBackgroundResource(R.drawable.homework_card_item_normal);
					// Each tap flips only its own option, so any number of options can be
					// selected.
					multiChoiceHolder.optionViews.get(i).setOnClickListener(new MultiChoiceClickListener(this, i, position));
				}
			}
			else
			{
				switch (((MultipleChoice) items.get(position)).result) {
				case 0:// 未批改
					// Ungraded multiple-choice rows keep the tip visible, as in answer mode.
					multiChoiceHolder.tipText.setVisibility(View.VISIBLE);
					multiChoiceHolder.answerText.setVisibility(View.GONE);
					multiChoiceHolder.resultIcon.setVisibility(View.GONE);
					break;
				case 1:// 答对了
					multiChoiceHolder.tipText.setVisibility(View.GONE);
					multiChoiceHolder.answerText.setVisibility(View.GONE);
					multiChoiceHolder.resultIcon.setVisibility(View.VISIBLE);
					multiChoiceHolder.answerText.setText(((MultipleChoice) items.get(position)).getCorrectText());
					multiChoiceHolder.resultIcon.setBackgroundResource(R.drawable.answersheet_right);
					break;
				case 2:// 答错了
					multiChoiceHolder.tipText.setVisibility(View.GONE);
					multiChoiceHolder.answerText.setVisibility(View.VISIBLE);
					multiChoiceHolder.resultIcon.setVisibility(View.VISIBLE);
					multiChoiceHolder.answerText.setText(((MultipleChoice) items.get(position)).getCorrectText());
					multiChoiceHolder.resultIcon.setBackgroundResource(R.drawable.answersheet_wrong);
					break;
				default:
					break;
				}
				for (int i = 0; i < 6; i++) {
					multiChoiceHolder.optionViews.get(i).setClickable(false);
					if (((MultipleChoice) items.get(position)).selected.get(i))// 选中
						multiChoiceHolder.optionViews.get(i).setBackgroundResource(R.drawable.homework_card_item_selected);
					else
						multiChoiceHolder.optionViews.get(i).setBackgroundResource(R.drawable.homework_card_item_normal);
				}
			}
			break;
		case VIEW_TYPE_JUDGMENT:
			judgmentHolder.indexText.setText(String.valueOf(position + 1) + ".");
			if (mode == 1)// 作业卡
			{
				// Answering hides the grading icon and makes both answer views tappable.
				judgmentHolder.resultIcon.setVisibility(View.GONE);
				judgmentHolder.trueText.setClickable(true);
				judgmentHolder.falseText.setClickable(true);
				// response 0 means nothing chosen, 1 means true and 2 means false.
				if (((JudgeQuestion) items.get(position)).response == 0) {
					judgmentHolder.trueText.setBackgroundResource(R.drawable.homework_card_item_normal);
					judgmentHolder.falseText.setBackgroundResource(R.drawable.homework_card_item_normal);
				}
				else if (((JudgeQuestion) items.get(position)).response == 1) {
					judgmentHolder.trueText.setBackgroundResource(R.drawable.homework_card_item_selected);
					judgmentHolder.falseText.setBackgroundResource(R.drawable.homework_card_item_normal);
				}
				else if (((JudgeQuestion) items.get(position)).response == 2) {
					judgmentHolder.trueText.setBackgroundResource(R.drawable.homework_card_item_normal);
					judgmentHolder.falseText.setBackgroundResource(R.drawable.homework_card_item_selected);
				}
				// Both listeners go through cycleJudgmentState, which toggles or switches response
				// and then redraws.
				judgmentHolder.trueText.setOnClickListener(new JudgmentTrueClickListener(this, position));
				judgmentHolder.falseText.setOnClickListener(new JudgmentFalseClickListener(this, position));
			}
			else
			{
				// result uses 0 for ungraded, 1 for right and 2 for wrong.
				switch (((JudgeQuestion) items.get(position)).result) {
				case 0:// 未批改
					judgmentHolder.resultIcon.setVisibility(View.GONE);
					break;
				case 1:// 答对了
					judgmentHolder.resultIcon.setVisibility(View.VISIBLE);
					judgmentHolder.resultIcon.setBackgroundResource(R.drawable.answersheet_right);
					break;
				case 2:// 答错了
					judgmentHolder.resultIcon.setVisibility(View.VISIBLE);
					judgmentHolder.resultIcon.setBackgroundResource(R.drawable.answersheet_wrong);
					break;
				default:
					break;
				}
				// Both backgrounds are reset to normal before one is highlighted, so a response of
				// 0 shows neither as chosen.
				judgmentHolder.trueText.setClickable(false);
				judgmentHolder.falseText.setClickable(false);
				judgmentHolder.trueText.setBackgroundResource(R.drawable.homework_card_item_normal);
				judgmentHolder.falseText.setBackgroundResource(R.drawable.homework_card_item_normal);
				if (((JudgeQuestion) items.get(position)).response == 1) {
					judgmentHolder.trueText.setBackgroundResource(R.drawable.homework_card_item_selected);
					judgmentHolder.falseText.setBackgroundResource(R.drawable.homework_card_item_normal);
				}
				else if (((JudgeQuestion) items.get(position)).response == 2) {
					judgmentHolder.trueText.setBackgroundResource(R.drawable.homework_card_item_normal);
					judgmentHolder.falseText.setBackgroundResource(R.drawable.homework_card_item_selected);
				}
			}
			break;
		case VIEW_TYPE_SUBJECTIVE:
			subjectiveHolder.indexText.setText(String.valueOf(position + 1) + ".");
			// The comment line is hidden first and shown again below only in modes 3 and 4 when
			// comment text exists.
			subjectiveHolder.commentText.setVisibility(View.GONE);
			// The flag is set on every bind so it always matches the current mode.
			if (mode == 1) {
				subjectiveHolder.pictureAdapter.setAllowAdd(true);
			}
			else {
				subjectiveHolder.pictureAdapter.setAllowAdd(false);
			}
			// Modes 3 and 4 start with the icon shown and the button hidden; only the ungraded
			// case changes that.
			if (mode == 4 || mode == 3)// 点评 | 查看点评
			{
				subjectiveHolder.resultButton.setVisibility(View.GONE);
				subjectiveHolder.resultIcon.setVisibility(View.VISIBLE);
				// appraiseResult 0 is ungraded, 1 is wrong, 2 is half right and 3 is right.
				switch (((AttachmentSubmission) items.get(position)).appraiseResult) {
				case 0:
					// An ungraded row in mode 3 shows the button in place of the icon so it can be
					// appraised; mode 4 shows neither.
					if (mode == 3) {
						subjectiveHolder.resultButton.setVisibility(View.VISIBLE);
						subjectiveHolder.resultIcon.setVisibility(View.GONE);
					}
					else
					{
						subjectiveHolder.resultButton.setVisibility(View.GONE);
						subjectiveHolder.resultIcon.setVisibility(View.GONE);
					}
					break;
				case 1:
					subjectiveHolder.resultIcon.setBackgroundResource(R.drawable.answersheet_wrong);
					break;
				case 2:
					subjectiveHolder.resultIcon.setBackgroundResource(R.drawable.answersheet_halfright);
					break;
				case 3:
					subjectiveHolder.resultIcon.setBackgroundResource(R.drawable.answersheet_right);
					break;
				default:
					break;
				}
				// TextUtils.isEmpty treats both null and an empty string as no comment.
				if (!TextUtils.isEmpty(((AttachmentSubmission) items.get(position)).comment)) {
					subjectiveHolder.commentText.setVisibility(View.VISIBLE);
					subjectiveHolder.commentText.setText("评语: " + ((AttachmentSubmission) items.get(position)).comment);
				}
				// Mode 4 is view-only, so taps there go to listeners that do nothing. In mode 3,
				// taps on the icon or the button both call requestApprise with this row's
				// position.
				if (mode == 4) {
					subjectiveHolder.resultIcon.setOnClickListener(new SubjectiveNoOpClickListener(this));
					subjectiveHolder.resultButton.setOnClickListener(new SubjectiveNoOpSecondClickListener(this));
				}
				else
				{
					subjectiveHolder.resultIcon.setOnClickListener(new SubjectiveResultClickListener(this, position));
					subjectiveHolder.resultButton.setOnClickListener(new SubjectiveButtonClickListener(this, position));
				}
			}
			else
			{
				// Outside modes 3 and 4, no appraisal UI is shown.
				subjectiveHolder.resultButton.setVisibility(View.GONE);
				subjectiveHolder.resultIcon.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Updates a true/false answer after a tap. i is the row, and switchTo is 1 for the true view
	 * or 2 for the false view. Tapping the current answer clears it, and tapping the other one
	 * switches to it: response 1 with switchTo 1 becomes 0, and with switchTo 2 becomes 2. Any
	 * other switchTo leaves the answer as it was. The result is written back to the question, and
	 * notifyDataSetChanged redraws the row.
	 */
	void cycleJudgmentState(int i, int switchTo) {
		int answer = ((JudgeQuestion) items.get(i)).response;
		if (answer == 0)// 初始不选
		{
			if (switchTo == 1)
				answer = 1;
			else if (switchTo == 2)
				answer = 2;
		}
		else if (answer == 1)// 选择“对”
		{
			if (switchTo == 1)
				answer = 0;
			else if (switchTo == 2)
				answer = 2;
		}
		else if (answer == 2)// 选择“错”
		{
			if (switchTo == 1)
				answer = 1;
			else if (switchTo == 2)
				answer = 0;
		}
		((JudgeQuestion) items.get(i)).response = answer;
		notifyDataSetChanged();
	}

	/**
	 * Toggles option i and clears all the others, so at most one of the first six entries is true.
	 * For example, [T,F,F,F,F,F] with i=2 becomes [F,F,T,F,F,F], and i=2 again makes all false.
	 * selected must have at least six entries.
	 */
	void selectSingleOption(int i, ArrayList<Boolean> selected) {
		for (int j = 0; j < 6; j++) {
			if (j != i)
				selected.set(j, false);
			else {
				if (selected.get(j))
					selected.set(j, false);
				else
					selected.set(j, true);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Flips one entry, leaves the rest alone and redraws; index must be valid for selected.
	 */
	final void toggleMultiOption(int index, ArrayList<Boolean> selected) {
		if (selected.get(index))
			selected.set(index, false);
		else
			selected.set(index, true);
		notifyDataSetChanged();
	}

	/**
	 * Passes the row index to HomeworkCardActivity.changeApprise; the cast throws
	 * ClassCastException if the context is any other class.
	 */
	final void requestApprise(int index) {
		((HomeworkCardActivity) context).changeApprise(index);
	}
}
