/*
 * Gson model for one rate entry, mapping BaseCurrency, BaseValue, TargetBuy, TargetSell and Date
 * to string fields. forexAdapter reads the currency, unit, buy and sell values, parsing buy and
 * sell as numbers.
 */
package com.cytarix;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class forex_d_old {

    @SerializedName("BaseCurrency")
    private String currency;
    @SerializedName("BaseValue")
    private String unit;
    /**
     * Kept as text; forexAdapter treats an empty value as 0 and parses any other value as a float.
     */
    @SerializedName("TargetBuy")
    private String buy;
    @SerializedName("TargetSell")
    private String sell;
    @SerializedName("Date")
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
