/*
 * Mutable holder for three strings, set in the constructor and replaceable through setters.
 */
package com.iflytek.eclass.answer;

public class Triple {
    private String first;
    private String second;
    private String third;

    /**
     * Stores the values as given, null included, with no checks.
     */
    public Triple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
