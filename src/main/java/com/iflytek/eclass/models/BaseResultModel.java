/*
 * Carries the single result flag of a reply. It reads false until the reply or setResult sets it.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 结果 {"result":bool}
 */
public class BaseResultModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
