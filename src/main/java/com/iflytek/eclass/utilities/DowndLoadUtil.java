/*
 * Plays a recording from a URL, downloading it first when no finished copy exists in the download
 * directory. A non-empty fileName.mp3 is played at once. Otherwise, with a network, the body is
 * streamed in 1 KB chunks to fileName.temp, renamed to .mp3 when complete and played, with
 * AUDIO_DOWNLOAD_STARTED and AUDIO_DOWNLOAD_FINISHED posted on the EventBus around the work.
 * Without a network it posts FINISHED and AUDIO_PLAYBACK_STOPPED and shows the no-network toast.
 * playLocalRecord plays an existing local file or shows a toast saying it is missing.
 */
package com.iflytek.eclass.utilities;

import android.content.Context;

import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ViewType;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.utilities.NetworkUtil;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件下载工具类，用于下载文件
 *
 */
public class DowndLoadUtil {

    /**
     * @param path     文件的URL
     * @param fileName ：保存文件名
     * @throws java.io.IOException
     */
    public static void downLoad_Play_Record(Context context, String path,
                                            String fileName, ViewType type) throws IOException {

        // 创建保存音频文件的保存操作目录
        File file = new File(FilePaths.DOWNLOAD_AUDIO_DIR);

        // 判断文件目录是否存在

        if (file.exists() == false) {
            file.mkdirs();
        }

        /** 定义录音下载后保存的mp3文件和没下载完成的.temp文件 */
        File downLoadFile = new File(FilePaths.DOWNLOAD_AUDIO_DIR + fileName + ".mp3");// 后缀为mp3的录音文件
        File tempFileAI = new File(FilePaths.DOWNLOAD_AUDIO_DIR + fileName + ".temp");// 未下载完的录音

        /**
         * 如果录音已存在，则直接播放
         */
        if (downLoadFile.exists() && downLoadFile.length() > 0) {
            LogUtil.error("RECORD", "文件存在，直接停止");
            PlayAudioManager.getInstance().play(FilePaths.DOWNLOAD_AUDIO_DIR + fileName + ".mp3", type);
            return;
        }
        // Leftovers from an earlier interrupted download are removed before writing starts.
        if (tempFileAI.exists()) {
            tempFileAI.delete();
        }
        if (NetworkUtil.isNetworkAvailable()) {
            Message2 message_start = new Message2(MessageCodes.AUDIO_DOWNLOAD_STARTED);
            EventBus.getDefault().post(message_start);
            InputStream is = null;
            OutputStream os = null;
            try {
                // 构造一个URL
                URL url = new URL(path);
                // 打开中在链接
                URLConnection conn = url.openConnection();
                // 连接网络
                conn.connect();
                // This is -1 when the server sends no length, and the completeness check below
                // then does not apply.
                int length = conn.getContentLength();
                // 获取得到文件流
                is = new BufferedInputStream(url.openStream());
                // 将输入流写入本地的临时文件
                os = new FileOutputStream(FilePaths.DOWNLOAD_AUDIO_DIR + fileName + ".temp");

                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = is.read(data)) != -1) {
                    total += count;
                    os.write(data, 0, count);
                }
                os.flush();
                // With a declared length of 5000 bytes and 4096 received, this throws, no .mp3 is
                // created, and the finally block removes the partial .temp.
                if (length > 0 && total < length) {
                    throw new IOException("download incomplete");
                }
                File tempFile2 = new File(FilePaths.DOWNLOAD_AUDIO_DIR + fileName + ".temp");
                // Renamed to .mp3 only after the whole file was read. The existence check above
                // therefore never takes a partial download as finished.
                tempFile2.renameTo(new File(FilePaths.DOWNLOAD_AUDIO_DIR + fileName + ".mp3"));
                // 关闭输出流，关闭输入流
                os.close();
                is.close();
            } catch (Exception e1) {
                // On failure, playback is stopped and a play_error toast is shown. Only if that
                // itself throws does the method post FINISHED and return early; otherwise it goes
                // on to the play step below.
                try {
                    PlayAudioManager.getInstance().stop();
                    ToastUtil.showNoticeToast(context, context.getResources().getString(R.string.play_error));
                } catch (Exception e) {
                    message_start = new Message2(MessageCodes.AUDIO_DOWNLOAD_FINISHED);
                    EventBus.getDefault().post(message_start);
                    NetAlertEnum.NO_NET.showToast();
                    return;
                }
            } finally {
                FileUtil.closeQuietly(os);
                FileUtil.closeQuietly(is);
                // After a successful rename no .temp remains, so this only removes a partial file
                // left by a failure.
                if (tempFileAI.exists()) {
                    tempFileAI.delete();
                }
            }
            try {
                LogUtil.debug("Tag", "开始播放了");
                File playFile = new File(FilePaths.DOWNLOAD_AUDIO_DIR + fileName + ".mp3");
                // After a failed download the file is missing; the toast is shown, but FINISHED is
                // still posted and play is still attempted.
                if (!playFile.exists()) {
                    LogUtil.error("Tag", "文件不存在");
                    ToastUtil.showNoticeToast(context, "文件不存在");
                }

                LogUtil.debug("RECORD", "下载完成，停止转圈");
                message_start = new Message2(MessageCodes.AUDIO_DOWNLOAD_FINISHED);
                EventBus.getDefault().post(message_start);
                PlayAudioManager.getInstance().play(FilePaths.DOWNLOAD_AUDIO_DIR + fileName + ".mp3", type);
            } catch (Exception emp) {
                message_start = new Message2(MessageCodes.AUDIO_DOWNLOAD_FINISHED);
                EventBus.getDefault().post(message_start);
                NetAlertEnum.NO_NET.showToast();

            }
        } else {
            Message2 tempInfor = new Message2(MessageCodes.AUDIO_DOWNLOAD_FINISHED);
            EventBus.getDefault().post(tempInfor);
            tempInfor = new Message2(MessageCodes.AUDIO_PLAYBACK_STOPPED);
            EventBus.getDefault().post(tempInfor);
            NetAlertEnum.NO_NET.showToast();

        }
    }

    /**
     * 调用基础类的方法来播放指定路径的音频文件
     *
     * @param path 本地文件路径
     * @throws java.io.IOException
     */
    public static void playLocalRecord(Context context, String path, ViewType type)
            throws IOException {

        // 创建保存音频文件的保存操作目录
        File file = new File(FilePaths.CACHE_AUDIO_DIR);

        // 判断文件目录是否存在

        if (file.exists() == false) {
            file.mkdirs();
        }

        // Unlike downLoad_Play_Record, path is a full file path; the cache directory above is
        // created, but the file is not looked up there.
        File downLoadFile = new File(path);

        /**
         * 如果录音存在，则直接播放
         */
        if (downLoadFile.exists() && downLoadFile.length() > 0) {
            PlayAudioManager.getInstance().play(path, type);
        } else {
            ToastUtil.showNoticeToast(context, context.getResources().getString(R.string.no_file));
        }

    }


}
