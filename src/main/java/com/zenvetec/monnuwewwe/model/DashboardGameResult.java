/*
 * Holds one chart row as strings: a date, the three-digit groups one and three, and the pair two,
 * which the result adapter colours by value.
 */
package com.zenvetec.monnuwewwe.model;

/**
 * One row of a market's result chart.
 */
public class DashboardGameResult {
    /**
     * May be null or empty for a result not yet declared, and the row then shows empty text.
     */
    private String one;
    private String two;
    private String three;
    private String date;

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
