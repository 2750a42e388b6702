/*
 * Gson root for n_forex.json: its Conversion object maps to forexConversion, which holds the rate
 * list.
 */
package com.cytarix;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class forexMain {

    @SerializedName("Conversion")
    private forexConversion conversion;

    public forexConversion getConversion() {
        return conversion;
    }

    public void setConversion(forexConversion conversion) {
        this.conversion = conversion;
    }

}
