/*
 * Child-row holder that finds the name, address, phone and call-button views, and colors the
 * button bright green in dark mode. details holds the parsed row fields set during binding.
 */
package app.movies;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.radio.CalendarUtils;

public final class MovieViewHolder
        extends ItemViewHolder {

    public Button callButton;
    public TextView nameView;
    public TextView addressView;
    public TextView phoneView;
    public String[] details;
    /**
     * Static and shared by every holder; CallClickListener casts it to
     * TelephoneDirectoryFragment.CallHandlerImpl on each click.
     */
    public static CallHandler callHandler;
    public Context context;

    public interface CallHandler {
    }

    public MovieViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        nameView = itemView.findViewById(com.cytarix.R.id.tv_movies);
        addressView = itemView.findViewById(com.cytarix.R.id.address);
        phoneView = itemView.findViewById(com.cytarix.R.id.telephone);
        callButton = itemView.findViewById(com.cytarix.R.id.btnCall);

        new CalendarUtils();
        // Checked once when the holder is created, so recycled holders keep the color chosen then.
        if(CalendarUtils.isDarkModeEnabled(context)){
            callButton.setTextColor(Color.parseColor("#00FF00"));
        }
    }
}
