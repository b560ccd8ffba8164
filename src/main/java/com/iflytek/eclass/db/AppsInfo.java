package com.iflytek.eclass.db;

/**
 * Entity mapped to table APPS_INFO: cached app list per role.
 */
public class AppsInfo {

    private Long id;
    /** teacher | parent | student */
    private String role;
    /** JSON text of the app list */
    private String data;

    public AppsInfo() {
    }

    public AppsInfo(Long id, String role, String data) {
        this.id = id;
        this.role = role;
        this.data = data;
    }

    public AppsInfo(String role, String data) {
        this.role = role;
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
