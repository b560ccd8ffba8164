/*
 * Bundles a recording player view with the view type it came from, a file name and a play flag;
 * the constructor sets all four, and they are only read back through getters.
 */
package com.iflytek.eclass.models;

import com.iflytek.eclass.common.ViewType;
import com.iflytek.utilities.RecordPlayerView;

public class DataInfoModel {

    /**
     * The fields have package access, so other classes in this package can still write them
     * directly.
     */
    RecordPlayerView view;
    ViewType from;
    String fileName;

    boolean playFlag;

    public DataInfoModel(RecordPlayerView view, ViewType from,
                         String fileName, boolean playFlag) {
        this.view = view;
        this.from = from;
        this.fileName = fileName;
        this.playFlag = playFlag;
    }

    public String getFileName() {
        return fileName;
    }

    public ViewType getFrom() {
        return from;
    }

    public boolean getPlayFlag() {
        return playFlag;
    }

    public RecordPlayerView getView() {
        return view;
    }
}
