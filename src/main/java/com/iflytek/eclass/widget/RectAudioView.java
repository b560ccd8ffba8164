/*
 * A tappable audio clip view drawn in one of two modes, chosen from a styled attribute at
 * construction: a rectangle with an animated volume icon and a time label, or a circle button.
 * setAudioSource supplies the file name, id and type. play then uses the type to play a cached
 * file, play a downloaded file, or start a download. All instances share one AudioRecorder, which
 * tracks the view currently playing. updateDisplay and isPlayingThis compare against that recorder
 * to show the playing or stopped look.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.eclass.AppResourceIds;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.api.ApiHttpManager;
import com.iflytek.eclass.callback.StateCallback;
import com.iflytek.eclass.media.record.AudioRecorder;
import com.iflytek.eclass.utilities.FileUtil;

public class RectAudioView extends FrameLayout {
    static final String TAG = "RectAudioView";

    public static final String URL_KEY = "url";

    // 录音类型常用定义
    public static final int TYPE_RECT = 1;
    /**
     * Type 1 plays only from the cache directory. Type 2 plays from the download directory, or
     * downloads the file when it is absent.
     */
    public static final int TYPE_CIRCLE = 2;

    //显示模式
    private static final int MODE_CIRCLE = 0;
    /**
     * mode comes from styled attribute index 0. Any value other than MODE_CIRCLE falls back to the
     * rectangle layout.
     */
    private static final int MODE_RECT = 1;
    private int mode = MODE_RECT;

    /**
     * -1 means no type is set. play returns false until setAudioSource or setAudioType supplies
     * one.
     */
    private int audioType = -1;
    private TextView timeText;
    private ImageView volumeImage;
    private ImageView circleImage;
    private AnimationDrawable volumeAnimation;

    /**
     * Singleton from AudioRecorder.getInstance, shared by all instances. Its current view and
     * playing flag decide which view looks active.
     */
    AudioRecorder recorder;
    private String audioKey;
    private String audioId;
    /**
     * Set from audioKey in setAudioSource. Used as the file name in both audio directories.
     */
    String fileName;
    /**
     * The object given to the latest play call. updateDisplay shows the playing look only for this
     * same owner.
     */
    private Object owner;

    /**
     * Passed to every recorder.play call made by this view.
     */
    StateCallback downloadCallback = new RectAudioPlayListener(this);
    Context context;

    /**
     * 录音控件初始化操作
     *
     * @param context 上下文
     * @param attrs  属性集
     */
    public RectAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        // Only attribute index 0 is read, and the array is recycled right after, as TypedArray
        // requires.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResourceIds.Styleable.RectAudioView);
        mode = typedArray.getInt(0, MODE_RECT);
        typedArray.recycle();

        switch (mode) {
            case MODE_CIRCLE:
                initCircleLayout();
                break;
            case MODE_RECT:
            default:
                initRectLayout();
                break;
        }

        recorder = AudioRecorder.getInstance();
    }

    /**
     * A path ending in .spx is not downloaded. The view goes back to stopped and a toast asks the
     * user to wait.
     */
    private void playOrDownload(String filepath) {
        if (filepath.endsWith(".spx")) {
            showStopped();
            Toast.makeText(context, "正在评测中请稍后", Toast.LENGTH_LONG).show();
        } else {
            // The audio is downloaded to filepath itself, and RectAudioLoadListener receives the
            // result.
            ApiHttpManager.getInstance().downloadAudio(audioId, filepath, new RectAudioLoadListener(this));
        }
    }

    private void initRectLayout() {
        LayoutInflater.from(context).inflate(R.layout.rect_audio_view,
                this);
        timeText = (TextView) findViewById(R.id.tweet_time_record);
        volumeImage = (ImageView) findViewById(R.id.tweet_img_volume);
        // The image's drawable must be an AnimationDrawable. Frame 0 is shown as the idle look
        // until showPlaying starts the animation.
        volumeAnimation = (AnimationDrawable) volumeImage.getDrawable();
        volumeAnimation.stop();
        volumeImage.setImageDrawable(volumeAnimation.getFrame(0));
    }

    private void initCircleLayout() {
        LayoutInflater.from(context).inflate(R.layout.circle_audio_view, this);
        circleImage = (ImageView) findViewById(R.id.circle_image_bg);
    }

    /**
     * Rect mode depends on volumeImage and volumeAnimation from initRectLayout. Circle mode uses
     * only circleImage from initCircleLayout.
     */
    final void showPlaying() {
        switch (mode) {
            case MODE_CIRCLE:
                circleImage.setImageResource(R.drawable.btn_audio_pause);
                break;
            case MODE_RECT:
            default:
                volumeImage.setImageDrawable(volumeAnimation);
                volumeAnimation.start();
                break;
        }
    }

    final void showStopped() {
        switch (mode) {
            case MODE_CIRCLE:
                circleImage.setImageResource(R.drawable.btn_audio);
                break;
            case MODE_RECT:
            default:
                volumeImage.setImageDrawable(volumeAnimation.getFrame(0));
                volumeAnimation.stop();
                break;
        }
    }

    public void updateDisplay(String displayTime, Object owner) {
        // The icon is repainted only while the shared recorder is playing this view. The owner
        // from the last play call gets the playing look; any other owner gets the stopped look.
        // Otherwise the icon is left alone.
        if (isPlayingThis()) {
            if (this.owner != null && this.owner == owner) {
                showPlaying();
            } else {
                showStopped();
            }
        }

        // 补充时间标签更新
        if (mode == MODE_RECT && !TextUtils.isEmpty(displayTime)) {
            // "0''" is shown as "--". An empty or null time leaves the label unchanged, and circle
            // mode has no label.
            if (displayTime.equals("0''")) {
                timeText.setText("--");
            } else {
                timeText.setText(displayTime);
            }
        }
    }

    public void setAudioSource(String audioKey, String audioId, int audioType) {
        this.fileName = audioKey;
        this.audioId = audioId;
        this.audioType = audioType;
    }

    public boolean isPlayingThis() {
        // True only when this view is the recorder's current view and the recorder is playing.
        // Otherwise false.
        RectAudioView current = (RectAudioView) recorder.getCurrentView();
        return current == this ? recorder.isPlaying() : false;
    }

    public boolean play(Object owner) {
        // Returns false, without touching playback or the owner, when the name or id is empty or
        // no type has been set.
        if(TextUtils.isEmpty(fileName) || TextUtils.isEmpty(audioId) ||
                audioType == -1){
            return false;
        }

        this.owner = owner;
        // Anything the recorder is playing is stopped through this view's stop, which repaints
        // this view rather than the one that was playing.
        if (recorder.isPlaying()) {
            stop();
        }

        String cachePath = FilePaths.CACHE_AUDIO_DIR + fileName;
        String downloadPath = FilePaths.DOWNLOAD_AUDIO_DIR + fileName;
        // Example: with fileName a.amr and type 1, the file CACHE_AUDIO_DIR + a.amr must exist,
        // else play returns false. With type 2, play shows the playing look at once and downloads
        // DOWNLOAD_AUDIO_DIR + a.amr if it is missing, still returning true.
        switch (audioType) {
            case TYPE_RECT:
                if (FileUtil.isFileExist(cachePath)) {
                    showPlaying();
                    recorder.play(cachePath, fileName, downloadCallback, this);
                } else {
                    return false;
                }
                break;
            case TYPE_CIRCLE:
                showPlaying();
                if (FileUtil.isFileExist(downloadPath)) {
                    recorder.play(downloadPath, fileName, downloadCallback, this);
                } else {
                    playOrDownload(downloadPath);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    public void stop() {
        showStopped();
        recorder.stop();
    }

    /**
     * 设置音频类型
     *
     * @param audioType
     */
    public void setAudioType(int audioType) {
        // Any value other than TYPE_RECT or TYPE_CIRCLE makes play return false.
        this.audioType = audioType;
    }

}
