/*
 * Holds a fixed table of internet radio stations and answers lookups against it by position in the
 * list. The table lives in an Android SparseArray that the constructor creates empty and the first
 * call to getStations fills. Each of the other methods reaches the table through getStations, so
 * callers need no set-up call first. Each entry is a string array whose slots hold a display name,
 * a lookup key, a description and a stream address. The accessors turn a position into one of
 * these slots, map a key or a display name back to a position, or gather every stream address into
 * one array in position order.
 */
package app.radio;

import android.util.SparseArray;

/**
 * Every int argument and return value in this class is a position counted by valueAt order, not a
 * SparseArray key. The two agree only because the stored keys form the unbroken run 0 to 76, and
 * SparseArray keeps its entries sorted by key. Adding an entry with a key above 76, or leaving a
 * gap, would make positions and keys differ for the entries after it. Positions handed out by
 * indexOfKey or indexOfName would then still work with getName and its siblings, but no longer
 * with a direct get by key.
 */
public final class RadioStations {

    public final int kind;
    /**
     * Typed as Object and cast to SparseArray on every access, so anything else assigned to this
     * public, non-final field makes each method throw ClassCastException. If a non-empty
     * SparseArray is assigned instead, getStations sees a size above zero and returns it without
     * adding the built-in stations.
     */
    public Object payload;

    /**
     * Each instance builds and fills its own table, so two instances hold separate but equal
     * copies once both have called getStations.
     */
    public RadioStations() {
        this.kind = 0;
        // Starting empty matters: a size of zero is the only signal getStations uses to decide
        // whether to fill the table.
        this.payload = new SparseArray();
    }


    // Each entry: name, key, description, stream URL, then four empty slots.
    public final SparseArray getStations() {
        // The list is filled only while empty, so the first call populates it and later calls
        // return the same filled array. Keys run from 0 to 76 without gaps, so the position used
        // with valueAt equals the key; the size is 77. Slot 0 is the display name, slot 1 the
        // lookup key, slot 2 the description and slot 3 the stream address.
        if (((SparseArray) payload).size() <= 0) {
            ((SparseArray) payload)
                    .put(0,
                    new String[]{"Hungama - 90's Super Hits live", "hungama90s", "Online",
                    "http://103.16.47.70:7222/;stream.mp3", "", "", "", ""});
            ((SparseArray) payload)
                    .put(1,
                    new String[]{"Radio Mirchi FM", "radiomirchi", "98.3 Mhz |  Kolkata, India",
                    "http://peridot.streamguys.com:7150/Mirchi", "", "", "", ""});
            ((SparseArray) payload)
                    .put(2,
                    new String[]{"Big FM", "radiobigfm", "92.7 Mhz |  Kolkata, India", "http://sc-bb.1.fm:8017/", "",
                    "", "", ""});
            ((SparseArray) payload)
                    .put(3,
                    new String[]{"Radio Vividh Bharati", "radiovividbharati", "1323 MW|  Kolkata, India",
                    "https://air.pc.cdn.bitgravity.com/air/live/pbaudio001/chunklist.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(4,
                    new String[]{"Ishq FM", "ishqfm", "104.8 Mhz |  Kolkata, India",
                    "https://drive.uber.radio/uber/bollywoodlove/icecast.audio", "", "", "", ""});
            ((SparseArray) payload)
                    .put(5,
                    new String[]{"Radio Bangladesh Betar", "radiobangbetar", "558 MW |  Kolkata, India",
                    "http://node-04.zeno.fm/2wv1hb2mb", "", "", "", ""});
            ((SparseArray) payload)
                    .put(6,
                    new String[]{"Radio BongOnet", "radiobongonet", "Online |  West Bengal, India",
                    "http://188.166.176.244:8000/stream", "", "", "", ""});
            ((SparseArray) payload)
                    .put(7,
                    new String[]{"Radio Hindi International RHI", "radiointerrhi", "Online |  West Bengal, India",
                    "http://radio.bongonet.net:8012/rhi", "", "", "", ""});
            ((SparseArray) payload)
                    .put(8,
                    new String[]{"Radio BongOnet Robichhaya", "radiorobichhaya", "Online |  West Bengal, India",
                    "http://radio.bongonet.net:8032/;stream.mpeg", "", "", "", ""});
            ((SparseArray) payload)
                    .put(9,
                    new String[]{"Radio Bolly FM", "radioBolly", "Online |  West Bengal, India",
                    "http://stream.radiobollyfm.in:8201/;stream.mp3", "", "", "", ""});
            ((SparseArray) payload)
                    .put(10,
                    new String[]{"Radio BongOnet MonoPhone", "radioBOMP", "Online |  West Bengal, India",
                    "http://radio.bongonet.net:8040/;stream.mpeg", "", "", "", ""});
            ((SparseArray) payload)
                    .put(11,
                    new String[]{"Radio BongOnet Folk Nama", "radioFN", "Online |  West Bengal, India",
                    "http://radio.bongonet.net:8004/;stream.mpeg", "", "", "", ""});
            ((SparseArray) payload)
                    .put(12,
                    new String[]{"Radio BongOnet Bangla Rock", "radioBR", "Online |  West Bengal, India",
                    "http://radio.bongonet.net:8020/;stream.mpeg", "", "", "", ""});
            ((SparseArray) payload)
                    .put(13,
                    new String[]{"Radio BongOnet Go YesterYears", "radioYY", "Online |  West Bengal, India",
                    "http://radio.bongonet.net:8016/;stream.mpeg", "", "", "", ""});
            ((SparseArray) payload)
                    .put(14,
                    new String[]{"Radio Vividh Bharati", "radioVB", "101.4 |  Siliguri, India",
                    "https://vividhbharati-lh.akamaihd.net/i/vividhbharati_1@507811/segment157970904_1_a-p.ts?sd=10&rebase=on",
                    "", "", "", ""});
            ((SparseArray) payload)
                    .put(15,
                    new String[]{"BBC Radio India", "radiobbcfm", "India",
                    "http://bbcwssc.ic.llnwd.net/stream/bbcwssc_mp1_ws-hinda_backup", "", "", "", ""});
            ((SparseArray) payload)
                    .put(16,
                    new String[]{"Radio Raagam", "raagam", "India",
                    "https://airraagam-lh.akamaihd.net/i/airraagam_1@507820/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(17,
                    new String[]{"Radio Raag Ranjani", "raagranjani", "India",
                    "https://esdcdn1-lh.akamaihd.net/i/esdcdn1_1@528070/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(18,
                    new String[]{"Radio FM Gold", "rgold", "India",
                    "https://airfmgold-lh.akamaihd.net/i/fmgold_1@507591/master.m3u8", "", "", "", ""});
            // Key 18 is FM Gold's; 76 is the first key free after the last station.
            ((SparseArray) payload)
                    .put(76,
                    new String[]{"Vividh Bharati", "vividbharati", "India",
                    "https://vividhbharati-lh.akamaihd.net/i/vividhbharati_1@507811/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(19,
                    new String[]{"FM Rainbow", "rmrainbow", "India",
                    "https://fmrainbow-lh.akamaihd.net/i/fmrainbow_1@507812/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(20,
                    new String[]{"AIR Urdu", "airurdu", "India",
                    "https://airurdu-lh.akamaihd.net/i/airurdu_1@507813/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(21,
                    new String[]{"AIR Gujarati", "airgujrati", "India",
                    "https://airgujarati-lh.akamaihd.net/i/airgujarati_1@507814/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(22,
                    new String[]{"AIR Marathi", "airmarathi", "India",
                    "https://airmarathi-lh.akamaihd.net/i/airmarathi_1@507815/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(23,
                    new String[]{"AIR Punjabi", "airpanjabi", "India",
                    "https://airpunjabi-lh.akamaihd.net/i/airpunjabi_1@507822/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(24,
                    new String[]{"AIR Malayalam", "airmalayam", "India",
                    "https://airmalayalam-lh.akamaihd.net/i/airmalayalam_1@507816/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(25,
                    new String[]{"AIR Tamil", "airtamil", "India",
                    "https://airtamil-lh.akamaihd.net/i/airtamil_1@507817/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(26,
                    new String[]{"AIR Telugu", "airtelugu", "India",
                    "https://airtelugu-lh.akamaihd.net/i/airtelugu_1@507818/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(27,
                    new String[]{"AIR Kannada", "airkanada", "India",
                    "https://airkannada-lh.akamaihd.net/i/airkannada_1@507819/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(28,
                    new String[]{"AIR Bangla", "airbangla", "India",
                    "https://airbangla-lh.akamaihd.net/i/airbangla_1@507821/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(29,
                    new String[]{"Radio Kashmir", "radiokashmir", "India",
                    "https://kashmiri-lh.akamaihd.net/i/kashmiri_1@528067/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(30,
                    new String[]{"AIR Odia", "radioodia", "India",
                    "https://airodiya-lh.akamaihd.net/i/airodiya_1@528056/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(31,
                    new String[]{"AIR Assamese", "airassamese", "India",
                    "https://airassamese-lh.akamaihd.net/i/airassamese_1@528059/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(32,
                    new String[]{"North East Service", "neservice", "India",
                    "https://northeastservice-lh.akamaihd.net/i/northeastservice_1@528061/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(33,
                    new String[]{"FM Tragopan Kohima", "tragopan", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airkohima_1@813589/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(34,
                    new String[]{"FM Rainbow Goa", "rainbowgoa", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/fmraingoa_1@813593/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(35,
                    new String[]{"AIR Shimla", "airshimla", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airshimla_1@813586/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(36,
                    new String[]{"AIR Bhuj", "airbhuj", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airbhuj_1@813592/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(37,
                    new String[]{"AIR Indore", "airindore", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airindore_1@813588/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(38,
                    new String[]{"AIR Mysuru", "airmysuru", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airmysuru_1@813587/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(39,
                    new String[]{"AIR Jodhpur", "airjodhpur", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airjodhpc_1@813591/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(40,
                    new String[]{"Amrutvarshini", "amrutvarshini", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/amruthbeng_1@812373/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(41,
                    new String[]{"Vividh Bharati Bengaluru", "vividbharatibeng", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/vbsbeng_1@812379/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(42,
                    new String[]{"Rainbow Kannada Kaamanbilu", "rkk", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/rainbeng_1@812381/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(43,
                    new String[]{"AIR Bengaluru", "airbengaluru", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airbeng_1@813585/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(44,
                    new String[]{"Sun City FM Jodhpur", "suncityfm", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airjodhfm_1@813590/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(45,
                    new String[]{"AIR Pune", "airpunr", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airpune_1@825822/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(46,
                    new String[]{"AIR Rohtak", "airrohtak", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/rohtakair_1@825825/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(47,
                    new String[]{"FM Rainbow Lucknow", "fmrainboxlucknow", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airlucknow_1@825824/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(48,
                    new String[]{"AIR Jabalpur", "airjabalpur", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airjabalpur_1@825823/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(49,
                    new String[]{"AIR Bhopal", "airbhopal", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/airbhopal_1@825828/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(50,
                    new String[]{"FM Rainbow Mumbai", "fmrainbowmumb", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/rainmumb_1@830454/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(51,
                    new String[]{"FM Gold Mumbai", "fmgoldmumbai", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/goldmumb_1@830453/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(52,
                    new String[]{"Samvadita Mumbai", "samvaditamumbai", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/pcmumbai_1@830455/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(53,
                    new String[]{"AIR Aadilabad", "airaadilabad", "India",
                    "http://nondelhi-lh.akamaihd-staging.net/i/adilabad_1@830457/master.m3u8", "", "", "", ""});
            ((SparseArray) payload)
                    .put(54,
                    new String[]{"FM Radio City", "radiocity", "91.1 Mhz, India", "http://prclive1.listenon.in:9960/",
                    "", "", "", ""});
            ((SparseArray) payload)
                    .put(55,
                    new String[]{"Radio Hungama 90s Once Again", "radiohungamaonceagain", "India FM",
                    "http://103.16.47.70:7444/;stream.nsv", "", "", "", ""});
            ((SparseArray) payload)
                    .put(56,
                    new String[]{"Meethi Mirchi", "meethimirchi", "Online | India",
                    "https://meethimirchihdl-lh.akamaihd.net/i/MeethiMirchiHDLive_1_1@320572/index_1_a-b.m3u8?sd=10&rebase=on",
                    "", "", "", ""});
            ((SparseArray) payload)
                    .put(57,
                    new String[]{"Mirchi Top 20", "mirchitop20", "Online | India",
                    "http://51.15.208.163:8081/radio/mt20live_11/icecast.audio", "", "", "", ""});
            ((SparseArray) payload)
                    .put(58,
                    new String[]{"Radio City Love Guru", "radiocityloveguru", "Online | India",
                    "https://prclive4.listenon.in/Ishq", "", "", "", ""});
            ((SparseArray) payload)
                    .put(59,
                    new String[]{"Radio Megazone Bollywood", "radiomegazonebolly", "Online | India",
                    "http://zas1.ndx.co.za:8128/;listen.mp3", "", "", "", ""});
            ((SparseArray) payload)
                    .put(60,
                    new String[]{"Non Stop Hindi Radio", "nonstophindiradio", "Online | India",
                    "http://198.178.123.14:8216/", "", "", "", ""});
            ((SparseArray) payload)
                    .put(61,
                    new String[]{"Radio Hungama Evergreen Bollywood", "radiohungamaevergreenbolly", "Online | India",
                    "http://103.16.47.70:7666/;stream.nsv", "", "", "", ""});
            ((SparseArray) payload)
                    .put(62,
                    new String[]{"Hindi desi Bollywood Evergreen Hits", "hindidesibollyevehits", "Online | India",
                    "http://51.68.155.17:8220/stream", "", "", "", ""});
            ((SparseArray) payload)
                    .put(63,
                    new String[]{"Radio Retro Bollywood", "radioretrobollywood", "Online | India",
                    "http://64.71.79.181:5124/stream?1505228937567.mp3&1507141902870", "", "", "", ""});
            ((SparseArray) payload)
                    .put(64,
                    new String[]{"Hits of Bollywood", "hitsofbolly", "Online | India",
                    "http://node-08.zeno.fm/60ef4p33vxquv?rj-ttl=5&rj-token=STREAM_TOKEN_PLACEHOLDER&rj-tok=STREAM_TOKEN_PLACEHOLDER",
                    "", "", "", ""});
            ((SparseArray) payload)
                    .put(65,
                    new String[]{"Radio Hungama Bollywood Dil Se", "radiohungamabollywooddilse", "Online | India",
                    "http://103.16.47.70:7333/;stream.nsv", "", "", "", ""});
            ((SparseArray) payload)
                    .put(66,
                    new String[]{"Radio Hungama Hot now Bollywood", "radiohungamahotnowbolly", "Online | India",
                    "http://103.16.47.70:7222/;stream.nsv", "", "", "", ""});
            ((SparseArray) payload)
                    .put(67,
                    new String[]{"New Hits of Bollywood", "newhitsofbolly", "Online | India",
                    "http://node-14.zeno.fm/rqqps6cbe3quv.html?rj-ttl=5&rj-tok=STREAM_TOKEN_PLACEHOLDER", "", "", "",
                    ""});
            ((SparseArray) payload)
                    .put(68,
                    new String[]{"Radio Hungama Dance Masti International", "radiohungamadancemasti", "Online | India",
                    "http://103.16.47.70:9222/live", "", "", "", ""});
            ((SparseArray) payload)
                    .put(69,
                    new String[]{"Mirchi 90s Radio", "mirchi90sradio", "Online | India",
                    "https://pehlanashahdlive-lh.akamaihd.net/i/PehlaNashaHDLive_1@335229/index_1_a-b.m3u8?sd=10&rebase=on",
                    "", "", "", ""});
            ((SparseArray) payload)
                    .put(70,
                    new String[]{"Pehla Nasha Radio", "pehlanasharadio", "Online | India",
                    "https://wmirchi-lh.akamaihd.net/i/WMIRCHI_1@75780/index_1_a-p.m3u8?sd=10&rebase=on", "", "", "",
                    ""});
            ((SparseArray) payload)
                    .put(71,
                    new String[]{"Radio Namkin", "radionamkin", "Online | India",
                    "http://stream.zenolive.com/sgkeutfbaw5tv", "", "", "", ""});
            ((SparseArray) payload)
                    .put(72,
                    new String[]{"Filmy Mirchi Radio", "filmymirchi", "Online | India",
                    "https://filmymirchihdliv-lh.akamaihd.net/i/FilmyMirchiHDLive_1_1@336266/index_1_a-b.m3u8?sd=10&rebase=on",
                    "", "", "", ""});
            ((SparseArray) payload)
                    .put(73,
                    new String[]{"CMR Hindi FM Radio", "cmrhindifmradio", "Online | India",
                    "http://live.cmr24.net:8081/CMR/Desi_Music-MQ/icecast.audio", "", "", "", ""});
            ((SparseArray) payload)
                    .put(74,
                    new String[]{"Radio Selfie", "radioselfie", "Online | India",
                    "https://streams.radio.co/s69032f19e/listen", "", "", "", ""});
            ((SparseArray) payload)
                    .put(75,
                    new String[]{"Radio Bangla net", "radiobanglanet", "Online | India",
                    "https://19293.live.streamtheworld.com/SP_R3563475_SC", "", "", "", ""});
        }
        // The stored SparseArray itself goes back to the caller, not a copy. Entries a caller puts
        // or removes therefore change what every other method in this class returns. Clearing it
        // completely would make the next call fill it again with the built-in stations.
        return (SparseArray) payload;
    }

    /**
     * The argument is a position in the list. Any position outside 0 to size minus 1 returns "fm"
     * instead of throwing. Example: -1 and 77 both give "fm".
     */
    public final String getStationKey(int index) {
        // Writes the argument and then the table size to standard output on every call, before the
        // lookup happens.
        System.out.println("mero index:" + index);
        // The unchecked assignment from the raw SparseArray works because every value this class
        // stores is a String array. This call also fills the table if nothing has read it yet, so
        // the size printed next is 77 even on the first call.
        SparseArray<String[]> data = getStations();
        System.out.println("data.size():" + data.size());
        // Positions 0 to 76 pass the range check, and each entry has eight slots, so slot 1 is
        // read without going past the end. Position 76 holds the entry put last in the fill code
        // under key 76, even though its put sits between keys 18 and 19. Slot 1 is a null-free
        // string for every built-in entry, so the "fm" fallback is reached only by an out-of-range
        // position, or by an entry a caller stored later.
        return (index > -1 && index < data.size() && data.valueAt(index).length > 0 && data.valueAt(index)[1] != null) ? data.valueAt(index)[1] : "fm";
    }

    /**
     * Builds a new array on each call, one element per table entry, so its length is 77 with the
     * built-in data. The stream address of position i lands at index i, which keeps this array
     * aligned with getName(i), getDescription(i) and getStationKey(i) for the same i.
     */
    public final String[] getStreamUrls() {
        SparseArray<String[]> stationData = getStations();
        // The result is sized from the table's current size. With no entries added or removed
        // between this line and the loop, every index gets exactly one value.
        String[] streamUrls = new String[stationData.size()];
        for (int i = 0; i < stationData.size(); i++) {
            // Slot 3 is read with no bounds or null check. It relies on every entry having at
            // least four slots, which each built-in entry has with eight.
            streamUrls[i] = stationData.valueAt(i)[3];
        }
        return streamUrls;
    }

    /**
     * Scans positions from 0 upward and returns the first position whose slot 1 equals the
     * argument exactly, compared case-sensitively. When nothing matches it returns 0, the same
     * value a match on the first entry gives, so a caller cannot tell a miss from a hit on
     * position 0. For example, "radioBolly" returns 9, while "radiobolly" finds no match and
     * returns 0. A null argument throws NullPointerException, because equals is called on the
     * argument itself.
     */
    public final int indexOfKey(String key) {
        SparseArray<String[]> data = getStations();
        for (int s = 0; s < data.size(); s++) {
            // Calling equals on the argument, not on the stored value, means a null in slot 1 of
            // some entry simply fails to match instead of throwing.
            if (key.equals(data.valueAt(s)[1])) {
                // With the built-in keys running 0 to 76 in order, this position also equals the
                // SparseArray key of the matching entry.
                return s;
            }
        }
        // The fallback of 0 points at the first entry, so callers that pass the result straight to
        // getName or getStreamUrls get that entry's data for an unknown key.
        return 0;
    }

    /**
     * Works like indexOfKey but compares slot 0, the display name, again exactly and
     * case-sensitively, and returns the first match. Display names need not be unique: positions 3
     * and 14 carry the same name, so asking for it always returns 3, and position 14 can never be
     * found this way. A missing name also gives 0, and a null argument throws
     * NullPointerException.
     */
    public final int indexOfName(String name) {
        SparseArray<String[]> data = getStations();
        for (int s = 0; s < data.size(); s++) {
            // Calling equals on the argument means an entry with a null display name is skipped
            // rather than causing an exception.
            if (name.equals(data.valueAt(s)[0])) {
                return s;
            }
        }
        // Returning 0 on a miss keeps the result a usable position, at the cost of hiding the miss
        // behind the first entry.
        return 0;
    }

    /**
     * Returns slot 0 of the entry at the given position. Any position outside 0 to size minus 1
     * returns "unnamed" instead of throwing, so -1 and 77 both give "unnamed", while 0 gives the
     * first entry's display name.
     */
    public final String getName(int index) {
        SparseArray<String[]> data = getStations();
        // The checks run left to right and stop at the first false one. A bad position therefore
        // never reaches valueAt, and a null slot 0 never reaches the caller.
        return index > -1 && index < data.size() && data.valueAt(index).length > 0 && data.valueAt(index)[0] != null ? data.valueAt(index)[0] : "unnamed";
    }

    /**
     * Returns slot 2 of the entry at the given position, or "FM Title" for any position outside 0
     * to size minus 1. Descriptions are free text with no fixed format: some give a frequency and
     * a place joined by a vertical bar, some give only a place. Callers should show the text as it
     * is, not parse it.
     */
    public final String getDescription(int index) {
        SparseArray<String[]> data = getStations();
        // The length check passes for every built-in entry, and slot 2 is never null in the
        // built-in data. So with the table as filled here, "FM Title" comes back only for an
        // out-of-range position.
        return index > -1 && index < data.size() && data.valueAt(index).length > 0 && data.valueAt(index)[2] != null ? data.valueAt(index)[2] : "FM Title";
    }
}
