/*
 * Wraps a FeedModel together with the SlideView it is shown in; the class only stores and returns
 * the two references, and both are null until their setters run.
 */
package com.iflytek.eclass.models;

import com.iflytek.utilities.SlideView;

import java.io.Serializable;

public class MessageModel implements Serializable {

    private FeedModel feedModel;

    private SlideView slideView;

    public FeedModel getFeedModel() {
        return feedModel;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setFeedModel(FeedModel feedModel) {
        this.feedModel = feedModel;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }

}
