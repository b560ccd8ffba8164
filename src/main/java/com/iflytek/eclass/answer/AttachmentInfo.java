/*
 * Plain holder for one attachment's URL, local path, thumbnail, name, size and type.
 */
package com.iflytek.eclass.answer;

public class AttachmentInfo {
    public String url;
    public String localPath;
    public String thumbUrl;
    public String name;
    public long size;
    public int type;
}
