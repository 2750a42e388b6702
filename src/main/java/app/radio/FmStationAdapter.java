/*
 * Binds a sparse array of station records to RecyclerView rows. Each row shows a name, a
 * description and a logo looked up by drawable name, plus a star that is red when the record's id
 * is in the favourite list. Row clicks go to ItemClickListener and star clicks to
 * FavoriteClickListener, and both get the record's key rather than the row index. Static fields
 * hold the application context and the favourite list, and each new view holder reloads that list
 * from PreferenceStore.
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

import java.util.ArrayList;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class FmStationAdapter extends RecyclerView.Adapter {
    /**
     * Static and overwritten by each new adapter, so it holds the context of the most recently
     * built one; view holders read it when loading favourites.
     */
    public static Context appContext;
    public static PublishSubject<String> stationClicks;
    /**
     * Starts empty from the static block and is replaced by a fresh load each time a view holder
     * is created.
     */
    public static ArrayList<String> favoriteIds;
    public boolean favoritesOnly = false;
    public FragmentActivity activity;
    /**
     * Each value is {name, drawable name, description}, and index 1 also serves as the favourite
     * id; keys need not be contiguous.
     */
    public SparseArray<String[]> stations;

    public static final class FmStationViewHolder extends RecyclerView.ViewHolder {
        public TextView stationName, stationDesc;
        public RelativeLayout itemLayout;
        public ImageView stationLogo, favButton;

        public FmStationViewHolder(View itemView) {
            super(itemView);
            this.stationName = itemView.findViewById(R.id.fmName);
            this.stationDesc = itemView.findViewById(R.id.fmDesc);
            this.stationLogo = itemView.findViewById(R.id.fmLogo);
            this.favButton = itemView.findViewById(R.id.favRadio);
            this.itemLayout = itemView.findViewById(R.id.llRadioList);
            favoriteIds = PreferenceStore.loadOrderList(appContext);
        }
    }

    public FmStationAdapter(final FragmentActivity activity, SparseArray<String[]> stations, boolean favoritesOnly) {
        this.activity = activity;
        this.stations = stations;
        this.appContext = this.activity.getApplicationContext();
        this.favoritesOnly = favoritesOnly;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        FmStationViewHolder vh = (FmStationViewHolder) viewholder;
        System.out.println("onBindViewHolder position: " + position);

        // Rows are bound by the key found at this position, so a key removed from the favourites
        // (FavoriteClickListener) leaves no gap and the rows below show their own stations.
        position = stations.keyAt(position);
        vh.stationName.setText(stations.get(position)[0]);
        vh.stationDesc.setText(stations.get(position)[2]);
        // getIdentifier returns 0 when no drawable has that name, and the generic "fm" drawable is
        // then used, so a record naming a missing drawable shows the fm logo.
        int logoId = activity.getResources().getIdentifier(stations.get(position)[1], "drawable", "com.cytarix");
        if (logoId == 0) {
            logoId = activity.getResources().getIdentifier("fm", "drawable", "com.cytarix");
        }
        vh.stationLogo.setImageResource(logoId);
        if (this.favoriteIds.contains(this.stations.get(position)[1])) {
            vh.favButton.setBackgroundResource(R.drawable.fav_star_red);
        } else {
            vh.favButton.setBackgroundResource(R.drawable.fav_star);
        }

        // Both listeners receive the key, not the adapter position, so they keep addressing the
        // same record after earlier keys are removed.
        vh.itemLayout.setOnClickListener(new ItemClickListener(this, position));
        vh.favButton.setOnClickListener(new FavoriteClickListener(this, position, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies the layout parameters from the XML.
        View view = layoutInflater.inflate(R.layout.fmradio, viewGroup, false);
        return new FmStationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count is the number of keys, matching the keyAt indexes 0 to size - 1 used in
        // onBindViewHolder.
        return this.stations.size();
    }

    static {
        stationClicks = PublishSubject.create();
        favoriteIds = new ArrayList();
    }

}
