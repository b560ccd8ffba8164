/*
 * A chart point; both float coordinates default to 0.
 */
package com.iflytek.eclass.models;

/**
 * 图表上的点
 */
public class XYPoint {
    public float xPoint;
    public float yPoint;
}
