/*
 * Binds an index-ordered SparseArray of station string arrays to RecyclerView rows. In each array,
 * slot 0 is the name, slot 2 the description, and slot 1 is both the logo drawable's name and the
 * key stored in the favorites list. The favorites list and the application context are static, so
 * every adapter instance shares them. Each new row holder reloads favorites from PreferenceStore,
 * and RadioFavoriteClickListener edits and saves them. An adapter must be constructed before any
 * holder is made, because the constructor sets the static context that holders read.
 */
package app.radio;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cytarix.R;
import com.google.android.exoplayer2.ExoPlayer;

import java.util.ArrayList;

public final class RadioListAdapter extends RecyclerView.Adapter {

    public ExoPlayer player;
    /**
     * Static and shared by all adapters, and replaced as a whole each time a RadioViewHolder is
     * created.
     */
    public static ArrayList<String> favorites = new ArrayList<>();
    public FragmentActivity activity;
    public SparseArray<String[]> items;
    public FavoriteListener favoriteListener;
    public static Context appContext;
    /**
     * When true, unstarring a row also removes it from items and from the list, as a
     * favorites-only list needs.
     */
    public boolean removable = false;
    public int lastBoundPosition = 0;
    public String label = "";

    public RadioListAdapter(FragmentActivity activity, SparseArray<String[]> items, boolean removable, ExoPlayer player, FavoriteListener favoriteListener) {
        this.activity = activity;
        this.favoriteListener = favoriteListener;
        this.items = items;
        appContext = activity.getApplicationContext();
        this.removable = removable;
        this.player = player;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the parent supplies the layout params while RecyclerView
        // attaches the row itself.
        android.view.View v = inflater.inflate(R.layout.fmradio, parent, false);
        return new RadioViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RadioViewHolder radioHolder = (RadioViewHolder) holder;
        System.out.println("new onBindViewHolder position: " + position);
        // This holds the position bound last.
        lastBoundPosition = position;
        // Read by position, not key: a row removed from the favorites leaves its key unused.
        radioHolder.nameView.setText(items.valueAt(position)[0]);
        radioHolder.descView.setText(items.valueAt(position)[2]);
        // getIdentifier returns 0 when no drawable has that name, so the next step falls back to
        // the drawable named "fm".
        int resItem = activity.getResources().getIdentifier(items.valueAt(position)[1], "drawable", "com.cytarix");
        if( 0 == resItem){
            resItem = activity.getResources().getIdentifier("fm","drawable","com.cytarix");
        }
        radioHolder.logoView.setImageResource(resItem);
        if (favorites.contains(items.valueAt(position)[1])) {
            radioHolder.favButton.setBackgroundResource(R.drawable.fav_star_red);
        } else {
            radioHolder.favButton.setBackgroundResource(R.drawable.fav_star);
        }
        // Both listeners are replaced on every bind because holders are recycled. The play
        // listener keeps this bind's position, while the favorite listener reads the holder's
        // position only when tapped.
        radioHolder.itemLayout.setOnClickListener(new FmPlayClickListener(this, position));
        radioHolder.favButton.setOnClickListener(new RadioFavoriteClickListener(this, radioHolder));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class RadioViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView descView;
        public ImageView logoView;
        public RelativeLayout itemLayout;
        public ImageView favButton;


        public RadioViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.fmName);
            descView = itemView.findViewById(R.id.fmDesc);
            logoView = itemView.findViewById(R.id.fmLogo);
            favButton = itemView.findViewById(R.id.favRadio);
            itemLayout = itemView.findViewById(R.id.llRadioList);
            // Relies on the constructor having set appContext already; each holder creation
            // overwrites the shared list with the stored one.
            favorites = PreferenceStore.loadOrderList(appContext);
        }
    }

    public interface FavoriteListener {
        void onItemChosen(int position, String markedVal);
    }
}
