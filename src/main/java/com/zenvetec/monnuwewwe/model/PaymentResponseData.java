/*
 * Holds one entry as strings. The notification list reads remark and date, and the wallet list
 * also reads time, type and amount.
 */
package com.zenvetec.monnuwewwe.model;

/**
 * One notification or wallet history entry.
 */
public class PaymentResponseData {
    /**
     * The notification list renders this as HTML, so entities and tags become plain text.
     */
    private String remark;
    private String date;
    private String time;
    /**
     * The wallet list signs the amount by this: "received" gives "+ ", another non-empty type
     * gives "- ", and an empty or null type leaves the amount blank.
     */
    private String type;
    private String amount;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
