/*
 * Describes one part of a multi-part upload and turns its file into a request body. The object
 * travels as a Parcelable, and writeToParcel and the Parcel constructor move the same nine fields
 * in one order. buildMultipartBody, buildRequestParams and openStream share one rule: audio and
 * video files are read as they are, and any other file is compressed as an image to the screen
 * size in memory. The two build methods return null when the header params are empty or the file
 * is missing, so callers must check the result.
 */
package com.iflytek.eclass.api.asyncupload;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.eclass.api.okhttp.OkHttpBodyFactory;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;

public class MultiPartUploadFile implements Parcelable {
    private String key;
    private String uploadUrl;
    private String uploadParams;
    private String description;
    private int id;
    private String filePath;
    private int binary;
    private long timestamp;
    /**
     * Holds -1 until setIndex stores the part index here.
     */
    private int responseCode = -1;
    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_FILE = 1;
  
    public String getUploadParams() {
		return uploadParams;
	}
	
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
	
	public void setUploadParams(String uploadParams) {
		this.uploadParams = uploadParams;
	}
	
	/**
	 * Length in bytes, or 0 when nothing exists at the path; a null path makes the File
	 * constructor throw.
	 */
	public long getFileSize(){
		File file = new File(filePath);
		if(null != file){
			if (file.exists()) {
				return  file.length();
			}
		}
		return 0;
	}
	
	public String getFilePath() {
		return filePath;
	}
	
	public String getKey() {
		return key;
	}
	/**
	 * The start time defaults to construction time; setStartTime or the parcel can replace it.
	 */
	public MultiPartUploadFile(String key,String uploadUrl,String uploadParams,String description,int id,String path,int binary){
		this.key = key;
		this.uploadUrl = uploadUrl;
		this.uploadParams = uploadParams;
		this.description = description;
		this.id = id;
		this.filePath = path;
		this.binary = binary;
        timestamp = System.currentTimeMillis();
	}

    @Override
    public int describeContents() {
        return 0;
    }
    

    public String getUploadUrl() {
		return uploadUrl;
	}

	public long getTimestamp() {
        return timestamp;
    }

    /**
     * Builds a new File on each call.
     */
    public File getFile() {
        return new File(filePath);
    }

    public int getResponseCode() {
        return responseCode;
    }

    /*
     * The upload tasks use these names. UploadTaskBuilder passes beforeInfo host, params and
     * contextId in the first three places, so key holds the upload URL, uploadUrl the header params
     * and uploadParams the context id; the part index lives in responseCode (-1 until set), the
     * start time in timestamp, the task (record) id in id, and a nonzero last argument marks a part
     * that already has a fail record.
     */
    public String getUrl() {
        return key;
    }

    public String getParams() {
        return uploadUrl;
    }

    public int getIndex() {
        return responseCode;
    }

    public void setIndex(int index) {
        responseCode = index;
    }

    public void setStartTime(long startTime) {
        timestamp = startTime;
    }

    public int getRecordId() {
        return id;
    }

    public boolean isRecorded() {
        // Same test as isBinary; a nonzero last constructor argument makes both true.
        return binary != 0;
    }

    public String getDescription() {
        return description;
    }


    public int getId(){
    	return id;
    }


    
    public boolean isBinary() {
        return binary != 0;
    }
    
    /**
     * Looks the path up in the JDK file name map. A path with no known extension gets
     * application/octet-stream.
     */
    private String guessContentType(String filePath) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(filePath);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
    public RequestBody buildMultipartBody(){
    	RequestBody requestBody = null;
    	// uploadUrl carries the header params here, so an empty value or a missing file yields
    	// null rather than a body.
    	if (TextUtils.isEmpty(this.uploadUrl)
				|| !FileUtil.isFileExist(filePath)) {
			return requestBody ;
		}
        	// Starts the multipart builder from the header params string; the file part is added
        	// below.
        	MultipartBuilder headers_filemd5 = NetworkUtil.createMultipartBuilder(uploadUrl);

			try {		
				InputStream inputStream = null;
				String fileName;
				
				File uploadFile  = new File(filePath);
				fileName = uploadFile.getName();
				LogUtil.error("yhtest", "uploadfilePath is "+filePath);
				
				// The suffix match is case-sensitive, so a name ending in .MP4 goes through image
				// compression.
				if (fileName.endsWith(".mp3")||fileName.endsWith(".spx")||fileName.endsWith(".mp4")) {//audio and video
					inputStream = new FileInputStream(uploadFile);
				}else {
					int[] screen = NetworkUtil.getScreenSize();
					
					LogUtil.error("yhtest", "uploadFile is "+uploadFile+";ScreenSize is "+screen[0]+","+screen[1]);
					// The image is compressed into a byte array, so the whole result is held in
					// memory.
					inputStream = new ByteArrayInputStream(
							NetworkUtil.compressImage(uploadFile.getAbsolutePath(),
									screen[0], screen[1]));
				}
				// The part is named file and keeps the file's own name. Its content type is
				// guessed from the full path.
				headers_filemd5.addFormDataPart("file", fileName, OkHttpBodyFactory.create(MediaType.parse(guessContentType(filePath)),inputStream));
		
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				 // An unreadable audio or video file yields null, the same as the precondition
				 // check.
				 return requestBody ;
			}
			requestBody = headers_filemd5.build();

    	return requestBody ;
    }
    public RequestParams buildRequestParams(){
    	RequestParams requestParams = null;
    	if (TextUtils.isEmpty(this.uploadUrl)
				|| !FileUtil.isFileExist(filePath)) {
			return requestParams ;
		}
        	// Same precondition and stream choice as buildMultipartBody, for the async-http
        	// RequestParams form.
        	requestParams = NetworkUtil.createRequestParams(uploadUrl);
			try {		
				InputStream inputStream = null;
				String fileName;
				
				File uploadFile  = new File(filePath);
				fileName = uploadFile.getName();
				LogUtil.error("yhtest", "uploadfilePath is "+filePath);
				
				if (fileName.endsWith(".mp3")||fileName.endsWith(".spx")||fileName.endsWith(".mp4")) {//audio and video
					inputStream = new FileInputStream(uploadFile);
				}else {
					int[] screen = NetworkUtil.getScreenSize();
					
					LogUtil.error("yhtest", "uploadFile is "+uploadFile+";ScreenSize is "+screen[0]+","+screen[1]);
					inputStream = new ByteArrayInputStream(
							NetworkUtil.compressImage(uploadFile.getAbsolutePath(),
									screen[0], screen[1]));
				}
				requestParams.put("file", inputStream);
		
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				 return null ;
			}

    	return requestParams ;
    }
    /**
     * Returns the upload stream without a form. On a missing file, or a null-pointer failure along
     * the way, it logs and returns null.
     */
    public InputStream openStream(){
    	InputStream inputStream = null;
    	String fileName;
        try {			
			File uploadFile  = new File(filePath);
			fileName = uploadFile.getName();
			LogUtil.error("yhtest", "uploadfilePath is "+filePath);
			
			if (fileName.endsWith(".mp3")||fileName.endsWith(".spx")||fileName.endsWith(".mp4")) {//audio and video
				inputStream = new FileInputStream(uploadFile);
			}else {
				int[] screen = NetworkUtil.getScreenSize();
				
				LogUtil.error("yhtest", "uploadFile is "+uploadFile+";ScreenSize is "+screen[0]+","+screen[1]);
				inputStream = new ByteArrayInputStream(
						NetworkUtil.compressImage(uploadFile.getAbsolutePath(),
								screen[0], screen[1]));
			}
	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
    	return inputStream ;
    }
    public static final Parcelable.Creator<MultiPartUploadFile> CREATOR = new MultiPartUploadFileCreator();

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side alone
     * shifts every later field.
     */
    MultiPartUploadFile(Parcel source) {
        key = source.readString();
        uploadUrl = source.readString();
        uploadParams = source.readString();
        description = source.readString();
        id = source.readInt();
        filePath = source.readString();
        binary = source.readInt();
        timestamp = source.readLong();
        responseCode = source.readInt();
    }

    /**
     * The order here must stay in step with the Parcel constructor: key, uploadUrl, uploadParams,
     * description, id, filePath, binary, timestamp, responseCode.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(key);
        dest.writeString(uploadUrl);
        dest.writeString(uploadParams);
        dest.writeString(description);
        dest.writeInt(id);
        dest.writeString(filePath);
        dest.writeInt(this.binary);
        dest.writeLong(timestamp);
        dest.writeInt(responseCode);
    }

}
