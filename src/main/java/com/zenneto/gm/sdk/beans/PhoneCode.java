/*
 * Plain holder that pairs a calling code with its display name; SmsCodeApi builds one for each row
 * of the server's country list.
 */
package com.zenneto.gm.sdk.beans;

/**
 * A country calling code, such as "+86", and its name.
 */
public class PhoneCode {
    public String code;
    public String name;

    public PhoneCode(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
