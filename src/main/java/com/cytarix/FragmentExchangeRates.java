/*
 * Downloads a list of currency rates from a server, shows it, and converts an amount of the chosen
 * currency with that currency's buy or sell rate. onCreateView builds the views and calls
 * myUpdateOperation, which is also the swipe-to-refresh handler. That method builds a cached
 * OkHttp client and fetches through Retrofit. On success it fills the list and the per-currency
 * unit, buy and sell arrays, then attaches the listeners that read them. The two amount fields,
 * the spinner, the list and the Buy/Sell radio group all recompute with amount × rate ÷ unit,
 * using the spinner position as the array index. The static MainActivity.forexRefreshing flag is
 * raised while a fetch runs and lowered when it ends, and BackKeyListener reads it to swallow
 * Back.
 */
package com.cytarix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.radio.CalendarUtils;

/**
 * The rate arrays stay unfilled until the first successful response; every listener that reads
 * them is attached only inside onResponse, after they are written.
 */
public class FragmentExchangeRates extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";

    public View rootView;
    public Context mContext;
    public TextView txtInfo;
    public SharedPreferences sharedPrefs;
    public SharedPreferences.Editor ed;
    public EditText eVFrom;
    public EditText eVTo;
    public static final String WIFI = "Wi-Fi";
    public static final String ANY = "Any";

    private static boolean isDarkModeOn;
    private ProgressDialog progressDialog;
    public AsyncTask<String, Void, List> task;
    private static final String URL = "https://calendar.app.example/xr.xml";

    public ListView list;
    public ListView listView;

    /**
     * Rate in use for the current conversion: the Sell entry when buyOrSell is true, otherwise the
     * Buy entry, always taken at the spinner's selected position.
     */
    public Float buyOrSellValue;

    public Spinner foreignCurSpinner;
    public forexAdapter adapter;
    public SwipeRefreshLayout mySwipeRefreshLayout;

    // currency codes and their descriptions
    public String[] xrForeign = {"NPR","USD","EUR","GBP","CHF","AUD","CAD","SGD","JPY","CNY","SAR","QAR",
    "THB","AED","MYR","KRW","SEK","DKK","HKD","KWD","BHD"};
    /**
     * Spinner labels. The position picked from this array is used directly as the index into the
     * rate arrays below, so the two line up only if the server returns currencies in this same
     * order.
     */
    public String[] xrForeignDesc = {"Nepalese Rupees","US Dollar","Euro","UK Pound Sterling","Swiss Franc",
            "Australian Dollar","Canadian Dollar","Singapore Dollar","Japanese Yen","Chinese Yuan","Saudi Arabian Riyal","Qatari Rial",
            "Thai Baht","UAE Dirham","Malaysian Ringgit","S. Korean Won","Swedish Kroner","Danish Kroner","Hong Kong Dollar","Kuwaity Dinar","Bahrain Dinar"};

    /**
     * One slot per currency, written in the order the server lists them; 21 slots to match the 21
     * spinner labels.
     */
    public Float[] foreignRatesBuy = new Float[21];
    public Float[] foreignRatesSell  = new Float[21];
    public Float[] foreignRatesUnit = new Float[21];

    public Boolean dataNotDownloaded = true;
    /**
     * false selects Buy rates and true selects Sell; the radio group sets it.
     */
    public Boolean buyOrSell = false;
    /**
     * The watcher most recently built for each amount field; only the one added when the field
     * gained focus is attached, and it is removed again when focus leaves.
     */
    public TextWatcher watcher1 = null;
    public TextWatcher watcher2 = null;
    /**
     * Re-entry guard shared by both watchers: it is false while one watcher writes into the other
     * field, so a watcher firing on that write returns instead of writing back.
     */
    public boolean switchOnOff = true;

    public Boolean isWorking = false;

    /**
     * Shared with the adapter built in onCreateView; a swipe refresh clears it, and a successful
     * response replaces it with the server's list.
     */
    public List<forex_d_old> posts = new ArrayList<>();

    public CalendarUtils cf = new CalendarUtils();

    /**
     * Stores the section number in the arguments bundle, which the fragment framework keeps when
     * it recreates the fragment.
     */
    public static FragmentExchangeRates newInstance(int sectionNumber) {
        FragmentExchangeRates fragment = new FragmentExchangeRates();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentExchangeRates() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The response and failure callbacks test this for null to tell whether the fragment is
        // still attached before using the context.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.exchange_rates, container, false);
        // Lets this screen follow the device orientation, whatever another screen requested.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // to change name on top of the screen
        getActivity().setTitle("Forex");

        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        MainActivity.isFragmentTodayShown = false;

        // to save some permanent Shared Preferences
        sharedPrefs = getActivity().getSharedPreferences("MoviePref", Context.MODE_PRIVATE);

        // Read on each view creation and kept in a static field, so all instances share it; it
        // picks the dark backgrounds below and is passed to each forexAdapter.
        isDarkModeOn = cf.isDarkModeEnabled(getContext());

        // to hide the keypad when the screen opens
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        eVFrom = (EditText) rootView.findViewById(R.id.eVFrom);
        eVTo = (EditText) rootView.findViewById(R.id.eVTo);

        foreignCurSpinner = (Spinner) rootView.findViewById(R.id.spnForeign);

        // Create a strings for adapter to access to String Array
        ArrayAdapter<String> dataSourceForeign = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_dropdown_item,
                xrForeignDesc);
        foreignCurSpinner.setAdapter(dataSourceForeign);
        dataSourceForeign.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        // to show the update date time
        txtInfo = (TextView) rootView.findViewById(R.id.text);
        // Shows the last download time saved by an earlier response until a new server response
        // overwrites it.
        if (sharedPrefs.contains("date")) {
            String myUpdatedTime = sharedPrefs.getString("date", "No date available!!");
            txtInfo.setText("Updated on: " + myUpdatedTime);
        }

        // Starts over the still-empty posts list; onResponse later builds a new adapter over the
        // downloaded list.
        adapter = new forexAdapter(getActivity(), posts, isDarkModeOn);
        list = (ListView) rootView.findViewById(R.id.forex_list);
        list.setAdapter(adapter);

        //for dynamic scrollbar
        if (Build.VERSION.SDK_INT >= 21) {
            // setNestedScrollingEnabled exists only from API level 21, hence the version check.
            list.setNestedScrollingEnabled(true);
        }

        //======================================== Refresh
        //SwipeRefreshLayout
        mySwipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        System.out.println("onRefresh called from SwipeRefreshLayout");
                        // when we swap down the following operation is executed
                        posts.clear();
                        // Clearing and then notifying empties the visible list at once; new rows
                        // arrive only when onResponse succeeds.
                        adapter.notifyDataSetChanged();
                        myUpdateOperation();
                    }
                }
        );


        // Make sure that we will get the events
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // Swallows Back while MainActivity.forexRefreshing is true.
        rootView.setOnKeyListener(new BackKeyListener());


        // Starts the first download as soon as the views exist; its callback runs later, after
        // this method has returned and applied the dark-mode styling below.
        myUpdateOperation();

        // dark mode start
        if (isDarkModeOn) {
            // change the background of some edit text
            eVFrom.setBackgroundResource(R.drawable.autocompletetextbackblack);
            eVTo.setBackgroundResource(R.drawable.autocompletetextbackblack);

            rootView.findViewById(R.id.llforexmain).setBackgroundResource(R.drawable.layout_back_black);

        }
        // dark mode end

        return rootView;
    }

    /**
     * Starts an internet check and returns the last known result.
     */
    private boolean isInternetWorking() {

        InternetCheckTask task = new InternetCheckTask(new InternetCheckTask.InternetCheckCallback() {
            @Override
            public void onInternetCheckComplete(Boolean isConnected) {

            }
        });

        return isWorking;
    }

    /**
     * True only when an active network exists and reports itself connected; called from OkHttp's
     * worker thread inside the request interceptor.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Fetches the rate list and, on success, rebuilds the list and rate arrays and wires every
     * input listener. Each call creates a new client whose Cache sits in the same cache directory,
     * so a response stored during an earlier call can be reused.
     */
    public void myUpdateOperation() {


        CacheInterceptor cacheInterceptor = new CacheInterceptor();

        // forces cached responses while offline
        Interceptor networkInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {

                boolean currentSwipeRefreshValue = false;
                Request request = chain.request();

                // Offline, the request is rewritten to read only from the cache and to accept an
                // entry up to 60 × 60 × 24 × 30 = 2,592,000 seconds (30 days) stale; with no
                // usable entry OkHttp answers 504, which onResponse treats as a failure status.
                if (!isNetworkAvailable()) {
                    currentSwipeRefreshValue = false;
                    Request.Builder requestBuilder = request.newBuilder();
                    requestBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 30);
                    requestBuilder.removeHeader("Pragma");
                    request = requestBuilder.build();
                } else {
                    currentSwipeRefreshValue = true;
                }

                // The refresh spinner and the back-key block stay on only while a network is
                // available. The success and failure callbacks turn both off.
                // This runs on OkHttp's thread: the spinner is a view, so it is set on the main thread.
                final boolean refreshing = currentSwipeRefreshValue;
                getActivity().runOnUiThread(() -> mySwipeRefreshLayout.setRefreshing(refreshing));
                MainActivity.forexRefreshing = currentSwipeRefreshValue;

                return chain.proceed(request);
            }
        };


        //Okhttp
        int cacheSize = 10 * 1024 * 1024; // 10 MB
        // The cache gets 10 × 1024 × 1024 = 10,485,760 bytes inside the app's cache directory.
        File file = mContext.getCacheDir();
        Cache cache = new Cache(file, cacheSize);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Order matters: the application interceptor runs before the cache lookup, so its
        // only-if-cached header decides whether the network is tried at all, while the network
        // interceptor sees only server responses and stamps max-age=60 on them before they are
        // stored, so a repeat fetch within 60 seconds can be served from cache.
        okHttpClientBuilder.addInterceptor(networkInterceptor);
        okHttpClientBuilder.addNetworkInterceptor(cacheInterceptor);
        okHttpClientBuilder.cache(cache);

        OkHttpClient okHttpClient = okHttpClientBuilder.build();


        // The "forexBaseUrl" setting lets a run point the download at another server.
        String baseUrl = sharedPrefs.getString("forexBaseUrl", "https://app.example/calendar/");

        // Retrofit rejects a base URL that does not end in a slash, so a value stored under
        // forexBaseUrl must end in one or build() throws.
        JsonPlaceHolderApi jsonPlaceHolderApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(JsonPlaceHolderApi.class);


        // enqueue sends the request off the main thread; on Android, Retrofit delivers onResponse
        // and onFailure on the main thread, which is why the callbacks touch views directly.
        Call<forexMain> x = jsonPlaceHolderApi.doGetListResources();
        x.enqueue(new Callback<forexMain>() {

            @Override
            public void onResponse(Call<forexMain> call, Response<forexMain> response) {

                //Get response

                Log.d("TAGie", "" + response.errorBody());
                // Any status outside 200..299 is only logged and stops the refresh. The list, arrays
                // and listeners stay as they were.
                boolean isNotFailure = 200 <= response.code() && 299 >= response.code();

                if (!(isNotFailure)) {
                    System.out.println("Code: " + response.code());
                    mySwipeRefreshLayout.setRefreshing(false);
                    MainActivity.forexRefreshing = false;
                    return;
                }


                // Now we will get series of data objects from response.body() that we have received from the server
                final forexMain body = response.body();
                forexConversion conversion = body.getConversion();
                // posts now points at the downloaded list, not the list the current adapter was
                // built over.
                posts = conversion.getCurrency();


                // this is just to just print on screen. No functionality
                StringBuilder content = new StringBuilder();

                System.out.println("length of posts=" + posts.size());


                //=================================================================================================================
                //========================================listview start=====================================
                if (mContext == null) {
                    // Returns when the fragment has been detached, before any view or preference
                    // is touched.
                    return;
                }
                // A new adapter is needed because the old one still wraps the list object that
                // posts referred to before this response.
                adapter = new forexAdapter(getActivity(), posts, isDarkModeOn);
                list = (ListView) rootView.findViewById(R.id.forex_list);
                list.setAdapter(adapter);


                // to show the update date time
                if (response.raw().networkResponse() != null) {
                    Log.e("Network", "response came from server");
                    ed = sharedPrefs.edit();
                    // HH is a 24-hour hour, so the trailing a marker repeats the half of the day,
                    // as in 14:05 PM.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm a");
                    Date resultdate = new Date();
                    String dateToStr = sdf.format(resultdate);
                    String myUpdatedTime = dateToStr;
                    ed.putString("date", myUpdatedTime);
                    // commit writes synchronously, so the value read back just below is the one
                    // saved here.
                    ed.commit();

                    if (sharedPrefs.contains("date")) {
                        String myUpdatedTime2 = sharedPrefs.getString("date", "No date available!!");
                        txtInfo.setText("Updated on: " + myUpdatedTime2);
                    }

                }


                // k walks posts in server order and indexes all three rate arrays for that
                // currency.
                int k = 0;
                for (forex_d_old post : posts) {
                    double xbuy;
                    Double xbuyR;
                    double xsell;
                    Double xsellR;
                    // content is rebuilt for each post only to be printed; it feeds no view.
                    content.setLength(0);
                    content.append("date: ").append(post.getDate()).append("\n");
                    content.append("currency ").append(post.getCurrency()).append("\n");
                    content.append("Unit: ").append(post.getUnit()).append("\n");
                    content.append("Buy: ").append(post.getBuy()).append("\n\n");
                    content.append("Sell: ").append(post.getSell()).append("\n\n");

                    // An empty unit string is parsed as 0 instead of throwing.
                    String xunit = post.getUnit().isEmpty() ? "0" : post.getUnit();
                    // Every conversion below scales by this value as amount × rate ÷ unit.
                    foreignRatesUnit[k] = Float.parseFloat(xunit);

                    // Rates are divided by 1.6 and truncated, not rounded, to two decimals; an empty
                    // rate counts as 0. Example: sell "100.1" / 1.6 = 62.5625, floor(6256.25) / 100
                    // = 62.56.
                    xsell = Float.parseFloat(post.getSell().isEmpty() ? "0" : post.getSell()) / 1.6;
                    xsellR = Math.floor(xsell * 100.0) / 100.0;
                    // The truncated double is turned into text and parsed back so it can be stored
                    // as a Float.
                    String xsellR2 = xsellR.toString();
                    xsellR2 = xsellR2.isEmpty() ? "0" : xsellR2;
                    foreignRatesSell[k] = Float.parseFloat(xsellR2);
                    // Buy goes through the same ÷ 1.6 and truncation; buy "160" gives 100.0.
                    xbuy = Float.parseFloat(post.getBuy().isEmpty() ? "0" : post.getBuy()) / 1.6;
                    xbuyR = Math.floor(xbuy * 100.0) / 100.0;
                    String xbuyR2 = xbuyR.toString();
                    xbuyR2 = xbuyR2.isEmpty() ? "0" : xbuyR2;
                    foreignRatesBuy[k] = Float.parseFloat(xbuyR2);
                    // if currency=="INR" we set the values as 1;
                    if (post.getCurrency().equals("INR")) {
                        foreignRatesUnit[k] = Float.parseFloat("1.6");
                        foreignRatesSell[k] = Float.parseFloat("1");
                        foreignRatesBuy[k] = Float.parseFloat("1");
                    }

                    System.out.println("Content:>" + content.toString());
                    k++;
                }


                //========the following code is including all the onClickListeners and onFocusChangeLlisteners ETC  start here
                // stop refreshing
                mySwipeRefreshLayout.setRefreshing(false);
                // Lowers the flag BackKeyListener reads, so Back works again.
                MainActivity.forexRefreshing = false;

                // to put the value in foreign Currency Text field
                eVFrom.setText(foreignRatesUnit[sharedPrefs.getInt("position", 1)].toString());
                // to call the method to move the position to the previously saved position
                foreignCurSpinner.setSelection(sharedPrefs.getInt("position", 1));

                // we have to initially buyOrSellValue
                buyOrSellValue = buyOrSell ? foreignRatesSell[foreignCurSpinner.getSelectedItemPosition()] : foreignRatesBuy[foreignCurSpinner.getSelectedItemPosition()];


                // to show the value
                eVTo.setText(buyOrSellValue.toString());


                // Runs only once a currency has been chosen before, recomputing from eVFrom's
                // text; unit 1, buy 62.56 and amount "1.0" give 1.0 × 62.56 ÷ 1 = 62.56.
                if (sharedPrefs.contains("position")) {
                    // to call the method to move the position to the last saved value
                    foreignCurSpinner.setSelection(sharedPrefs.getInt("position", 1));

                    buyOrSellValue = buyOrSell ? foreignRatesSell[foreignCurSpinner.getSelectedItemPosition()] : foreignRatesBuy[foreignCurSpinner.getSelectedItemPosition()];

                    try {
                        Float results = Float.parseFloat(eVFrom.getText().toString()) * buyOrSellValue / foreignRatesUnit[sharedPrefs.getInt("position", 1)];
                        eVTo.setText(results.toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, "Invalid Number", Toast.LENGTH_LONG).show();
                    }
                }

                // to click on one item in the listview
                list.setOnItemClickListener(
                        new AdapterView.OnItemClickListener() {
                            // The clicked row's position indexes the rate arrays and becomes the
                            // spinner selection, so rows and spinner labels must share one order.
                            @Override
                            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                                System.out.println("Position:" + position);
                                System.out.println("foreignRatesUnit[position].toString():" + foreignRatesUnit[position].toString());
                                System.out.println("foreignRatesBuy[position].toString():" + foreignRatesBuy[position].toString());

                                // to set the clicked item to position
                                eVFrom.setText(foreignRatesUnit[position].toString());
                                buyOrSellValue = buyOrSell ? foreignRatesSell[foreignCurSpinner.getSelectedItemPosition()] : foreignRatesBuy[foreignCurSpinner.getSelectedItemPosition()];
                                eVTo.setText(buyOrSellValue.toString());
                                // If this differs from the current selection, the spinner's
                                // listener then saves it as the preferred position and recomputes
                                // eVTo from the unit now in eVFrom.
                                foreignCurSpinner.setSelection(position);

                            }
                        }
                );


                // =========================================== when user enters from ETFrom or ETTo
                eVFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    // Each focus change builds a new watcher: on gain it is attached, and on loss
                    // the one captured as previousWatcher, the instance attached at gain, is
                    // removed. Capturing it before watcher1 is replaced is what lets the removal
                    // find the attached instance.
                    public void onFocusChange(View v, boolean hasFocus) {
                        TextWatcher previousWatcher = watcher1;
                        watcher1 = new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {


                                if ("".equals(eVFrom.getText().toString())) {

                                    // Returns when called during the other watcher's write, so the
                                    // two fields do not keep rewriting each other.
                                    if (!switchOnOff) {
                                        return;
                                    }
                                    switchOnOff = false;
                                    eVTo.setText("0");
                                } else {
                                    System.out.println("Selected position=" + foreignCurSpinner.getSelectedItemPosition());
                                    buyOrSellValue = buyOrSell ? foreignRatesSell[foreignCurSpinner.getSelectedItemPosition()] : foreignRatesBuy[foreignCurSpinner.getSelectedItemPosition()];
                                    Float results = null;
                                    try {
                                        // Forward conversion, amount × rate ÷ unit: amount 20,
                                        // rate 4.5 and unit 10 give 20 × 4.5 ÷ 10 = 9.0.
                                        results = Float.parseFloat(eVFrom.getText().toString()) * buyOrSellValue / foreignRatesUnit[foreignCurSpinner.getSelectedItemPosition()];
                                    } catch (NumberFormatException e) {
                                        Toast.makeText(mContext, "Invalid Number", Toast.LENGTH_LONG).show();
                                    }

                                    // If parsing failed, results stays null and eVTo keeps its old
                                    // text, while the flag is still lowered and raised again.
                                    if (!switchOnOff) {
                                        return;
                                    }
                                    switchOnOff = false;
                                    if (results != null) {
                                        eVTo.setText(results.toString());
                                    }
                                }
                                // Re-opens the guard for the next edit; the early returns above
                                // skip this line, and the outer call that lowered the flag raises
                                // it after its write returns.
                                switchOnOff = true;
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }

                        };


                        if (hasFocus) {
                            // v gained focus
                            eVFrom.addTextChangedListener(watcher1);
                        } else {
                            // v lost focus
                            eVFrom.removeTextChangedListener(previousWatcher);
                        }

                    }
                });

                // Same focus pattern as eVFrom, using watcher2.
                eVTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {


                        TextWatcher previousWatcher = watcher2;
                        watcher2 = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            // onTextChanged will be available as soon as the user start writing the text
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                // Clearing eVTo writes 0 into eVFrom, mirroring the eVFrom
                                // watcher.
                                if ("".equals(eVTo.getText().toString())) {
                                    if (!switchOnOff) {
                                        return;
                                    }
                                    switchOnOff = false;
                                    eVFrom.setText("0");
                                } else {

                                    System.out.println("Selected position=" + foreignCurSpinner.getSelectedItemPosition());

                                    buyOrSellValue = buyOrSell ? foreignRatesSell[foreignCurSpinner.getSelectedItemPosition()] : foreignRatesBuy[foreignCurSpinner.getSelectedItemPosition()];
                                    Float results = null;
                                    try {
                                        // Reverse conversion, amount ÷ rate × unit, which undoes
                                        // the forward formula: 9.0 ÷ 4.5 × 10 = 20.0.
                                        results = Float.parseFloat(eVTo.getText().toString()) / buyOrSellValue * foreignRatesUnit[foreignCurSpinner.getSelectedItemPosition()];

                                    } catch (NumberFormatException e) {
                                        Toast.makeText(mContext, "Invalid Number", Toast.LENGTH_LONG).show();
                                    }

                                    if (!switchOnOff) {
                                        return;
                                    }
                                    switchOnOff = false;
                                    if (results != null) {
                                        eVFrom.setText(results.toString());
                                    }
                                }
                                switchOnOff = true;
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }

                        };

                        if (hasFocus) {
                            // v gained focus
                            eVTo.addTextChangedListener(watcher2);
                        } else {
                            // v lost focus
                            eVTo.removeTextChangedListener(previousWatcher);
                        }
                    }
                });


                // when selecting spinner
                foreignCurSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // One counter per listener instance; each response attaches a new listener, so
                    // the count, and with it the skipped first call, starts over on every refresh.
                    public int selectionCount = 0; // counter of combo box selection
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // **** to change the positon when new currency selected (start)******
                        if (selectionCount >= 1) { // skip the first, automatic selection
                            System.out.println("val=====>" + foreignCurSpinner.getSelectedItemPosition());
                            // Saves the choice under "position", which the next response uses to
                            // restore the spinner and the starting amount.
                            ed = sharedPrefs.edit();
                            ed.putInt("position", foreignCurSpinner.getSelectedItemPosition());
                            ed.commit();

                            String amount = eVFrom.getText().toString();
                            // A blank or 0 amount becomes 1, so the result is 1 × rate ÷ unit;
                            // with unit 10 and rate 4.5 that is 0.45.
                            if (amount.equals(null) || amount.equals("") || amount.equals(" ") || amount.equals("0")) {
                                eVFrom.setText("1");
                                amount = "1";
                            }
                            buyOrSellValue = buyOrSell ? foreignRatesSell[foreignCurSpinner.getSelectedItemPosition()] : foreignRatesBuy[foreignCurSpinner.getSelectedItemPosition()];
                            try {
                                Float results = Float.parseFloat(amount) * buyOrSellValue / foreignRatesUnit[foreignCurSpinner.getSelectedItemPosition()];
                                eVTo.setText(results.toString());
                            } catch (NumberFormatException e) {
                                Toast.makeText(mContext, "Invalid Number", Toast.LENGTH_LONG).show();
                            }
                        } // if (selectionCount >= 1)
                        selectionCount += 1; // update counter
                    } // onItemSelected

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });


                RadioGroup rg = (RadioGroup) rootView.findViewById(R.id.radioBuySell);
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // find which radio button is selected
                        RadioButton radioButton = (RadioButton) rootView.findViewById(checkedId);
                        // Any label other than exactly "Buy" counts as Sell; the change then
                        // recomputes eVTo from the current amount with the newly chosen rate.
                        buyOrSell = radioButton.getText().equals("Buy") ? false : true;
                        System.out.println("Selected position=" + foreignCurSpinner.getSelectedItemPosition());
                        buyOrSellValue = buyOrSell ? foreignRatesSell[foreignCurSpinner.getSelectedItemPosition()] : foreignRatesBuy[foreignCurSpinner.getSelectedItemPosition()];
                        try {
                            // An empty or non-numeric amount makes parseFloat throw, so a toast
                            // appears and eVTo keeps its old text.
                            Float results = Float.parseFloat(eVFrom.getText().toString()) * buyOrSellValue / foreignRatesUnit[foreignCurSpinner.getSelectedItemPosition()];
                            eVTo.setText(results.toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(mContext, "Invalid Number", Toast.LENGTH_LONG).show();
                        }


                    }
                });
            }

            //onResponse ends
            //onFailure error starts
            @Override
            public void onFailure(Call<forexMain> call, Throwable t) {
                // Reached for transport errors and for failures while building the request or
                // converting the body; it reports them and stops the refresh spinner and the Back
                // block.
                System.out.println("failure message: " + t.getMessage());
                Log.e("TAG", "" + t.getLocalizedMessage());
                Log.e("TAG", "" + t.getMessage());
                t.printStackTrace();
                // The toast needs an attached context, so it is skipped once the fragment is
                // detached.
                if (mContext != null)
                    Toast.makeText(mContext, "Could Not Retrieve Exchange Rates!!", Toast.LENGTH_SHORT).show();
                mySwipeRefreshLayout.setRefreshing(false);
                MainActivity.forexRefreshing = false;

            }

        }); //x.enqueue ends
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lowers the flag so Back is not left swallowed after this screen is left while a fetch is
        // still running.
        MainActivity.forexRefreshing = false;

        // Re-expands the app bar held in MainActivity.appBarLayout when this screen pauses.
        MainActivity.appBarLayout.setExpanded(true);

    }
}
