/*
 * Fills one list row per forex_d_old rate with the currency name, unit, buy and sell values, row
 * shading and a flag image. getView turns an INR row into a fixed NPR row and divides every other
 * row's rates by 1.6. It then finds the code in xrForeign, using that index to pick the
 * description from xrForeignDesc and the row shade. The constructor must run before getView,
 * because it sets the activity, the data and the shared inflater.
 */
package com.cytarix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import java.util.List;

import app.radio.CalendarUtils;

@Keep
public class forexAdapter extends BaseAdapter {
    /**
     * Static, so all adapter instances share one inflater, which each constructor call replaces.
     */
    private static LayoutInflater inflater = null;
    private Activity activity;
    private List<forex_d_old> data;
    /**
     * Scratch value for the current row's converted buy rate, then its sell rate.
     */
    public double tempCalc;
    public CalendarUtils cf;
    /**
     * Scratch value for the current row's flag drawable name.
     */
    public String tmpFileName;
    /**
     * Index-aligned with xrForeignDesc: the code at index i is described by xrForeignDesc[i], so
     * both arrays must keep the same order and length.
     */
    public String[] xrForeign = {"NPR", "USD", "EUR", "GBP", "CHF", "AUD", "CAD", "SGD", "JPY", "CNY", "SAR", "QAR", "THB", "AED", "MYR", "KRW", "SEK", "DKK", "HKD", "KWD", "BHD"};
    public String[] xrForeignDesc = {"Nepalese Rupees", "US Dollar", "Euro", "UK Pound Sterling", "Swiss Franc", "Australian Dollar", "Canadian Dollar", "Singapore Dollar", "Japanese Yen", "Chinese Yuan", "Saudi Arabian Riyal", "Qatari Rial", "Thai Baht", "UAE Dirham", "Malaysian Ringgit", "S. Korean Won", "Swedish Kroner", "Danish Kroner", "Hong Kong Dollar", "Kuwaity Dinar", "Bahrain Dinar"};
    public Boolean isDarkModeOn;
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; for a recycled row, all four texts and the image
        // are set again below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.forex, null);

        TextView text = (TextView) convertView.findViewById(R.id.txtCurrency);
        String strCurrency = data.get(position).getCurrency();
        String strUnit = data.get(position).getUnit();
        String strBuy = data.get(position).getBuy();
        String strSell = data.get(position).getSell();

        // The INR row is shown under the NPR code, with a unit of 1.6 and buy and sell of 1, and
        // it skips the division applied to other rows.
        if (strCurrency.equals("INR")) {
            strCurrency = "NPR";
            strUnit = "1.6";
            strBuy = strSell = "1";
        } else {
            // Rates are divided by 1.6 and floored to two decimals. Example: buy "132.50" gives
            // 82.8125, times 100 is 8281.25, floored to 8281, shown as 82.81. An empty rate shows
            // as 0.0; other non-numeric text throws NumberFormatException.
            tempCalc=Double.valueOf(Math.floor((Float.parseFloat(strBuy.isEmpty() ? "0" : strBuy) / 1.6)*100))/100;
            // Concatenation uses Double.toString, so trailing zeros are dropped: a buy of "100"
            // gives 62.5 and shows as "62.5", not "62.50".
            strBuy = ""+ tempCalc;
            tempCalc=Double.valueOf(Math.floor((Float.parseFloat(strSell.isEmpty() ? "0" : strSell) / 1.6)*100))/100;
            strSell = ""+ tempCalc;
        }

            String key = strCurrency;
            String[] array = xrForeign;

        System.out.println("finding index of: " + key);
            System.out.println("array.length: " + array.length);

            // The index of the code in xrForeign, used for the description and for row shading. A
            // code that is not listed keeps -1 and shows the code itself.
            int num=-1;
            for (int i = 0; i < array.length; i++) {
                System.out.println("Key:" + key + " and array[i]" + array[i]);
                if (key.equals(array[i])) {
                    num = i;
                    break;
                }
            }
            System.out.println("return value:" + num);
            // Example: "USD" matches index 1 and shows "US Dollar", while an unlisted code such as
            // "XYZ" is shown as XYZ.
            text.setText(num == -1 ? strCurrency : xrForeignDesc[num]);


        text = (TextView) convertView.findViewById(R.id.txtUnit);
        text.setText(strUnit);

        text = (TextView) convertView.findViewById(R.id.txtBuy);
        text.setText(strBuy);

        text = (TextView) convertView.findViewById(R.id.txtSell);
        text.setText(strSell);

        // In dark mode none of these background or text colors are set, so the row keeps whatever
        // colors it already has.
        if(!isDarkModeOn) {
            // Shading follows the code's position in xrForeign, not the row position: EUR (index
            // 2) is grey and USD (index 1) is white. An unlisted code gives -1 % 2 == -1 in Java,
            // so it is also white.
            if (num % 2 == 0) {
                convertView.setBackgroundColor(Color.parseColor("#F7F7F7"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            text = (TextView) convertView.findViewById(R.id.txtBuy);
            text.setTextColor(Color.parseColor("#228B22"));

            text = (TextView) convertView.findViewById(R.id.txtSell);
            text.setTextColor(Color.BLUE);
        }

        ImageView img = convertView.findViewById(R.id.imgCurrency);
        // The flag name comes from the original currency code in lower case, with inr mapped to
        // npr to match the relabelled row.
        tmpFileName = data.get(position).getCurrency().toLowerCase();
        if (tmpFileName.equals("inr"))
            tmpFileName = "npr";
        int drawableResourceId = activity.getResources().getIdentifier(tmpFileName, "drawable", "com.cytarix");

        if (tmpFileName.equals("npr"))
            drawableResourceId = activity.getResources().getIdentifier("npr", "drawable", "com.cytarix");
        else if (tmpFileName.equals("usd"))
            drawableResourceId = activity.getResources().getIdentifier("usd", "drawable", "com.cytarix");
        else if (tmpFileName.equals("eur"))
            drawableResourceId = activity.getResources().getIdentifier("eur", "drawable", "com.cytarix");
        else if (tmpFileName.equals("gbp"))
            drawableResourceId = activity.getResources().getIdentifier("gbp", "drawable", "com.cytarix");
        else if (tmpFileName.equals("chf"))
            drawableResourceId = activity.getResources().getIdentifier("chf", "drawable", "com.cytarix");
        else if (tmpFileName.equals("aud"))
            drawableResourceId = activity.getResources().getIdentifier("aud", "drawable", "com.cytarix");
        else if (tmpFileName.equals("cad"))
            drawableResourceId = activity.getResources().getIdentifier("cad", "drawable", "com.cytarix");
        else if (tmpFileName.equals("sgd"))
            drawableResourceId = activity.getResources().getIdentifier("sgd", "drawable", "com.cytarix");
        else if (tmpFileName.equals("jpy"))
            drawableResourceId = activity.getResources().getIdentifier("jpy", "drawable", "com.cytarix");
        else if (tmpFileName.equals("cny"))
            drawableResourceId = activity.getResources().getIdentifier("cny", "drawable", "com.cytarix");
        else if (tmpFileName.equals("sar"))
            drawableResourceId = activity.getResources().getIdentifier("sar", "drawable", "com.cytarix");
        else if (tmpFileName.equals("qar"))
            drawableResourceId = activity.getResources().getIdentifier("qar", "drawable", "com.cytarix");
        else if (tmpFileName.equals("thb"))
            drawableResourceId = activity.getResources().getIdentifier("thb", "drawable", "com.cytarix");
        else if (tmpFileName.equals("aed"))
            drawableResourceId = activity.getResources().getIdentifier("aed", "drawable", "com.cytarix");
        else if (tmpFileName.equals("myr"))
            drawableResourceId = activity.getResources().getIdentifier("myr", "drawable", "com.cytarix");
        else if (tmpFileName.equals("krw"))
            drawableResourceId = activity.getResources().getIdentifier("krw", "drawable", "com.cytarix");
        else if (tmpFileName.equals("sek"))
            drawableResourceId = activity.getResources().getIdentifier("sek", "drawable", "com.cytarix");
        else if (tmpFileName.equals("dkk"))
            drawableResourceId = activity.getResources().getIdentifier("dkk", "drawable", "com.cytarix");
        else if (tmpFileName.equals("hkd"))
            drawableResourceId = activity.getResources().getIdentifier("hkd", "drawable", "com.cytarix");
        else if (tmpFileName.equals("kwd"))
            drawableResourceId = activity.getResources().getIdentifier("kwd", "drawable", "com.cytarix");
        else
            drawableResourceId = activity.getResources().getIdentifier("bhd", "drawable", "com.cytarix");
        // A code matched in the chain above loads the drawable of the same name; any other code
        // falls through to the final branch and shows the bhd drawable.
        img.setImageResource(drawableResourceId);

        return convertView;
    }

    /**
     * isDarkModeOn is unboxed in getView, so it must not be null.
     */
    public forexAdapter(Activity activity, List<forex_d_old> itemList, Boolean isDarkModeOn) {
        this.activity = activity;
        this.data = itemList;
        this.isDarkModeOn = isDarkModeOn;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int location) {
        // Returns the position itself rather than the forex_d_old at that position.
        return location;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
