/*
 * A read-only holder for payment parameters. It has no setters or constructor arguments, so
 * nothing in this class assigns the fields; they stay null until set by reflection.
 */
package com.zennedor.library.bean;

/**
 * Payment parameters from the server: the WeChat Pay request fields, and for Alipay the signed order string.
 */
public class PayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String alipay;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getAlipay() {
        return alipay;
    }
}
