package com.cytarix;

import androidx.annotation.Keep;

import ob.b_2;

@Keep
public class forex_d_old {

    /**
     * All values are strings. forexAdapter parses buy and sell as floats and matches currency
     * against its code list.
     */
    @b_2("BaseCurrency")
    private String currency;
    @b_2("BaseValue")
    private String unit;
    @b_2("TargetBuy")
    private String buy;
    @b_2("TargetSell")
    private String sell;
    @b_2("Date")
    private String date;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
