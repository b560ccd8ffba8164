/*
 * Lists ten UI view kinds; ordinal() follows the order declared.
 */
package com.iflytek.eclass.common;

/// UI View type 枚举定义
public enum ViewType {
    Trend,
    ClassiFy,
    MyCollect,
    MyPublsh,
    Detail,
    Arch,
    Comment,
    TaskDetail,
    UrlConfig,
    TaskDetailComment;
}
