/*
 * Sends the params and each (field name, file) pair as one multipart/form-data POST. All four body
 * slots of BodyRequest are passed as null, so only this buildBody decides the body. The empty-body
 * fallback, validation and progress wrapping come from BodyRequest.
 */
package com.iflytek.eclass.api.okhttp.request;

import android.util.Pair;

import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;

import com.squareup.okhttp.MediaType;

/**
 * POST of form fields and files as multipart/form-data. With neither the body is empty and the
 * values travel in the headers.
 */
public class FileRequest extends BodyRequest {

    private Pair<String, File>[] files;

    protected FileRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, Pair<String, File>[] files) {
        super(url, tag, params, headers, null, null, null, null);
        this.files = files;
    }

    /**
     * Looks up the type by the file name's extension in the platform file-name map; a name whose
     * extension the map does not know gets application/octet-stream.
     */
    private static MediaType guessType(String name) {
        FileNameMap map = URLConnection.getFileNameMap();
        String type = map.getContentTypeFor(name);
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }

    @Override
    protected RequestBody buildBody() {
        boolean hasParams = params != null && !params.isEmpty();
        boolean hasFiles = files != null && files.length > 0;
        // MultipartBuilder will not build a body with no parts, so with no fields and no files an
        // empty body is sent instead.
        if (!hasParams && !hasFiles) {
            return RequestBody.create(null, new byte[0]);
        }
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        MultipartRequest.addFormFields(builder, params);
        if (hasFiles) {
            for (Pair<String, File> pair : files) {
                File file = pair.second;
                // Each part carries the file's own name as its filename, and a type guessed from
                // that name.
                builder.addFormDataPart(pair.first, file.getName(), RequestBody.create(guessType(file.getName()), file));
            }
        }
        return builder.build();
    }
}
