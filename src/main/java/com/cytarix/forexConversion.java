/*
 * Gson model for the Conversion object, holding the list of rates read from its Currency array;
 * the list stays null if the JSON has no Currency key.
 */
package com.cytarix;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class forexConversion {

    @SerializedName("Currency")
    private List<forex_d_old> currency = null;

    public List<forex_d_old> getCurrency() {
        return currency;
    }

    public void setCurrency(List<forex_d_old> currency) {
        this.currency = currency;
    }

}
