/*
 * Groups a view-record model, a comment list, a growth-add result and a delete flag into one
 * Serializable object.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailInfoModel implements Serializable{

    /**
     * Created eagerly, like commentList, so both getters return a non-null empty object until a
     * setter replaces it.
     */
    private ScanInfosModel viewListNew = new ScanInfosModel();

    private ArrayList<CommentModel> commentList = new ArrayList<>();

    /**
     * Stays null until setIsAddGrowth runs, unlike the two fields above it.
     */
    private BaseResultModel isAddGrowth;

    private boolean isDelete = false;

    /**
     * Returns the live list, so adding to it changes this model directly.
     */
    public ArrayList<CommentModel> getCommentList() {
        return commentList;
    }

    public BaseResultModel getIsAddGrowth() {
        return isAddGrowth;
    }

    public ScanInfosModel getViewListNew() {
        return viewListNew;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setCommentList(ArrayList<CommentModel> commentList) {
        this.commentList = commentList;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsAddGrowth(BaseResultModel isAddGrowth) {
        this.isAddGrowth = isAddGrowth;
    }

    public void setViewListNew(ScanInfosModel viewListNew) {
        this.viewListNew = viewListNew;
    }


}
