/*
 * Carries one user's commit figures (amount, rating, difficulty and time taken) in a plain holder
 * that has no JSON or serialization support of its own.
 */
package com.iflytek.eclass.models;

public class CommitDetailModel {

    private int amount;

    /**
     * 1.满意 2.一般 3.不满意
     */
    private int appraise;

    /**
     * 1.简单 2.中等 3.困难
     */
    private int difficulty;

    /**
     * 耗时
     */
    private int timeCost;

    /**
     * 用户名称
     */
    private String userName;

    public int getAmount() {
        return amount;
    }

    /**
     * Returns 0 when setAppraise was never called, which is none of the codes 1 to 3.
     */
    public int getAppraise() {
        return appraise;
    }

    /**
     * As with appraise, an unset difficulty reads 0, which is none of the codes 1 to 3.
     */
    public int getDifficulty() {
        return difficulty;
    }

    public int getTimeCost() {
        return timeCost;
    }

    public String getUserName() {
        return userName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAppraise(int appraise) {
        this.appraise = appraise;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setTimeCost(int timeCost) {
        this.timeCost = timeCost;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
