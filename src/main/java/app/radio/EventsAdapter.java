/*
 * Shows HTML-formatted strings in a list, splitting a leading number off each item into a gate
 * label and putting the rest into an events text. getView reuses rows through a ViewHolder kept in
 * the view tag. When the first visible word parses as an integer, it is padded to two digits, and
 * it is written in Bengali digits if the rest of the text has no Latin letters. A font colour
 * found in the raw item is copied to both the label and the separator.
 */
package app.radio;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cytarix.R;

/**
 * A leading number in an item is shown as a two-digit label; otherwise the whole item goes to the
 * events view.
 */
public final class EventsAdapter extends ArrayAdapter<String> {

  public Activity activity;
  /**
   * getView indexes this array by position directly, so it must stay the same array that was given
   * to the base adapter, which decides how many rows there are.
   */
  public String[] items;
  public final class ViewHolder {
    public TextView gateView, eventsView;
    public View separatorView;
  }

  public EventsAdapter(Activity activity, String[] items) {
    super(activity, R.layout.simple_list_new, items);
    this.activity = activity;
    this.items = items;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    LayoutInflater inflater = activity.getLayoutInflater();
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.simple_list_new, null);
      holder = new ViewHolder();
      holder.gateView = (TextView) convertView.findViewById(R.id.gate);
      holder.eventsView = (TextView) convertView.findViewById(R.id.eventsInfo);
      holder.separatorView = convertView.findViewById(R.id.separator);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Tags are stripped before taking the first word, so "<b>5 News</b>" gives "5".
    String editedItem = items[position].replaceAll("<[^>]*>", "");
    // An empty item splits to one empty string, which fails to parse and takes the no-number path.
    String editedGate = editedItem.split(" ")[0].trim();
    String styledGateString = editedGate;
    // Becomes TRUE only after the parse succeeds. It later chooses the Bengali path and decides
    // whether the gate label is set.
    Boolean containNumber = Boolean.FALSE;
    String numberText = "";
    System.out.println("Item:=" + items[position]);
    try {
      int convertedNumber = Integer.parseInt(editedGate);
      containNumber = Boolean.TRUE;
      // A recycled row may come from one without a number, whose separator was hidden.
      holder.separatorView.setVisibility(View.VISIBLE);
      // Removes the number and the space after it from the raw item, keeping the tags and leaving
      // one space in its place: "<b>5 News</b>" becomes "<b> News</b>". The number is used as a
      // regex, which for plain digits matches itself.
      numberText = items[position].replaceFirst(editedGate + " ", " ");
      // Printing the parsed value drops leading zeros, so "007" becomes "7" before the padding
      // below.
      styledGateString = Integer.toString(Integer.parseInt(styledGateString));

      // Pads to two characters: 7 becomes "07", and 123 keeps only "23".
      styledGateString = "0" + styledGateString;
      styledGateString = styledGateString.substring(styledGateString.length() - 2);
    } catch (NumberFormatException e) {
      numberText = items[position];
      // With no leading number, the separator is hidden, the label is cleared and the raw item
      // becomes the events text.
      holder.separatorView.setVisibility(View.INVISIBLE);
      holder.gateView.setText("");
    }

    String number = numberText.replaceAll("<[^>]*>", "");
    // Bengali digits are used only when the remaining text has no Latin letters.
    if (!number.matches(".*[a-zA-Z]+.*") && containNumber) {
      System.out.println(numberText + " does not contains alphabets");
      // Parsing again drops the padding zero, so "07" becomes "7".
      number = Integer.toString(Integer.parseInt(styledGateString));
      String bengaliNumber = "";
      // Each ASCII digit maps to the Bengali digit at the same position, and any other character
      // becomes a Bengali zero. Example: "12" gives "১২", and the padding below then keeps "১২".
      for (int x = 0; x < number.length(); x++) {
        switch (number.charAt(x)) {
          case '0':
            bengaliNumber += "০";
            break;
          case '1':
            bengaliNumber += "১";
            break;
          case '2':
            bengaliNumber += "২";
            break;
          case '3':
            bengaliNumber += "৩";
            break;
          case '4':
            bengaliNumber += "৪";
            break;
          case '5':
            bengaliNumber += "৫";
            break;
          case '6':
            bengaliNumber += "৬";
            break;
          case '7':
            bengaliNumber += "৭";
            break;
          case '8':
            bengaliNumber += "৮";
            break;
          case '9':
            bengaliNumber += "৯";
            break;
          default:
            bengaliNumber += "০";
            break;
        }
      }
      // Pads with a Bengali zero and keeps the last two digits, as in the ASCII padding above.
      number = "০" + bengaliNumber;
      styledGateString = number.substring(number.length() - 2);
    } else {
      System.out.println(numberText + " contains alphabets");
    }
    // RED is checked first; the separator takes the same colour as the label.
    if (items[position].contains("<font color='RED'>")) {
      styledGateString = "<font color='RED'>" + styledGateString + "</font>";
      holder.separatorView.setBackgroundColor(Color.RED);
    } else if (items[position].contains("<font color='MAGENTA'>")) {
      styledGateString = "<font color='MAGENTA'>" + styledGateString + "</font>";
      holder.separatorView.setBackgroundColor(Color.MAGENTA);
    } else if (items[position].contains("<font color='#a85d00'>")) {
      styledGateString = "<font color='#a85d00'>" + styledGateString + "</font>";
      holder.separatorView.setBackgroundColor(Color.parseColor("#a85d00"));
    } else {
      // The layout's own colour, in place of a recycled row's.
      holder.separatorView.setBackgroundColor(Color.parseColor("#2b549e"));
    }

    // FROM_HTML_MODE_LEGACY needs API 24.
    if (Build.VERSION.SDK_INT >= 24) {
      // When there is no number, the label was already cleared in the catch, so only the events
      // text is set.
      if (containNumber)
        holder.gateView.setText(HtmlUtils.toSpanned(styledGateString));
      // numberText keeps the item's tags, so a coloured item such as "<font color='RED'>5
      // Fire</font>" also shows " Fire" in red.
      holder.eventsView.setText(HtmlUtils.toSpanned(numberText));
    } else {
      if (containNumber)
        holder.gateView.setText(Html.fromHtml(styledGateString));
      holder.eventsView.setText(Html.fromHtml(numberText));
    }
    return convertView;
  }

}
