/*
 * Writes the body of a binary HTTP reply to a fixed file and reports the outcome to a UrlCallback.
 * A successful write passes resultKey to onUrlSelected. A failed request deletes the file and
 * calls onUrlFailed, and a failed local write also calls onUrlFailed. The super constructor
 * receives allowedTypes, the content types the base handler accepts.
 */
package com.iflytek.eclass.api;

import com.iflytek.eclass.callback.UrlCallback;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

class FileDownloadHandler2 extends BinaryHttpResponseHandler {
	final File outputFile;
	final UrlCallback callback;
	final String resultKey; 
	final ApiHttpManager owner;
	
	FileDownloadHandler2(ApiHttpManager owner, String[] allowedTypes, File outputFile, UrlCallback callback, String resultKey) {
		super(allowedTypes);
		this.outputFile = outputFile;
		this.callback = callback;
		this.owner = owner;
		this.resultKey = resultKey;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
		// A failed request deletes any file already at the target path, so no stale or partial
		// file is left for the caller.
		if (this.outputFile.exists()) {
			this.outputFile.delete();
		}
		
		this.callback.onUrlFailed("error is "+statusCode+"; msg is "+error.getMessage());

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		if (this.outputFile.exists()) {
			this.outputFile.delete();
		}
		
		FileOutputStream fos = null;
		
        try {
        	fos = new FileOutputStream(this.outputFile);
            fos.write(binaryData);
            fos.flush();
            fos.close();
            
        } catch (FileNotFoundException e) {
            e.printStackTrace();
          
            this.callback.onUrlFailed("error");
            return;
            
        } catch (IOException e) {
        	e.printStackTrace();
        	
        	this.callback.onUrlFailed("error");
        	return;
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
                    
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        
        // Reached only when the write succeeded, because both catch blocks return before it.
        this.callback.onUrlSelected(this.resultKey);
	}
}
