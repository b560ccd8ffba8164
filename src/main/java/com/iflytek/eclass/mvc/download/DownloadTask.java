/*
 * Downloads one URL to a file on an AsyncTask worker thread and reports start, progress and result
 * to a DownloadListener. doInBackground calls download, which streams the HTTP body into a sibling
 * file with the .temp suffix and returns a result code. onProgressUpdate and onPostExecute pass
 * values on to handleProgress and handleResult on the main thread. The temp file is renamed to the
 * final path only for RESULT_SUCCESS. Progress values use -1 as a start marker and 0 to 100 as
 * percentages.
 */
package com.iflytek.eclass.mvc.download;

import android.os.AsyncTask;

import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.StorageUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<Void, Integer, Integer>
{
    private static final String TAG = "DownloadTask";

    private String url;

    /**
     * These error codes go unchanged to onDownloadFailure, while RESULT_SUCCESS (0) is kept apart
     * from them.
     */
    public static final int ERROR_EXCEPTION = 17;

    public static final int ERROR_HTTP_RESPONSE = 18;

    public static final int ERROR_FILE_TOO_LARGE = 19;

    /**
     * Checked together with isCancelled on each pass of the read loop.
     */
    private boolean cancelled = false;

    private String filePath;

    private static final int RESULT_SUCCESS = 0;

    private int taskId;

    private DownloadListener listener;

    private static final String TEMP_SUFFIX = ".temp";

    /**
     * Called from onProgressUpdate and onPostExecute, so every callback runs on the main thread.
     */
    public static interface DownloadListener
    {
        public void onDownloadStart(int taskId);

        public void onDownloadProgress(int taskId, int progress);

        public void onDownloadComplete(int taskId, String path);

        public void onDownloadFailure(int taskId, int error);
    }

    public DownloadTask(int taskId, String url, String filePath)
    {
        this.url = url;
        this.filePath = filePath;
        this.taskId = taskId;
    }

    /**
     * Returns RESULT_SUCCESS, one of the ERROR_ codes, or -100 when cancelled during the read
     * loop. No case in handleResult matches -100, so it produces no listener call.
     */
    protected Integer download(Void... pamams)
    {
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection connection = null;

        try
        {
            URL fileUrl = new URL(url);
            connection = (HttpURLConnection) fileUrl.openConnection();
            // The connect timeout is 10 s and the read timeout 20 s; a stalled read throws and
            // ends in the catch, which yields ERROR_EXCEPTION.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setDoInput(true);
            connection.connect();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                // Creates the directory and removes both the old final file and any leftover temp
                // file before writing.
                FileUtil.makeDir(filePath);
                FileUtil.delete(new File(filePath));
                FileUtil.delete(new File(filePath + TEMP_SUFFIX));
                // The value is -1 when the server sends no length.
                int contentLength = connection.getContentLength();
                // not enough free storage for the file
                if (StorageUtil.getAvailableSpace() <= contentLength)
                {
                    connection.disconnect();
                    return ERROR_FILE_TOO_LARGE;
                }

                is = new BufferedInputStream(connection.getInputStream());
                File tempFileItem = new File(filePath + TEMP_SUFFIX);
                fos = new FileOutputStream(tempFileItem);

                byte[] buffer = new byte[1024 * 4];
                int totalLength = 0;
                int length = 0;
                int previousProgress = 0;
                // handleProgress turns -1 into onDownloadStart.
                publishProgress(-1);
                // With a known length, the loop stops once that many bytes have arrived. With a
                // negative length, it runs until read returns no data.
                while (contentLength < 0 || totalLength < contentLength)
                {
                    if (cancelled || isCancelled())
                    {
                        is.close();
                        fos.close();
                        connection.disconnect();
                        return -100;
                    }
                    length = is.read(buffer);
                    if (length > 0)
                    {
                        fos.write(buffer, 0, length);
                        totalLength = totalLength + length;
                        // For example, 4096 of 409600 bytes gives 1. With a length of -1 the
                        // result is a large negative number, so the check below never passes and
                        // no percentage is published.
                        int progress = (int) ((float) totalLength * 100 / contentLength);
                        // Publishes only after a gain of at least one point, so small reads on a
                        // large file do not flood the main thread with updates.
                        if (progress - previousProgress >= 1)
                        {
                            previousProgress = progress;
                            publishProgress(progress);
                        }
                    }
                    else
                    {
                        // End of stream ends the loop even before the expected length; the
                        // comparison below then decides the result.
                        LogUtil.error(TAG, "inputstream close, currentLength = " + totalLength + ", totalLength = "
                                + contentLength);
                        break;
                    }
                }
                if (is != null)
                {
                    is.close();
                }
                if (fos != null)
                {
                    fos.flush();
                    fos.close();
                }
                if (connection != null)
                {
                    connection.disconnect();
                }

                // A body shorter than contentLength gives ERROR_EXCEPTION. With a negative
                // contentLength, totalLength is never smaller, so any body counts as success.
                return totalLength < contentLength ? ERROR_EXCEPTION : RESULT_SUCCESS;
            }
            else
            {
                return ERROR_HTTP_RESPONSE;
            }
        }
        catch (Exception e)
        {
            // A bad URL, a timeout or an I/O error all end here and fall through to the final
            // ERROR_EXCEPTION.
            e.printStackTrace();
            LogUtil.error("download exception", e.toString());
        }
        finally
        {
            // Runs on every exit from the try, so the streams and connection are released even
            // when an exception interrupts the copy.
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
                if (is != null)
                {
                    is.close();
                }
                if (connection != null)
                {
                    connection.disconnect();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return ERROR_EXCEPTION;
    }

    public void setListener(DownloadListener listener)
    {
        this.listener = listener;
    }

    protected void handleResult(Integer result)
    {
        switch (result)
        {
        case ERROR_EXCEPTION:
        case ERROR_HTTP_RESPONSE:
        case ERROR_FILE_TOO_LARGE:
            if (listener != null)
            {
                listener.onDownloadFailure(taskId, result);
            }
            break;
        case RESULT_SUCCESS:
            // Moves the finished temp file onto filePath, which download deleted beforehand.
            File tempFile = new File(filePath + TEMP_SUFFIX);
            if (tempFile.exists())
            {
                tempFile.renameTo(new File(filePath));
            }
            if (listener != null)
            {
                listener.onDownloadComplete(taskId, filePath);
            }
            break;
        // Covers the -100 cancel code, which reports nothing.
        default:
            break;
        }
    }

    protected void handleProgress(Integer... values)
    {
        int progress = values[0];
        // Values 0 to 100 are percentages and -1 is the start marker; any other value, such as a
        // negative percentage from an unknown length, is dropped.
        if (progress >= 0 && progress <= 100)
        {
            if (listener != null)
            {
                listener.onDownloadProgress(taskId, progress);
            }
        }
        else if (progress == -1)
        {
            if (listener != null)
            {
                listener.onDownloadStart(taskId);
            }
        }
    }

    @Override
    protected Integer doInBackground(Void... params)
    {
        return this.download(params);
    }

    @Override
    protected void onCancelled()
    {
        // AsyncTask calls this instead of onPostExecute for a cancelled task, so handleResult is
        // not reached.
        this.cancelled = true;
    }

    @Override
    protected void onPostExecute(Integer result)
    {
        this.handleResult(result);
    }

    @Override
    protected void onPreExecute()
    {

    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        this.handleProgress(values);
    }
}
