/*
 * Adds a list of contact users to the class model; setConnector stores the list it is given as is,
 * and getConnector returns null until setConnector is called.
 */
package com.iflytek.eclass.models;

import java.util.ArrayList;
import java.util.List;

public class ClazzConnectModel extends ClazzModel {
    /**
     * 联络人
     */
    private List<UserModel> connector;

    public List<UserModel> getConnector() {
        return connector;
    }

    public void setConnector(ArrayList<UserModel> connector) {
        this.connector = connector;
    }
}
