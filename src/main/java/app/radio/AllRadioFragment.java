/*
 * Shows the stations of a RadioStations list in a vertical RecyclerView. onCreateView inflates the
 * layout and keeps the RecyclerView in a field. onResume then builds a fresh FmStationAdapter over
 * the stations every time the fragment resumes, so it depends on onCreateView having run first.
 */
package app.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytarix.R;

public class AllRadioFragment extends Fragment{

    public RecyclerView recyclerView;

    /**
     * Created with the fragment and read on every resume, when each new adapter receives its
     * station list.
     */
    public final RadioStations stationList = new RadioStations();


    @Override
    public void onResume() {
        super.onResume();

        // constructor of the adapter class
        FmStationAdapter ca = new FmStationAdapter(getActivity(), stationList.getStations(), false);
        // The layout manager and adapter are replaced on every resume rather than once in
        // onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(ca);
        recyclerView.setVisibility(View.VISIBLE);
        // onResume runs each time the tab comes back; the divider is added once.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View radioView = inflater.inflate(R.layout.fragment_all_f_m_radio,container, false);

        // Kept for onResume, which runs after onCreateView and configures this view.
        recyclerView = (RecyclerView) radioView.findViewById(R.id.recyclerView);


        return radioView;
    }

}
