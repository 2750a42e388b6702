/*
 * Shows a directory of phone contacts in two forms and places calls from it. Ten string lists in
 * "name=place=number" form are wrapped into ChildListItem arrays under titled ParentListItem
 * headers for an expandable RecyclerView. The same strings are flattened into an autocomplete
 * search, where picking a suggestion stores its number in phoneNumber and reveals Call and Clear
 * buttons. Call builds an ACTION_CALL intent into callIntent and either starts it at once or asks
 * for CALL_PHONE with request code 2, in which case onRequestPermissionsResult starts the stored
 * intent once the permission is granted. Activity results are forwarded to a Facebook
 * CallbackManager.
 */
package app.radio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.movies.ChildListItem;
import app.movies.ExpandableRecyclerAdapter;
import app.movies.FilteredArrayAdapter;
import app.movies.MovieCategoryAdapter;
import app.movies.MovieViewHolder;
import app.movies.ParentListItem;

import com.cytarix.MainActivity;
import com.cytarix.R;
import com.facebook.CallbackManager;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;

public class TelephoneDirectoryFragment extends Fragment {

    public View rootView;
    /**
     * Written by the suggestion click listener and read by the Call button when building the tel:
     * URI.
     */
    public String phoneNumber;
    /**
     * Set true when CALL_PHONE is held or granted; the Call button starts the intent only while it
     * is true.
     */
    public boolean callPermissionGranted = false;
    /**
     * Kept as a field because, when permission has to be requested first, the call is started
     * later from onRequestPermissionsResult.
     */
    public Intent callIntent;
    public SharedPreferences prefs;
    /**
     * Receives every result passed to onActivityResult; it exists only after onCreateView has run.
     */
    public CallbackManager activityResultHandler;
    public RecyclerView recyclerView;

    /**
     * Builds the whole screen in one pass: data lists, the expandable list, the search box and all
     * button listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

        // Created before any listener is set up, so onActivityResult has a handler to forward to.
        activityResultHandler = CallbackManager.Factory.create();
        rootView = inflater.inflate(R.layout.telephone_directory, container, false);
        getActivity().setTitle("Important Telephone Numbers");
        MainActivity.isFragmentTodayShown=false;

        // "language" defaults to 1 when the key is absent, which keeps the longer title set above.
        prefs = getActivity().getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
        int selectedLanguage=1;
        if (prefs.contains("language")){
            selectedLanguage=prefs.getInt("language",1);
        }
        // Language 0 gets the shorter title
        if(selectedLanguage==0) getActivity().setTitle("Important Tel. Numbers");

        // Final so the anonymous listeners below can reach the buttons.
        final Button callButton = (Button) rootView.findViewById(R.id.btnCallSearch);
        final Button clearButton = (Button) rootView.findViewById(R.id.clear);

        // Each size equals the length of the matching string list below, since a fill loop writes
        // one slot per string; a new entry in a list needs its array size raised, or that loop
        // throws ArrayIndexOutOfBoundsException.
        ChildListItem[] Hospital_spectList = new ChildListItem[74];
        ChildListItem[] Ambulance_spectList = new ChildListItem[6];
        ChildListItem[] Police_spectList = new ChildListItem[18];
        ChildListItem[] Traffic_spectList = new ChildListItem[3];
        ChildListItem[] Fire_Brigades_spectList = new ChildListItem[1];
        ChildListItem[] Blood_Bank_spectList = new ChildListItem[9];
        ChildListItem[] University_spectList = new ChildListItem[5];
        ChildListItem[] Bank_spectList = new ChildListItem[6];
        ChildListItem[] Transport_spectList = new ChildListItem[4];
        ChildListItem[] Airlines_spectList = new ChildListItem[7];

        // Each entry is "name=place=number"; the search relies on "=" separating fields and on the
        // number coming last. Numbers are kept as written, spaces and dashes included.
        String[] HospitalList = new String[]{
                "Arambag Hospital=W.B.=953211255962", "Apollo Gleneagles Hospitals=W.B.=3323595211", "Apollo Gleneagles Hospitals=W.B.=3323595215",
                "Ashok Blood Bank (Round The Clock)=W.B.=3324720333", "Ashok Blood Bank (Round The Clock)=W.B.=3324148250",
                "Assembly of God Church Hosp=W.B.=3322294886", "Assembly of God Church Hosp=W.B.=3322296270",
                "Assembly of God Hospital=W.B.=3322496572", "Assembly of God Hospital=W.B.=3322294045", "Bankura Medical College Hosp=W.B.=9532242251161",
                "Bankura Medical College Hosp=W.B.=9532242251162", "Bardhaman Medical College Hosp=W.B.=95342256315",
                "Bhoruka Public Welfare Trust (Round The Clock)=W.B.=3322174019", "Bhoruka Public Welfare Trust (Round The Clock)=W.B.=3322448092", "Calcutta Blood Bank=W.B.=3324763552",
                "Central Blood Bank & Inst.of B.T.M.H.H (W.B)=W.B.=3323510619", "Central Blood Bank & Inst.of B.T.M.H.H (W.B)=W.B.=3323510620",
                "CMRI=W.B.=3324567700", "CMRI=W.B.=3324567101", "Coochbehar M.J.N.Hosp=W.B.=953582231049", "Eastern Laboratory=W.B.=3323529616", "Emergency Doctors Service=W.B.=3324226770",
                "Homophilia Society=W.B.=3324263739", "Howrah General Hosp=W.B.=3326604738-39", "Inst. of Blood Transfusion Med. & Immu=W.B.=3323510619",
                "Inst. of Blood Transfusion Med. & Immu=W.B.=3323510620", "Life Care Medical Services (Round The Clock)=W.B.=3322846940",
                "Life Care Medical Services (Round The Clock)=W.B.=3322845700",
                "Life Care Medical Services (Round The Clock)=W.B.=3322468127", "Life Care Medical Services (Round The Clock)=W.B.=3324754628",
                "Lions Districts 322 B Blood Bank (8AM-8PM)=W.B.=3322485778", "Lions Districts 322 B Blood Bank (8AM-8PM)=W.B.=3322485780", "Malda Sadar Hospital=W.B.=95351225947",
                "Marwari Relief Society=W.B.=3322595675", "Medical College Hospital=W.B.=3322414901", "Midnapore Sadar Hospital=W.B.=953222261007", "National Medical College Hpsp=W.B.=332244012223",
                "NRS Medical Hospital=W.B.=332244321316", "Peerless Hospital & B.K. Roy Research Centre=W.B.=3324622394", "Peerless Hospital & B.K. Roy Research Centre=W.B.=3324622462",
                "Peerless Hospital & B.K. Roy Research Centre=W.B.=3324620071", "Peerless Hospital & B.K. Roy Research Centre=W.B.=3324620072",
                "Peerless Hospital & B.K. Roy Research Centre=W.B.=3324620073",
                "People's Blood Bank (Round The Clock)=W.B.=3324555557",
                "People's Blood Bank (Round The Clock)=W.B.=3324555164", "R.G. Kar Medical College Hosp=W.B.=3325557676", "R.G. Kar Medical College Hosp=W.B.=3325558838",
                "R.K.M. Seva Pratisthan (Shishu Mangal)=W.B.=3324753636", "R.K.M. Seva Pratisthan (Shishu Mangal)=W.B.=3324753639",
                "Shri Chavo Dadi Charitable Trust=W.B.=3325210757", "Shri Chavo Dadi Charitable Trust=W.B.=9831011001",
                "Specialist Corner=W.B.=3326659511", "SSKM Hospital (PG)=W.B.=3322236242",

                "Dhakuria Club Samanway Samiti=W.B.=3324154934", "Hazra Medical Stores=W.B.=3324495794",
                "Jadavpur Byabassayi Samity=W.B.=3328670132", "Central Blood Bank=W.B.=3323510619", "Central Blood Bank=W.B.=3323510620",
                "Calcutta Medical Research Institute=W.B.=3324567700", "Kothari Medical Centre=W.B.=3324567050",
                "Kothari Medical Centre=W.B.=3324567059", "Peerless Hospital=W.B.=3324622394",
                "Apollo Gleangles Hospital=W.B.=3323202122", "Workhardt hospital=W.B.=3324633318", "Workhardt hospital=W.B.=3324633320",
                "R N Tagore Inst. of Cardiac Science=W.B.=3324364000", "Mallaya Hospital=W.B.=3322277979",
                "Mallaya Hospital=W.B.=3322277997", "Manipal Hospital=W.B.=3325266441", "Manipal Hospital=W.B.=3325266447", "St. Johns Hosptial=W.B.=3325521798",
                "Baptist Hospital=W.B.=3323914807", "Republic Hospital=W.B.=3322213310", "Republic Hospital=W.B.=3322215761"};

        String[] AmbulanceList = new String[]{"Ambulance=W.B.=102", "HEALTHCARE=W.B.=33 24150600", "RELIEF MEDICAL SERVICES=W.B.=33 24754169",
                "LIFECARE MEDICAL SERVICES=W.B.=33 24754628", "DHANWANTRY=W.B.=33 24495594", "ANIMAL AMBULANCE ( HAPPY HEARTS NGO )=SALT LAKE , NEW TOWN =87772 35690"};

        String[] PoliceList = new String[]{"Police=W.B.=100", "Lalbazar Police Station=W.B.=033 22143230", "Lalbazar Police Station=W.B.=033 22143024",
                "Jadavpur Police Station=W.B.=9433918327",
                "West Bengal Control Room=W.B.=033 22215486", "West Bengal Control Room=W.B.=033 22215415", "Traffic Control Room=W.B.=033 22143644",
                "Traffic Control Room=W.B.=033 22145000", "Police Commisioner Office=W.B.=033 22256060",
                "Airport Police Station=W.B.=033 25118292", "Aliupore Police Station=W.B.=033 24791021", "Aliupore Police Station=W.B.=033 24080100",
                "Gariahat Police Station=W.B.=033 24863702", "Gariahat Police Station=W.B.=033 24863703", "Burrabazar Police Station=W.B.=033 22687554",
                "Burrabazar Police Station=W.B.=033 22683802", "Park Street Police Station=W.B.=033 22268321", "Park Street Police Station=W.B.=033 22832100"};

        String[] TrafficList = new String[]{"TRAFFIC Helpline=W.B.=1073", "Traffic Control Room=W.B.=033 22143644", "Traffic Control Room=W.B.=033 22145000"};

        String[] Fire_brigadesList = new String[]{"Fire Brigades=W.B.=101"};

        String[] Blood_bankList = new String[]{"Central Blood Bank=W.B.=33 23510619", "Hemophilia Society Blood Bank=W.B.=33 24163739",
                "Life Care Medical Services=W.B.=33 22444940", "Bhoruka Blood Bank=W.B.=33 22449619", "Ashok Blood Bank (Round The Clock)=W.B.=3324720333",
                "Ashok Blood Bank (Round The Clock)=W.B.=3324148250", "Calcutta Blood Bank=W.B.=3324763552", "Inst. of Blood Transfusion Med. & Immu=W.B.=3323510619",
                "Inst. of Blood Transfusion Med. & Immu=W.B.=3323510620"};

        String[] UniversityList = new String[]{"Visva-Bharati University=Santiniketan =3463262751", "University of Calcutta=Kolkata=33 22192286",
                "University of Burdwan=Bardhaman=342 263 4975", "NORTH BENGAL UNIVERSITY=West Bengal=353 2776313", "Presidency University=Kolkata=33 40529999"};

        String[] BankList = new String[]{"Allahabad Bank=W.B.=33 22420863", "Bank of India=Burdwan=3422664060", "Bank Of India=Kolkata=33 22363364",
                "Punjab National Bank Sealdah Branch=Sealdah, Kolkata=33 2350 1096", "Canara Bank=Hati Bagan, Kolkata=1800 425 0018",
                "Oriental Bank of Commerce=Kalighat, Kolkata=33 24633797"};

        String[] TransportList = new String[]{"West Bengal Transport Co=Jorabagan=33 2273 9345", "RTO Paschim Medinipur=Midnapore=3222275312",
                "Public Vehicles Department, RTO Office, Behala Unit=Kolkata=33 24011034", "Public Vehicles Department=Kolkata=98040 75213"};

        String[] AirlinesList = new String[]{"Spicejet Airline=Netaji Subhas Chandra Bose IA=9871803333", "Netaji Subhash Chandra Bose International Airport=Kolkata=33 25118036",
                "IndiGo=Kolkata=1246613838", "Digha Helicopter Service=Maheshpur=9711414157", "Dream Safar=Chowrangee Sagar=99335 07757",
                "Digha Helipad=Digha=33507757", "Sikkim Helicopter Service=Bhujiapani=3592203960"};

        // Each fill loop wraps the strings in list order, so rows show in the same order as the
        // source array.
        for (int i=0; i<HospitalList.length; i++){
            String name=HospitalList[i];
            Hospital_spectList [i] = new ChildListItem(name);
        }
        for (int i=0; i<AmbulanceList.length; i++){
            String name=AmbulanceList[i];
            Ambulance_spectList [i] = new ChildListItem(name);
        }
        for (int i=0; i<PoliceList.length; i++){
            String name=PoliceList[i];
            Police_spectList [i] = new ChildListItem(name);
        }
        for (int i=0; i<TrafficList.length; i++){
            String name=TrafficList[i];
            Traffic_spectList [i] = new ChildListItem(name);
        }
        for (int i=0; i<Fire_brigadesList.length; i++){
            String name=Fire_brigadesList[i];
            Fire_Brigades_spectList [i] = new ChildListItem(name);
        }
        for(int i=0;i<Blood_bankList.length;i++){
            String name=Blood_bankList[i];
            Blood_Bank_spectList[i]=new ChildListItem(name);
        }
        for(int i=0;i<UniversityList.length;i++){
            String name=UniversityList[i];
            University_spectList[i]=new ChildListItem(name);
        }
        for(int i=0;i<BankList.length;i++){
            String name=BankList[i];
            Bank_spectList[i]=new ChildListItem(name);
        }
        for(int i=0;i<TransportList.length;i++){
            String name=TransportList[i];
            Transport_spectList[i]=new ChildListItem(name);
        }
        for(int i=0;i<AirlinesList.length;i++){
            String name=AirlinesList[i];
            Airlines_spectList[i]=new ChildListItem(name);
        }


        // Arrays.asList gives a fixed-size list backed by the array, so each header's children are
        // exactly that array's items.
        List<app.movies.ChildListItem> Hospital_spectand = Arrays.asList(Hospital_spectList);
        ParentListItem Hospital_data = new ParentListItem("Hospital", Hospital_spectand);

        List<app.movies.ChildListItem> Ambulance_spectand = Arrays.asList(Ambulance_spectList);
        ParentListItem Ambulance_data = new ParentListItem("Ambulance", Ambulance_spectand);

        List<app.movies.ChildListItem> Police_spectand = Arrays.asList(Police_spectList);
        ParentListItem Police_data = new ParentListItem("Police", Police_spectand);

        List<app.movies.ChildListItem> Traffic_spectand = Arrays.asList(Traffic_spectList);
        ParentListItem Traffic_data = new ParentListItem("Traffic", Traffic_spectand);

        List<app.movies.ChildListItem> fire_brigades_spectand = Arrays.asList(Fire_Brigades_spectList);
        ParentListItem fire_brigades_data = new ParentListItem("Fire Brigades", fire_brigades_spectand);

        List<app.movies.ChildListItem> blood_bank_spectand = Arrays.asList(Blood_Bank_spectList);
        ParentListItem blood_bank_data = new ParentListItem("Blood Bank", blood_bank_spectand);

        List<app.movies.ChildListItem> university_spectand = Arrays.asList(University_spectList);
        ParentListItem university_data = new ParentListItem("University", university_spectand);

        List<app.movies.ChildListItem> bank_spectand = Arrays.asList(Bank_spectList);
        ParentListItem bank_data = new ParentListItem("Bank", bank_spectand);

        List<app.movies.ChildListItem> transport_spectand = Arrays.asList(Transport_spectList);
        ParentListItem transport_data = new ParentListItem("Transport", transport_spectand);

        List<app.movies.ChildListItem> airlines_spectand = Arrays.asList(Airlines_spectList);
        ParentListItem airlines_data = new ParentListItem("Airlines", airlines_spectand);


        // This order sets the header order on screen and the positions that AdapterCallbackImpl is
        // indexed by.
        List<app.movies.ParentListItem> list = Arrays.asList(
                Hospital_data, Ambulance_data, Police_data, Traffic_data,
                fire_brigades_data, blood_bank_data, university_data,
                bank_data, transport_data, airlines_data);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview);
        ExpandableRecyclerAdapter adapter = new MovieCategoryAdapter(getContext(), list);
        // The callback receives the same list instance the adapter was built with, so parent
        // positions agree between the two.
        adapter.expandListener = new AdapterCallbackImpl(list);

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A static field, so every MovieViewHolder shares this handler, and each new view of this
        // fragment replaces the previous one.
        MovieViewHolder.callHandler = new CallHandlerImpl(this);

        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) rootView.findViewById(R.id.telList);

        // The search order differs from the header order, with Airlines through Blood Bank
        // reversed, so suggestions follow this order. Names listed in two categories, such as
        // Central Blood Bank, appear twice.
        String [][] masterList={HospitalList,AmbulanceList,PoliceList,TrafficList,
                Fire_brigadesList,AirlinesList,TransportList,BankList,UniversityList,Blood_bankList};

        // Flatten all categories into one searchable list
        int arrayLengthSum=0;
        // With the lists above the total is 74+6+18+3+1+7+4+6+5+9 = 133 entries.
        for(int i=0;i<masterList.length;i++){
            arrayLengthSum+=masterList[i].length;
        }
        // Builds a String[] of that total, using the first hospital entry's class as the element
        // type, so HospitalList must not be empty.
        String [] contacts=(String [])Array.newInstance(HospitalList[0].getClass(), arrayLengthSum);
        int k=0;
        for(int i=0;i<masterList.length;i++){
            // Copies each list into the next free slot range: hospitals fill 0 to 73, ambulances
            // 74 to 79, and so on.
            System.arraycopy(masterList[i], 0, contacts, k, masterList[i].length);
            k+=masterList[i].length;
        }

        // Shown as "name, place, number"; the number is the last part
        for (int i=0;i<contacts.length;i++){
            // Only the flat copy is rewritten; the category arrays keep "=". For example,
            // "Ambulance=W.B.=102" becomes "Ambulance, W.B., 102".
            contacts[i]=contacts[i].replaceAll("=",", ");
        }

        // Suggestions come from this flat array.
        FilteredArrayAdapter<String> adapter2 = new FilteredArrayAdapter<String>(getContext(), contacts);
        autoCompleteTextView.setAdapter(adapter2);

        // Keeps the keyboard closed when the screen opens, until the search box is touched.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Both buttons stay hidden until a suggestion is picked, so Call cannot run without a
        // phoneNumber from this screen.
        callButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter's current entries at the clicked position.
                String selection = (String)parent.getItemAtPosition(position);
                String [] parts = selection.split(", ");
                // Takes the text after the last ", ", so commas inside a place such as "SALT LAKE
                // , NEW TOWN " do not matter. "Ambulance, W.B., 102" splits into three parts and
                // gives "102".
                phoneNumber=parts[parts.length -1];
                callButton.setText("Call → "+phoneNumber);
                callButton.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                // The keyboard is hidden after a pick so the revealed buttons are not covered.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
            }
        });

        // Clearing hides both buttons and empties the box; phoneNumber keeps its last value until
        // the next pick.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callButton.setVisibility(View.GONE);
                autoCompleteTextView.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });



        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Digits, spaces or dashes in the stored number go straight into the tel: URI.
                String telUri = "tel:" + phoneNumber;
                callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse(telUri));

                // Without CALL_PHONE, the request is sent with code 2, which
                // onRequestPermissionsResult matches, and the call is then started from there.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    String permission =  Manifest.permission.CALL_PHONE;
                    String[] permissionArray = new String[]{permission};
                    requestPermissions(permissionArray, 2);
                } else {
                    callPermissionGranted=true;
                }
                // The call starts here only when the permission is held; a SecurityException is
                // caught and printed so a revoked permission does not crash the screen.
                if (callPermissionGranted){
                    callPermissionGranted = true;
                    try {
                        startActivity(callIntent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Dark mode swaps in the dark background for the search box.
        if(MainActivity.isDarkModeOn){
            autoCompleteTextView.setBackgroundResource(R.drawable.autocompletetextbackblack);
        }

        return rootView;
    }


    /**
     * Shows a toast on every callback, then handles only request code 2. One permission was
     * requested, so only the first result is checked, and an empty result array counts as a
     * denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Toast.makeText(getContext(), "Inside fragment call", Toast.LENGTH_SHORT).show();
        switch(requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    callPermissionGranted = true;
                    try {
                        // Starts the intent stored by the Call button; the number is the one
                        // selected when Call was pressed.
                        startActivity(callIntent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                } else {
                    callPermissionGranted = false;
                    Toast.makeText(getContext(), "Allow the permission to make a call!!!", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Passes results on after super, relying on activityResultHandler having been created in
     * onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultHandler.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Call handler shared by every child row: CallClickListener reaches this fragment through it
     * to build and start the call.
     */
    public static final class CallHandlerImpl implements MovieViewHolder.CallHandler {
        /**
         * The fragment this handler acts on, fixed by the constructor.
         */
        public final TelephoneDirectoryFragment fragment;

        public CallHandlerImpl(TelephoneDirectoryFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Expand/collapse callback: holds the category list, in header order, that ExpandableViewHolder
     * indexes by parent position.
     */
    public static final class AdapterCallbackImpl implements ExpandableRecyclerAdapter.AdapterCallback {
        /**
         * The same list object the adapter was built with, in header order.
         */
        public final List<ParentListItem> parentItems;

        public AdapterCallbackImpl(List<ParentListItem> parentItems) {
            this.parentItems = parentItems;
        }
    }
}
