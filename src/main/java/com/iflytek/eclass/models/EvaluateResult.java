/*
 * Holds the scores from one speech evaluation (total, fluency, accuracy and speaking speed)
 * together with a sound id; it is Serializable and is held by the homework task model.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class EvaluateResult implements Serializable {
    /**
     * Each score defaults to 0.0f and sndId defaults to null until their setters run, and nothing
     * here checks a range.
     */
    private float totalScore;
    private float fluencyScore;
    private float accuracyScore;
    private String sndId;
    private float speakingSpeed;

    public float getAccuracyScore() {
        return accuracyScore;
    }

    public float getFluencyScore() {
        return fluencyScore;
    }

    public String getSndId() {
        return sndId;
    }

    public float getSpeakingSpeed() {
        return speakingSpeed;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setAccuracyScore(float accuracyScore) {
        this.accuracyScore = accuracyScore;
    }

    public void setFluencyScore(float fluencyScore) {
        this.fluencyScore = fluencyScore;
    }

    public void setSndId(String sndId) {
        this.sndId = sndId;
    }

    public void setSpeakingSpeed(float speakingSpeed) {
        this.speakingSpeed = speakingSpeed;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

}
