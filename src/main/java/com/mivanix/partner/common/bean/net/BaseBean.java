/*
 * Generic response wrapper holding an int result code, a title, a description, an error name and a
 * payload of type T. toString prints all five fields.
 */
package com.mivanix.partner.common.bean.net;

public class BaseBean<T> {
    /**
     * These are the three codes a caller can compare with getResult. result itself is a plain int,
     * so before setResult runs it is 0, which matches none of them.
     */
    public static final int SUCCESS_CODE = 1;
    public static final int ERROR_CODE = -1;
    public static final int TOKEN_INVALID_CODE = 2;
    private int result;
    private String title;
    private String description;
    /**
     * The payload field is named RetValue, while its accessors are getRetValue and setRetValue.
     * toString prints it through the payload's own toString.
     */
    private T RetValue;
    private String errorname;

    public String getErrorname() {
        return this.errorname;
    }

    public void setErrorname(String errorname) {
        this.errorname = errorname;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public T getRetValue() {
        return this.RetValue;
    }

    public void setRetValue(T retValue) {
        this.RetValue = retValue;
    }

    public String toString() {
        return "BaseBean{result=" + this.result + ", title='" + this.title + '\'' + ", description='" + this.description + '\'' + ", RetValue=" + this.RetValue + ", errorname='" + this.errorname + '\'' + '}';
    }
}
