/*
 * Renders a feed item's attachments inside one inflated layout and shows only the child area that
 * fits the number and types of the attachments. The constructors read a viewType attribute,
 * inflate one of three layouts for it and cache the child views in public fields. For every
 * viewType, setData binds through setupArchiveAttachments: it makes one area visible and hides the
 * others, loads thumbnails through ImageLoader, and attaches click listeners that receive this
 * view, the model and a context. goIntent2 opens FeedDetailView for a feed id and adds a class id
 * for teachers when the view's context is a HomepageView.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppResourceIds;
import com.iflytek.eclass.R;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.adapters.ThumbnailGridAdapter;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.widget.AudioPlayView;
import com.iflytek.eclass.widget.RectAudioView;
import com.iflytek.utilities.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 话题中的所有的附件信息设置
 * 
 */
public class CommonAttachView extends LinearLayout {

	/**
	 * 群组
	 */
	public static final int TYPE_GROUP = 0;

	/**
	 * 档案
	 */
	public static final int TYPE_ARCHIVE = 1;

	/**
	 * 下载收藏
	 */
	public static final int TYPE_COLLECTION = 2;

	/**
	 * 视频附件预览图
	 */
	public ImageView videoPreview;
	
	/**
	 * 视频附件遮罩图
	 */
	public ImageView videoPreviewMask;

	/**
	 * 视频附件View
	 */
	public RelativeLayout videoLayout;
	
	/**
	 * pc附件View
	 */
	public PcAttachView pcAttachView;
	
	/**
	 * 文本附件View
	 */
	public RelativeLayout hanziLayout;

	/**
	 * 文本附件单独内容
	 */
	public TextView hanziText;
	
	/**
	 * 单张图片View
	 */
	public FrameLayout singleLayout;
	
	/**
	 * 单张图片内容
	 */
	public ImageView singlePicture;
	
	/**
	 * 单张图片遮罩图
	 */
	public ImageView singlePictureMask;
	
	/**
	 * 音频+图片View
	 */
	public RelativeLayout recordLayout;
	
	/**
	 * 音频+图片内容
	 */
	public AudioPlayView recordAudioView;

	/**
	 * 音频+图片View（播放音频的矩形View）
	 */
	public RectAudioView recordRectAudioView;

	/**
	 * 音频+图片View（图片）
	 */
	public ImageView recordPicture;
	
	/**
	 * 音频+图片遮罩图
	 */
	public ImageView recordPictureMask;
	
	/**
	 * 音频View
	 */
	public AudioPlayView recordAudioPlayView;
	
	/**
	 * 音频矩形View
	 */
	public RectAudioView recordRectView;

	/**
	 * 多张图片GridView
	 */
	public MyGridView attachGrid;

	/**
	 * Context passed to the constructor; initLayoutViews inflates with it and goIntent2 starts its
	 * activity through it.
	 */
	private Context context;

	/**
	 * Layout variant read from the styled attribute. It chooses the inflated layout in
	 * readAttributes, is handed to ThumbnailGridAdapter, and stays TYPE_GROUP when the attribute
	 * is absent.
	 */
	private int viewType = TYPE_GROUP;

	/**
	 * The context field is stored before readAttributes because inflation in initLayoutViews reads
	 * that field, not the parameter.
	 */
	public CommonAttachView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(context, attrs);
	}

	/**
	 * No single-argument constructor is declared, so this view is always built with an
	 * AttributeSet, as happens when it is inflated from XML.
	 */
	public CommonAttachView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(context, attrs);
	}

	/**
	 * Looks up the picture-with-audio children and the two RectAudioView references that
	 * setupGroupAttachments uses. Like every lookup here, it finds nothing until the layout has
	 * been inflated.
	 */
	private void initRecordViews() {
		recordPicture = (ImageView) findViewById(R.id.record_picture);
		recordPictureMask = (ImageView) findViewById(R.id.record_picture_mask);
		recordRectAudioView = (RectAudioView) findViewById(R.id.record_with_pic);
		recordRectView = (RectAudioView) findViewById(R.id.record_view);
	}

	/**
	 * Inflates the layout with this view as parent, then caches the children by id. findViewById
	 * has to follow inflate, and any id the chosen layout lacks leaves its field null.
	 */
	private void initLayoutViews(int layout) {
		inflate(context, layout, this);
		singlePicture = (ImageView) findViewById(R.id.talk_single_picture);
		singleLayout=(FrameLayout) findViewById(R.id.talk_single_layout);
		singlePictureMask = (ImageView) findViewById(R.id.talk_single_picture_mask);
		recordLayout = (RelativeLayout) findViewById(R.id.record_layout);
		videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
		videoPreview = (ImageView) findViewById(R.id.video_preview);
		videoPreviewMask = (ImageView) findViewById(R.id.video_preview_mask);
		pcAttachView = (PcAttachView) findViewById(R.id.attach_view);
		attachGrid = (MyGridView) findViewById(R.id.talk_pitcure);
		hanziLayout = (RelativeLayout) findViewById(R.id.hanzi_layout);
		hanziText = (TextView) findViewById(R.id.hanzi_text);
	}

	/**
	 * Reads index 0 of the CommonAttachView styleable as the view type, recycles the TypedArray,
	 * and then inflates the matching layout. For example, 2 selects
	 * my_collection_commen_attach_item, and any value other than 1 or 2 falls through to the group
	 * layout. initAudioViews runs after inflation in every branch because its lookups search the
	 * inflated children.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				AppResourceIds.Styleable.CommonAttachView);
		viewType = a.getInt(0, TYPE_GROUP);
		a.recycle();

		switch (viewType) {
		case TYPE_ARCHIVE:
			initLayoutViews(R.layout.archive_commen_attach_item);
			initAudioViews();
			break;
		case TYPE_COLLECTION:
			initLayoutViews(R.layout.my_collection_commen_attach_item);
			initAudioViews();
			break;
		default:
			initLayoutViews(R.layout.group_commen_attach_item);
			initAudioViews();
			break;
		}

	}

	/**
	 * Binds the two AudioPlayView players. record_with_pic holds the picture-plus-audio pair and
	 * record_view holds a lone recording, as setupArchiveAttachments uses them.
	 */
	private void initAudioViews() {
		recordAudioView = (AudioPlayView) findViewById(R.id.record_with_pic);
		recordAudioPlayView = (AudioPlayView) findViewById(R.id.record_view);
	}

	/**
	 * Both branches go to setupArchiveAttachments, so every viewType gets the archive-style areas
	 * and listeners. The context argument goes on to the adapters and listeners.
	 */
	public void setData(Context context, FeedModel feedModel) {
		switch (viewType) {
		case TYPE_ARCHIVE:
			setupArchiveAttachments(context, feedModel);
			break;
		default:
			setupArchiveAttachments(context, feedModel);
			break;
		}
	}

	/**
	 * Chooses one display area. A set of two or more attachments that are not all pictures, from
	 * any source other than 0, 1 or 2, goes to pcAttachView. Otherwise, a single attachment maps
	 * by type: 4, 5 or 6 to pcAttachView, 0 to the single picture, 1 to the recording bar, 3 to
	 * decoded text and 2 to the video preview. Two attachments where either is type 1 show picture
	 * plus audio, and any other multiple fills the grid. Listeners are wired after the branch
	 * whichever area was shown.
	 */
	private void setupGroupAttachments(final Context ctx,
			final FeedModel feedModel) {
		// getAttachments() is dereferenced without a null check, so the model must supply a list,
		// even an empty one.
		if (feedModel.getFromApp() != 0
				&& feedModel.getFromApp() != 1
				&& feedModel.getFromApp() != 2
				&& feedModel.getAttachments().size()>1&&!GroupUtil.isAttchAllPic(feedModel.getAttachments())) {
			hanziLayout.setVisibility(View.GONE);
			attachGrid.setVisibility(View.GONE);
			singleLayout.setVisibility(View.GONE);
			recordRectView.setVisibility(View.GONE);
			recordLayout.setVisibility(View.GONE);
			videoLayout.setVisibility(View.GONE);
			pcAttachView.setVisibility(View.VISIBLE);
			pcAttachView.bindAttachments(ctx, feedModel.getAttachments());
		} else {
			pcAttachView.setVisibility(View.GONE);
			if (feedModel.getAttachments().size() > 0) {
				if (feedModel.getAttachments().size() == 1) {
					// Single office-type attachments (4, 5, 6) use the same pcAttachView as the
					// mixed case. A single attachment of a type no branch matches changes no
					// visibility, so the areas keep the state left by the previous bind.
					if (feedModel.getAttachments().get(0).getAttachType() == 4
							|| feedModel.getAttachments().get(0)
									.getAttachType() == 5
							|| feedModel.getAttachments().get(0)
									.getAttachType() == 6) {
						singleLayout.setVisibility(View.GONE);
						recordRectView.setVisibility(View.GONE);
						recordLayout.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						pcAttachView.setVisibility(View.VISIBLE);
						pcAttachView.bindAttachments(ctx, feedModel.getAttachments());
					} else if (feedModel.getAttachments().get(0)
							.getAttachType() == 0) {
						singleLayout.setVisibility(View.VISIBLE);
						recordRectView.setVisibility(View.GONE);
						recordLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);

						ImageLoader
								.getInstance()
								.displayImage(feedModel.getAttachments().get(0)
										.getThumbUrl(),
										singlePicture,
										EClassApplication.getApplication()
												.getOptionsForThumb());
					} else if (feedModel.getAttachments().get(0)
							.getAttachType() == 1) {
						singleLayout.setVisibility(View.GONE);
						recordRectView.setVisibility(View.VISIBLE);
						recordLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);
						// Duration is divided by 1000 before formatting, so it is held in
						// milliseconds. For example, 15500 becomes 15, because integer division
						// truncates. The same seconds value sizes the bar through
						// GroupUtil.setRecordWidth.
						recordRectView
								.updateDisplay(
										DateUtil.recordLengthShow(feedModel
												.getAttachments().get(0)
												.getDuration() / 1000),
										feedModel);
						GroupUtil.setRecordWidth(
								recordRectView,
								(int) feedModel.getAttachments().get(0)
										.getDuration() / 1000);
					} else if (feedModel.getAttachments().get(0)
							.getAttachType() == 3) {
						// The attachment name carries URL-encoded text that is decoded for
						// display. If UnsupportedEncodingException is thrown, the label keeps this
						// empty string.
						String contentString = "";

						try {
							contentString = URLDecoder.decode(feedModel
									.getAttachments().get(0)
									.getAttachName(), "utf-8");
							URLDecoder.decode(feedModel
									.getContent(), "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

						singleLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						recordRectView.setVisibility(View.GONE);
						recordLayout.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.VISIBLE);
						hanziText.setText(contentString);
					} else if (feedModel.getAttachments().get(0)
							.getAttachType() == 2) {
						singleLayout.setVisibility(View.GONE);
						recordRectView.setVisibility(View.GONE);
						recordLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						videoLayout.setVisibility(View.VISIBLE);

						ImageLoader
								.getInstance()
								.displayImage(feedModel.getAttachments().get(0)
										.getThumbUrl(),
										videoPreview,
										EClassApplication.getApplication()
												.getOptionsForThumb());
					}
				} else {
					// With two attachments where at least one is a recording, the other one is
					// treated as the picture. If the first is type 0, it gives the thumbnail and
					// the second gives the duration. Otherwise attachment 1 gives the thumbnail
					// and attachment 0 the duration; for example, [recording, picture] takes the
					// else branch.
					if ((feedModel.getAttachments().size() == 2)
							&& (feedModel.getAttachments().get(0)
									.getAttachType() == 1 || feedModel
									.getAttachments().get(1)
									.getAttachType() == 1)) {
						singleLayout.setVisibility(View.GONE);
						recordRectView.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						recordLayout.setVisibility(View.VISIBLE);
						if (feedModel.getAttachments().get(0)
								.getAttachType() == 0) {
							ImageLoader
									.getInstance()
									.displayImage(feedModel.getAttachments().get(0)
											.getThumbUrl(),
											recordPicture,
											EClassApplication
													.getApplication()
													.getOptionsForThumb());
							recordRectAudioView
									.updateDisplay(DateUtil
											.recordLengthShow(feedModel
													.getAttachments()
													.get(1).getDuration() / 1000),
											feedModel);
						} else {
							ImageLoader
									.getInstance()
									.displayImage(feedModel.getAttachments().get(1)
											.getThumbUrl(),
											recordPicture,
											EClassApplication
													.getApplication()
													.getOptionsForThumb());
							recordRectAudioView
									.updateDisplay(DateUtil
											.recordLengthShow(feedModel
													.getAttachments()
													.get(0).getDuration() / 1000),
											feedModel);
						}
					} else {	// 多张图片
						// Every other multiple, such as three pictures or two pictures, goes to
						// the grid. A new adapter built with viewType replaces the previous one on
						// each bind.
						ThumbnailGridAdapter adapter = new ThumbnailGridAdapter(
								ctx, feedModel.getAttachments(),
								viewType);
						attachGrid.setAdapter(adapter);
						singleLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.VISIBLE);
						recordRectView.setVisibility(View.GONE);
						recordLayout.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);
					}
				}
			} else {
				// With no attachments, every area is hidden; pcAttachView was already hidden
				// above.
				singleLayout.setVisibility(View.GONE);
				recordRectView.setVisibility(View.GONE);
				recordLayout.setVisibility(View.GONE);
				videoLayout.setVisibility(View.GONE);
				hanziLayout.setVisibility(View.GONE);
				attachGrid.setVisibility(View.GONE);
			}
		}

		// Listeners are rebuilt on each bind so they capture the current feedModel. One video
		// listener serves both the mask and the play icon, and icon_play_video must exist inside
		// videoLayout or setOnClickListener throws.
		VideoAttachClickListener videoAttacheClickListener = new VideoAttachClickListener(
				CommonAttachView.this, feedModel, ctx);
		videoPreviewMask.setOnClickListener(videoAttacheClickListener);
		View icon = videoLayout
				.findViewById(R.id.icon_play_video);
		icon.setOnClickListener(videoAttacheClickListener);
		singlePictureMask.setOnClickListener(new MistakeClickListener(
				CommonAttachView.this, feedModel, ctx));
		recordPictureMask.setOnClickListener(new ImageBrowseClickListener(
				CommonAttachView.this, feedModel, ctx));
		hanziLayout.setOnClickListener(new StrokeLaunchClickListener(
				CommonAttachView.this, ctx, feedModel));
		recordRectView.setOnClickListener(new AudioAttachClickListener(
				CommonAttachView.this, feedModel));
		recordRectAudioView.setOnClickListener(new AttachPlayClickListener(
				CommonAttachView.this, feedModel));
		attachGrid.setOnItemClickListener(new AttachItemClickListener2(
				CommonAttachView.this, feedModel, ctx));
	}

	/**
	 * Follows the same decision tree as setupGroupAttachments, with two differences. Only sources
	 * 1 and 2 are exempt from the mixed-set pcAttachView path, so source 0 can reach it. Audio
	 * goes to AudioPlayView players, which receive the duration, a file name and the download URL
	 * instead of a formatted length.
	 */
	private void setupArchiveAttachments(final Context ctx,
			final FeedModel feedModel) {
		if (feedModel.getFromApp() != 1
				&& feedModel.getFromApp() != 2
				&& feedModel.getAttachments().size()>1&&!GroupUtil.isAttchAllPic(feedModel.getAttachments())) {
			hanziLayout.setVisibility(View.GONE);
			attachGrid.setVisibility(View.GONE);
			singleLayout.setVisibility(View.GONE);
			recordAudioPlayView.setVisibility(View.GONE);
			recordLayout.setVisibility(View.GONE);
			videoLayout.setVisibility(View.GONE);
			pcAttachView.setVisibility(View.VISIBLE);
			pcAttachView.bindAttachments(ctx, feedModel.getAttachments());
		} else {
			pcAttachView.setVisibility(View.GONE);
			if (feedModel.getAttachments().size() > 0) {
				if (feedModel.getAttachments().size() == 1) {
					if (feedModel.getAttachments().get(0).getAttachType() == 4
							|| feedModel.getAttachments().get(0)
									.getAttachType() == 5
							|| feedModel.getAttachments().get(0)
									.getAttachType() == 6) {
						singleLayout.setVisibility(View.GONE);
						recordAudioPlayView.setVisibility(View.GONE);
						recordLayout.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						pcAttachView.setVisibility(View.VISIBLE);
						pcAttachView.bindAttachments(ctx, feedModel.getAttachments());
					} else if (feedModel.getAttachments().get(0)
							.getAttachType() == 0) {
						singleLayout.setVisibility(View.VISIBLE);
						recordAudioPlayView.setVisibility(View.GONE);
						recordLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);

						ImageLoader
								.getInstance()
								.displayImage(feedModel.getAttachments().get(0)
										.getThumbUrl(),
										singlePicture,
										EClassApplication.getApplication()
												.getOptionsForThumb());
					} else if (feedModel.getAttachments().get(0)
							.getAttachType() == 1) {
						singleLayout.setVisibility(View.GONE);
						recordAudioPlayView.setVisibility(View.VISIBLE);
						recordLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);
						FeedAttachmentModel attModel = feedModel
								.getAttachments().get(0);
						recordAudioPlayView.setSynObj(feedModel
								.getAttachments().get(0).getDownloadUrl());
						// A local recording is named from its attachment name plus ".mp3" and
						// passes false as the last argument. A remote one takes its name from the
						// download URL through GroupUtil.getFileName and passes true. setAudioInfo
						// gets the raw millisecond duration; only the width calculation divides by
						// 1000.
						if (attModel.isLocal()) {
							recordAudioPlayView.setAudioInfo(
									attModel.getDuration(),
									attModel.getAttachName() + ".mp3",
									attModel.getDownloadUrl(), false);
						} else {
							recordAudioPlayView.setAudioInfo(
									attModel.getDuration(),
									GroupUtil.getFileName(attModel
											.getDownloadUrl()),
									attModel.getDownloadUrl(), true);
						}
						GroupUtil.setRecordWidth(
								recordAudioPlayView,
								(int) feedModel.getAttachments().get(0)
										.getDuration() / 1000);
					} else if (feedModel.getAttachments().get(0)
							.getAttachType() == 3) {
						String contentString = "";

						try {
							contentString = URLDecoder.decode(feedModel
									.getAttachments().get(0)
									.getAttachName(), "utf-8");
							URLDecoder.decode(feedModel
									.getContent(), "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

						singleLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						recordAudioPlayView.setVisibility(View.GONE);
						recordLayout.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.VISIBLE);
						hanziText.setText(contentString);
					} else if (feedModel.getAttachments().get(0)
							.getAttachType() == 2) {
						singleLayout.setVisibility(View.GONE);
						recordAudioPlayView.setVisibility(View.GONE);
						recordLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						videoLayout.setVisibility(View.VISIBLE);

						ImageLoader
								.getInstance()
								.displayImage(feedModel.getAttachments().get(0)
										.getThumbUrl(),
										videoPreview,
										EClassApplication.getApplication()
												.getOptionsForThumb());
					}
				} else {
					if ((feedModel.getAttachments().size() == 2)
							&& (feedModel.getAttachments().get(0)
									.getAttachType() == 1 || feedModel
									.getAttachments().get(1)
									.getAttachType() == 1)) {
						singleLayout.setVisibility(View.GONE);
						recordAudioPlayView.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.GONE);
						recordLayout.setVisibility(View.VISIBLE);
						if (feedModel.getAttachments().get(0)
								.getAttachType() == 0) {
							// The picture is drawn by the audio player itself through showImage,
							// using both the thumbnail and the preview URL. The audio partner's
							// isLocal chooses the name source, as in the single-recording case.
							recordAudioView.showImage(feedModel.getAttachments()
									.get(0).getThumbUrl(), feedModel
									.getAttachments().get(0)
									.getPreviewUrl());

							if (feedModel.getAttachments().get(1).isLocal()) {
								recordAudioView.setAudioInfo(
										feedModel.getAttachments().get(1)
												.getDuration(), feedModel
												.getAttachments().get(1)
												.getAttachName()
												+ ".mp3", feedModel
												.getAttachments().get(1)
												.getDownloadUrl(), false);
							} else {
								recordAudioView
										.setAudioInfo(
												feedModel.getAttachments()
														.get(1)
														.getDuration(),
												GroupUtil
														.getFileName(feedModel
																.getAttachments()
																.get(1)
																.getDownloadUrl()),
												feedModel.getAttachments()
														.get(1)
														.getDownloadUrl(),
												true);
							}
						} else {
							// Here attachment 0 is the recording and attachment 1 the image, the
							// mirror of the branch above.
							recordAudioView.showImage(feedModel.getAttachments()
									.get(1).getThumbUrl(), feedModel
									.getAttachments().get(1)
									.getPreviewUrl());

							if (feedModel.getAttachments().get(0).isLocal()) {
								recordAudioView.setAudioInfo(
										feedModel.getAttachments().get(0)
												.getDuration(), feedModel
												.getAttachments().get(0)
												.getAttachName()
												+ ".mp3", feedModel
												.getAttachments().get(0)
												.getDownloadUrl(), false);
							} else {
								recordAudioView
										.setAudioInfo(
												feedModel.getAttachments()
														.get(0)
														.getDuration(),
												GroupUtil
														.getFileName(feedModel
																.getAttachments()
																.get(0)
																.getDownloadUrl()),
												feedModel.getAttachments()
														.get(0)
														.getDownloadUrl(),
												true);
							}
						}
					} else {	// 多张图片
						// As in the group binding, the grid receives the whole attachment list, so
						// the adapter decides how each item is drawn.
						ThumbnailGridAdapter adapter = new ThumbnailGridAdapter(
								ctx, feedModel.getAttachments(),
								viewType);
						attachGrid.setAdapter(adapter);
						singleLayout.setVisibility(View.GONE);
						hanziLayout.setVisibility(View.GONE);
						attachGrid.setVisibility(View.VISIBLE);
						recordAudioPlayView.setVisibility(View.GONE);
						recordLayout.setVisibility(View.GONE);
						videoLayout.setVisibility(View.GONE);
					}
				}
			} else {
				// Hides every area when the list is empty; pcAttachView was already hidden by the
				// enclosing else.
				singleLayout.setVisibility(View.GONE);
				recordAudioPlayView.setVisibility(View.GONE);
				recordLayout.setVisibility(View.GONE);
				videoLayout.setVisibility(View.GONE);
				hanziLayout.setVisibility(View.GONE);
				attachGrid.setVisibility(View.GONE);
			}
		}

		// Video taps go to PreviewClickListener, single-picture taps to AttachDetailClickListener
		// and grid items to AttachItemClickListener. The record views and recordPictureMask get no
		// listener in this binding.
		PreviewClickListener videoPreviewClickListener = new PreviewClickListener(
				CommonAttachView.this, ctx, feedModel);
		videoPreviewMask.setOnClickListener(videoPreviewClickListener);
		View icon = videoLayout
				.findViewById(R.id.icon_play_video);
		icon.setOnClickListener(videoPreviewClickListener);
		singlePictureMask
				.setOnClickListener(new AttachDetailClickListener(
						CommonAttachView.this, feedModel, ctx));
		hanziLayout.setOnClickListener(new StrokeOpenClickListener(
				CommonAttachView.this, ctx, feedModel));
		attachGrid.setOnItemClickListener(new AttachItemClickListener(
				CommonAttachView.this, feedModel, ctx));
	}

	/**
	 * The class_id extra is added only when the view's own context is a HomepageView and the user
	 * is a teacher. The intent is built with ctx but started through the context field.
	 */
	void goIntent2(Context ctx, int feedid) {
		Intent intent = new Intent(ctx, FeedDetailView.class);
		intent.putExtra("feedId", feedid);
		if (context instanceof HomepageView) {
			if (AppUtils.isTeacher()) {
				String classId = GroupUtil
						.getGroupFragmentClassId(((HomepageView) context));
               LogUtil.debug("GroupUtil", "goIntent(), retrieved class id: " + classId);
               intent.putExtra("class_id", classId);
			}
		}
		context.startActivity(intent);
	}

}
