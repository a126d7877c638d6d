/*
 * Holds one market's values as plain strings with getters and setters. Nothing here parses or
 * checks them, so null or malformed times reach the adapters exactly as stored.
 */
package com.zenvetec.monnuwewwe.model;

/**
 * One market of the market list, as the adapters read it.
 */
public class DashboardGame {
    private String game_name;
    private String result;
    /**
     * The tests set "09:05" and "14:30" here and expect the row to show "Open: 09:05 AM" and
     * "Close: 02:30 PM". An unparseable value such as "soon" is shown raw.
     */
    private String time1;
    private String time2;
    /**
     * The tests use "0" for a holiday row and "1" for a market whose open and close times decide
     * its status.
     */
    private String market_status;
    /**
     * The tests give these as "HH:mm:ss". The adapters compare them with the current time of day
     * to choose between running and closed.
     */
    private String open_time;
    private String close_time;

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getMarket_status() {
        return market_status;
    }

    public void setMarket_status(String market_status) {
        this.market_status = market_status;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }
}
