/*
 * Feeds a list of growth-archive rows of five kinds, each built from its own custom widget, with a
 * parallel list of string codes picking the kind for each position. getCount refreshes the current
 * date and clears the shared holder-state list. getView then hands that date, the user details and
 * the state list to the row's IdQuery holder, which binds the row and returns the updated state
 * for the next row. The selected position decides which row shows audio playback progress.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.eclass.R;
import com.iflytek.eclass.callback.IdQuery;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.widget.ArchiveGrowthAddView;
import com.iflytek.eclass.widget.ArchiveGrowthAppraiseView;
import com.iflytek.eclass.widget.ArchiveGrowthFeedView;
import com.iflytek.eclass.widget.ArchiveGrowthRemarkView;
import com.iflytek.eclass.widget.ArchiveGrowthTestView;
import com.iflytek.utilities.RecordPlayerView;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * 档案成长列表Adapter
 * @fileName ArchiveGrowthAdapter.java
 * @package com.iflytek.eclass.adapters
 * 
 */
public class ArchiveGrowthAdapter extends BaseAdapter {
	
	// 成绩分析
	private final int appraiseViewType = 0;
	// 考试成绩
	private final int testViewType = 1;
	// 老师评语
	private final int remarkViewType = 2;
	// 课堂小结
	private final int feedViewType = 3;
	// 底部添加
	private final int addViewType = 4;
	// 底部说明
	private final int extraViewType = 5;
	
	private EClassApplication app;
	
	/**
	 * Row whose number must equal the player view's tag before setPlaybackPosition shows progress;
	 * -1 matches no row.
	 */
	private int selectedPosition = -1;

	private RecordPlayerView playerView = null;
	private int playingPosition = -1;
	
	LayoutInflater inflater = null;
	Context context;
	
	/**
	 * Must hold one code per entry of items at the same index, since getItemViewType reads it by
	 * position.
	 */
	ArrayList<String> itemTypes;
	ArrayList items;
	/**
	 * Filled by getCount with the year, month, day and hour of now; describeDate compares the
	 * first three.
	 */
	ArrayList<Integer> currentDate = new ArrayList<Integer>();
	
	// 列表中的标识
	ArrayList<Integer> holderState = new ArrayList<Integer>();
	
	/**
	 * LayoutInflater.from is static but is called through the inflater field, hence the suppressed
	 * warning.
	 */
	@SuppressWarnings("static-access")
	public ArchiveGrowthAdapter (Context context, ArrayList<String> itemTypes, 
			ArrayList items, String curUserName, EClassApplication app,
			String userRole) {
		
		this.context = context;
		this.itemTypes = itemTypes;
		inflater = inflater.from(context);
		this.items = items;
		this.userName = curUserName;
		this.userRole = userRole;
		this.app = app;
	}
	
	/**
	 * Timestamp.toString has the form yyyy-mm-dd hh:mm:ss.fffffffff. Splitting on "-" gives year,
	 * month and a rest, which is split on the space for the day and then on ":" for the hour, so
	 * the list holds four Integers in that order.
	 */
	private ArrayList splitDate(Timestamp timestamp) {
		ArrayList al = new ArrayList();
		String arr[] = timestamp.toString().split("-");
		for(int i=0; i<3; i++) {
			if(i==2) {
				String str[] = arr[2].toString().split(" ");
				al.add(Integer.parseInt(str[0]));
				
				String str_[] = str[1].toString().split(":");
				al.add(Integer.parseInt(str_[0]));
			}
			else
				al.add(Integer.parseInt(arr[i]));
		}
		return al;
	}
	
	/**
	 * 获取播放
	 */
	public int getPlayingPosition() {
		return playingPosition;
	}

	public void setPlayingPosition(int playingPosition) {
		this.playingPosition = playingPosition;
	}
	
	/**
	 * 日期描述
	 * @param date
	 * @return
	 */
	public String describeDate(ArrayList<Integer> date) {
		// Needs currentDate filled by getCount first, else get(0) fails on the empty list. Returns
		// "今天" when year, month and day match, and "昨天" when the month matches and the current day
		// is one more than the item's (current day 5, item day 4). Other days in the same year
		// give "otherDay", and any other year gives "lastyear".
		String str = "";
		if(currentDate.get(0).equals(date.get(0))) {
			if(currentDate.get(1).equals(date.get(1))) {
				if(currentDate.get(2).equals(date.get(2)))
					str = "今天";
				else if(currentDate.get(2).equals(date.get(2)+1))
					str = "昨天";
				else {
					str = "otherDay";
				}
			}
			else {
				str = "otherDay";
			}
		}
		else {
			str = "lastyear";
		}
		
		return str;
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}
	
	public void setUserName(String curUserName) {
		this.userName = curUserName;
	}

	/**
	 * 设置播放的进度条
	 * @param playbackPosition
	 */
	public void setPlaybackPosition(int playbackPosition) {
		//更新position
		playingPosition = playbackPosition;
		// Progress is passed only when the player view's tag, parsed as an int, equals the
		// selected row, otherwise -1. Any exception, such as a null player view or a non-numeric
		// tag, is swallowed so this never throws.
		try {
			if (Integer.valueOf(playerView.getTag().toString())
					== selectedPosition) {
				playerView.setProgress(playbackPosition);
			} else {
				playerView.setProgress(-1);
			}
		} catch (Exception e) {
			// playerView 为 null
		}
	}
	
	@Override
	public int getCount() {
		// Each call recomputes the current date and starts a fresh holder-state list, which
		// getView then threads through every row bound after it.
		currentDate = splitDate(new Timestamp(System.currentTimeMillis()));
		holderState = new ArrayList<Integer>();
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 5;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Turns the string code into a kind id: "0" is the add row (4), "1" to "4" map to ids 0 to
		// 3, and any other code gives -1.
		String type = itemTypes.get(position);
//		type 0: 最底部添加
//		type 1: 成绩分析
//		type 2: 成绩
//		type 3: 老师评语
//		type 4: 课堂小结 
		int itemType = -1;
		if(type.equals("0"))
			itemType = 4;
		else if (type.equals("1")) {
			itemType = 0;
		} else if (type.equals("2")) {
			itemType = 1;
		} else if (type.equals("3")) {
			itemType = 2;
		} else if (type.equals("4")) {
			itemType = 3;
		} else {
			itemType = -1;
		}
		return itemType;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IdQuery holder = null;
		int type = getItemViewType(position);
		View currentView = convertView;
		// New views store their holder under a tag key unique to their kind, and recycled views
		// read it back under the same key; this works because the list only hands back a recycled
		// view of the same kind.
		if (convertView == null) {
			switch (type) {
			case appraiseViewType:
				currentView = new ArchiveGrowthAppraiseView(context);
				holder = ((ArchiveGrowthAppraiseView) currentView).getHolder();
				currentView.setTag(R.id.tag_first, holder);
				
				break;
			case testViewType:
				currentView = new ArchiveGrowthTestView(context);
				holder = ((ArchiveGrowthTestView) currentView).getHolder();
				currentView.setTag(R.id.tag_second, holder);
				
				break;
			case remarkViewType:
				currentView = new ArchiveGrowthRemarkView(context);
				holder = ((ArchiveGrowthRemarkView) currentView).getHolder();
				currentView.setTag(R.id.tag_three, holder);
				
				break;
			case feedViewType:
				currentView = new ArchiveGrowthFeedView(context);
				holder = ((ArchiveGrowthFeedView) currentView).getHolder();
				currentView.setTag(R.id.tag_four, holder);
				
				break;
			case addViewType:
				currentView = new ArchiveGrowthAddView(context);
				holder = ((ArchiveGrowthAddView) currentView).getHolder();
				currentView.setTag(R.id.tag_five, holder);
				
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case appraiseViewType:
				holder = (IdQuery) convertView.getTag(R.id.tag_first);
				break;
			case testViewType:
				holder = (IdQuery) convertView.getTag(R.id.tag_second);
				break;
			case remarkViewType:
				holder = (IdQuery) convertView.getTag(R.id.tag_three);
				break;
			case feedViewType:
				holder = (IdQuery) convertView.getTag(R.id.tag_four);
				break;
			case addViewType:
				holder = (IdQuery) convertView.getTag(R.id.tag_five);
				break;
			default:
				break;
			}
		}

		// The holder binds this row and returns the state list used by the next row bound in this
		// pass.
		holderState = holder.queryIds(context, app, items, position, userRole, 
				currentDate, userName, holderState);

		return currentView;
	}
	
	// 当前登陆用户的USERNAME
	private String userName = "";
	/**
	 * Passed with userName to each holder's queryIds; userName is set by the constructor and
	 * setUserName.
	 */
	private String userRole = "";
}
