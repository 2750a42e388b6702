package app.radio;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import binder.BaseProxy;
import binder.ParcelHelper;

import callbacks.RemoteOperation;

import client.ApiDescriptor;

import common.BlockState;
import common.BlockTransform;
import common.BuilderStep;
import common.ConfigBuilder;
import common.ConfigMessage;
import common.Curve25519;
import common.DisplayCallback;
import common.DisplayRequest;
import common.DisplayTracker;
import common.EncapsulatedSecret;
import common.EventArgs;
import common.EventHandler;
import common.EventSource;
import common.Flags;
import common.HpkeParams;
import common.KemEncapsulator;
import common.Message;
import common.MessageSink;
import common.Messages;
import common.RequestParams;
import common.RequestProcessor;
import common.RequestService;
import common.Resettable;
import common.ResultFuture;
import common.Rule;
import common.RuleEvaluator;
import common.RuleException;
import common.Rules;
import common.ServiceHolder;
import common.Settings;
import common.Subject;
import common.ValueConsumer;

import kdf.HkdfKdf;

import model.Options;
import model.RemoteClient;
import model.Request;

import service.ServiceApi;
import service.ServiceClient;
import service.ServiceProxy;

import tasks.ResultSource;

import util.ByteArrays;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.crypto.Mac;

/**
 * One class serves many interfaces. Each method casts payload to the type it needs, so an instance
 * is only usable through the method that matches what it was built with. Any other method throws
 * ClassCastException.
 */
public final class RadioStations implements RemoteOperation, ValueConsumer, RequestProcessor, BuilderStep, Resettable,
        KemEncapsulator, RuleEvaluator, BlockTransform, DisplayCallback {

    public final int kind;
    public Object payload;

    /**
     * The default instance starts with an empty list, which getStations fills on first use.
     */
    public RadioStations() {
        this.kind = 0;
        this.payload = new SparseArray();
    }

    public RadioStations(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The block state constructor fixes kind at 3. The transform stores its results into this
     * state.
     */
    public RadioStations(BlockState state) {
        this.kind = 3;
        this.payload = state;
    }

    // Each entry: name, key, description, stream URL, then four empty slots.
    public final SparseArray getStations() {
        // The list is filled only while empty, so the first call populates it and later calls
        // return the same filled array. Keys run from 0 to 75 without gaps, so the position used
        // with valueAt equals the key; the size is 76. Slot 0 is the display name, slot 1 the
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
            ((SparseArray) payload)
                    .put(18,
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
        // The caller receives the live array, not a copy, so changes made through it are seen by
        // every later lookup.
        return (SparseArray) payload;
    }

    /**
     * The argument is a position in the list. Any position outside 0 to size minus 1 returns "fm"
     * instead of throwing. Example: -1 and 76 both give "fm".
     */
    public final String getStationKey(int url) {
        System.out.println("mero index:" + url);
        SparseArray<String[]> data = getStations();
        System.out.println("data.size():" + data.size());
        return (url > -1 && url < data.size() && data.valueAt(url).length > 0 && data.valueAt(url)[1] != null) ? data.valueAt(url)[1] : "fm";
    }

    /**
     * Sets the settings on the message being built. If the builder has already produced its
     * instance, that instance is copied first, so an earlier built message does not change.
     */
    @Override
    public final void applyTo(ConfigBuilder builder) {
        Settings settings = (Settings) payload;
        // The copy has to come before the flag is cleared. Clearing the flag stops later steps on
        // the same builder from copying again.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        ConfigMessage.setSettings((ConfigMessage) builder.instance, settings);
    }

    /**
     * Sends the request as a binder transaction on the service proxy, then reports completion. Any
     * failure, including a remote or cast error, is rethrown unchecked through sneakyThrow.
     */
    @Override
    public final void execute(ApiDescriptor.Connection connection, ResultSource result) {
        try {
            Parcelable request = (Request) this.payload;
            RemoteClient client = (ServiceClient) connection;
            ApiDescriptor<Options> api = ServiceApi.API;
            BaseProxy proxy = (ServiceProxy) client.getService();
            Parcel parcel = Parcel.obtain();
            // The interface token must be written first, because the receiving side checks it
            // before reading anything else.
            parcel.writeInterfaceToken(proxy.descriptor);
            int helperDefault = ParcelHelper.DEFAULT;
            // A 0 or 1 marker is written before the request so that the receiver can tell a null
            // request from a present one. The marker and the request body must stay in this order.
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // One-way call, no reply parcel.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
            // The result is set once the transaction has been sent. It carries no reply data,
            // since the call is one-way.
            result.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The flag is read on every call, so switching it takes effect on the next request without
     * rebuilding anything. A null flag value would fail with NullPointerException on unboxing.
     */
    @Override
    public final ResultFuture process(RequestParams request) {
        return ((RequestService) ((ServiceHolder) payload).serviceProvider.obtain())
                .submit(((Boolean) Flags.usePrimary.value()).booleanValue() ? request.primary : request.fallback);
    }

    /**
     * Only kind 6 treats payload as event arguments and the argument as an event handler. Every
     * other kind treats them as a message and a message sink. A payload that does not match its
     * kind fails with ClassCastException.
     */
    @Override
    public final void accept(Object position) {
        switch (this.kind) {
            case 6:
                EventArgs args = (EventArgs) this.payload;
                EventHandler handler = (EventHandler) position;
                Object obj = args.source;
                String str = args.label;
                handler.onEvent((EventSource) obj, str);
                return;
            default:
                Message message = (Message) this.payload;
                MessageSink sink = (MessageSink) position;
                sink.send(Messages.wrap(message));
                return;
        }
    }

    /**
     * Encapsulation for a key exchange over Curve25519, derived with the HKDF held in payload. A
     * fresh ephemeral private key is made on every call, so two calls with the same public key
     * return different encapsulated keys and different secrets.
     */
    @Override
    public final EncapsulatedSecret encapsulate(byte[] publicKey) throws GeneralSecurityException {
        byte[] ephemeralPrivateKey = Curve25519.newPrivateKey();
        byte[] dhSecret = Curve25519.sharedSecret(ephemeralPrivateKey, publicKey);
        byte[] encapsulatedKey = Curve25519.publicKeyOf(ephemeralPrivateKey);
        // The KEM context is the encapsulated key followed by the recipient key, in that order.
        // Swapping the order changes the derived secret, and the other side would no longer agree
        // on it.
        byte[] kemContext = ByteArrays.concat(encapsulatedKey, publicKey);
        byte[] kemId = HpkeParams.KEM_ID;
        // The suite id is the KEM label followed by the KEM id. It is mixed into both the extract
        // and the expand steps, so a change here changes every secret derived.
        byte[] suiteId = ByteArrays.concat(HpkeParams.KEM_LABEL, kemId);
        HkdfKdf kdf = (HkdfKdf) payload;
        // The output length equals the MAC length of the KDF's algorithm; for HMAC-SHA256 that is
        // 32 bytes. An unknown algorithm name makes Mac.getInstance throw
        // NoSuchAlgorithmException, which is a GeneralSecurityException.
        int macLength = Mac.getInstance((String) kdf.macAlgorithm).getMacLength();
        // The extract input joins the version label, suite id, the "eae_prk" label and the
        // Diffie-Hellman output, in that order, with no salt. The expand step then labels its
        // output "shared_secret" and binds it to the KEM context.
        byte[] sharedSecret = kdf.expand(macLength,
                kdf.extract(ByteArrays.concat(HpkeParams.VERSION_LABEL, suiteId, "eae_prk".getBytes(StandardCharsets.UTF_8), dhSecret), null),
                HpkeParams.labelInfo("shared_secret", kemContext, suiteId, macLength));
        // The caller gets the shared secret together with the encapsulated key. Only the
        // encapsulated key is meant to be sent to the recipient.
        return new EncapsulatedSecret(sharedSecret, encapsulatedKey);
    }

    // Unpacks 64 little-endian words from the input and runs the bitsliced mixing network over them.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // The input must hold at least 256 bytes, read as 64 words of 4 bytes each. Word k comes
        // from bytes 4k to 4k+3, least significant byte first. The local tN names do not follow
        // the word numbers, so t48 holds word 29 (bytes 116 to 119). If the input is shorter, the
        // out-of-range read throws only after some state.word fields have already been
        // overwritten. A failed call can therefore leave the state partly updated.
        BlockState state = (BlockState) this.payload;
        // Each byte is masked with 0xff before shifting because Java bytes are signed. Without the
        // mask, a byte such as 0x80 would sign-extend and set every higher bit. Example: bytes
        // 0x01 0x02 0x03 0x04 assemble to 0x04030201.
        int t0 = input[0] & 0xff | (input[1] & 0xff) << 8 | (input[2] & 0xff) << 16 | (input[3] & 0xff) << 24;
        // The chained assignment stores the raw input word in the state and also keeps it in a
        // local for the network below. Both copies hold the same value.
        int t1 = state.word1 = input[4] & 0xff | (input[5] & 0xff) << 8 | (input[6] & 0xff) << 16 | (input[7] & 0xff) << 24;
        int t2 = input[8] & 0xff | (input[9] & 0xff) << 8 | (input[10] & 0xff) << 16 | (input[11] & 0xff) << 24;
        int t3 = state.word3 = input[12] & 0xff | (input[13] & 0xff) << 8 | (input[14] & 0xff) << 16 | (input[15] & 0xff) << 24;
        int t4 = input[16] & 0xff | (input[17] & 0xff) << 8 | (input[18] & 0xff) << 16 | (input[19] & 0xff) << 24;
        int t5 = state.word5 = input[20] & 0xff | (input[21] & 0xff) << 8 | (input[22] & 0xff) << 16 | (input[23] & 0xff) << 24;
        int t6 = input[24] & 0xff | (input[25] & 0xff) << 8 | (input[26] & 0xff) << 16 | (input[27] & 0xff) << 24;
        int t7 = state.word7 = input[28] & 0xff | (input[29] & 0xff) << 8 | (input[30] & 0xff) << 16 | (input[31] & 0xff) << 24;
        int t8 = input[32] & 0xff | (input[33] & 0xff) << 8 | (input[34] & 0xff) << 16 | (input[35] & 0xff) << 24;
        int t9 = input[36] & 0xff;
        int t10 = state.word9 = (input[37] & 0xff) << 8 | t9 | (input[38] & 0xff) << 16 | (input[39] & 0xff) << 24;
        int t11 = input[40] & 0xff;
        int t12 = (input[41] & 0xff) << 8 | t11 | (input[42] & 0xff) << 16 | (input[43] & 0xff) << 24;
        int t13 = input[44] & 0xff;
        int t14 = state.word11 = (input[45] & 0xff) << 8 | t13 | (input[46] & 0xff) << 16 | (input[47] & 0xff) << 24;
        int t15 = input[48] & 0xff;
        int t16 = (input[49] & 0xff) << 8 | t15 | (input[50] & 0xff) << 16 | (input[51] & 0xff) << 24;
        int t17 = input[52] & 0xff;
        state.word13 = (input[53] & 0xff) << 8 | t17 | (input[54] & 0xff) << 16 | (input[55] & 0xff) << 24;
        int t18 = input[56] & 0xff | (input[57] & 0xff) << 8 | (input[58] & 0xff) << 16 | (input[59] & 0xff) << 24;
        int t19 = input[60] & 0xff;
        int t20 = state.word15 = (input[61] & 0xff) << 8 | t19 | (input[62] & 0xff) << 16 | (input[63] & 0xff) << 24;
        int t21 = input[64] & 0xff;
        int t22 = (input[65] & 0xff) << 8 | t21 | (input[66] & 0xff) << 16 | (input[67] & 0xff) << 24;
        int t23 = input[68] & 0xff;
        int t24 = state.word17 = (input[69] & 0xff) << 8 | t23 | (input[70] & 0xff) << 16 | (input[71] & 0xff) << 24;
        int t25 = input[72] & 0xff;
        int t26 = (input[73] & 0xff) << 8 | t25 | (input[74] & 0xff) << 16 | (input[75] & 0xff) << 24;
        int t27 = input[76] & 0xff;
        int t28 = state.word19 = (input[77] & 0xff) << 8 | t27 | (input[78] & 0xff) << 16 | (input[79] & 0xff) << 24;
        int t29 = input[80] & 0xff;
        int t30 = (input[81] & 0xff) << 8 | t29 | (input[82] & 0xff) << 16 | (input[83] & 0xff) << 24;
        int t31 = input[84] & 0xff;
        int t32 = state.word21 = (input[85] & 0xff) << 8 | t31 | (input[86] & 0xff) << 16 | (input[87] & 0xff) << 24;
        int t33 = input[88] & 0xff;
        int t34 = (input[89] & 0xff) << 8 | t33 | (input[90] & 0xff) << 16 | (input[91] & 0xff) << 24;
        int t35 = input[92] & 0xff;
        int t36 = state.word23 = (input[93] & 0xff) << 8 | t35 | (input[94] & 0xff) << 16 | (input[95] & 0xff) << 24;
        int t37 = input[96] & 0xff;
        int t38 = (input[97] & 0xff) << 8 | t37 | (input[98] & 0xff) << 16 | (input[99] & 0xff) << 24;
        int t39 = input[100] & 0xff;
        int t40 = state.word25 = (input[101] & 0xff) << 8 | t39 | (input[102] & 0xff) << 16 | (input[103] & 0xff) << 24;
        int t41 = input[104] & 0xff;
        int t42 = (input[105] & 0xff) << 8 | t41 | (input[106] & 0xff) << 16 | (input[107] & 0xff) << 24;
        int t43 = input[108] & 0xff;
        int t44 = state.word27 = (input[109] & 0xff) << 8 | t43 | (input[110] & 0xff) << 16 | (input[111] & 0xff) << 24;
        int t45 = input[112] & 0xff;
        int t46 = (input[113] & 0xff) << 8 | t45 | (input[114] & 0xff) << 16 | (input[115] & 0xff) << 24;
        int t47 = input[116] & 0xff;
        int t48 = (input[117] & 0xff) << 8 | t47 | (input[118] & 0xff) << 16 | (input[119] & 0xff) << 24;
        state.word29 = t48;
        int t49 = input[120] & 0xff;
        int t50 = (input[121] & 0xff) << 8 | t49 | (input[122] & 0xff) << 16 | (input[123] & 0xff) << 24;
        int t51 = input[124] & 0xff;
        int t52 = (input[125] & 0xff) << 8 | t51 | (input[126] & 0xff) << 16 | (input[127] & 0xff) << 24;
        state.word31 = t52;
        int t53 = input[128] & 0xff;
        int t54 = (input[129] & 0xff) << 8 | t53 | (input[130] & 0xff) << 16 | (input[131] & 0xff) << 24;
        int t55 = input[132] & 0xff;
        int t56 = (input[133] & 0xff) << 8 | t55 | (input[134] & 0xff) << 16 | (input[135] & 0xff) << 24;
        int t57 = input[136] & 0xff;
        state.word34 = (input[137] & 0xff) << 8 | t57 | (input[138] & 0xff) << 16 | (input[139] & 0xff) << 24;
        int t58 = input[140] & 0xff | (input[141] & 0xff) << 8 | (input[142] & 0xff) << 16 | (input[143] & 0xff) << 24;
        int t59 = input[144] & 0xff;
        int t60 = (input[145] & 0xff) << 8 | t59 | (input[146] & 0xff) << 16 | (input[147] & 0xff) << 24;
        int t61 = input[148] & 0xff;
        int t62 = (input[149] & 0xff) << 8 | t61 | (input[150] & 0xff) << 16 | (input[151] & 0xff) << 24;
        state.word37 = t62;
        int t63 = input[152] & 0xff;
        int t64 = (input[153] & 0xff) << 8 | t63 | (input[154] & 0xff) << 16 | (input[155] & 0xff) << 24;
        int t65 = input[156] & 0xff;
        int t66 = (input[157] & 0xff) << 8 | t65 | (input[158] & 0xff) << 16 | (input[159] & 0xff) << 24;
        state.word39 = t66;
        int t67 = input[160] & 0xff;
        int t68 = (input[161] & 0xff) << 8 | t67 | (input[162] & 0xff) << 16 | (input[163] & 0xff) << 24;
        int t69 = input[164] & 0xff;
        int t70 = (input[165] & 0xff) << 8 | t69 | (input[166] & 0xff) << 16 | (input[167] & 0xff) << 24;
        state.word41 = t70;
        int t71 = input[168] & 0xff;
        int t72 = (input[169] & 0xff) << 8 | t71 | (input[170] & 0xff) << 16 | (input[171] & 0xff) << 24;
        int t73 = input[172] & 0xff;
        int t74 = state.word43 = (input[173] & 0xff) << 8 | t73 | (input[174] & 0xff) << 16 | (input[175] & 0xff) << 24;
        int t75 = input[176] & 0xff;
        int t76 = (input[177] & 0xff) << 8 | t75 | (input[178] & 0xff) << 16 | (input[179] & 0xff) << 24;
        int t77 = input[180] & 0xff;
        int t78 = (input[181] & 0xff) << 8 | t77 | (input[182] & 0xff) << 16 | (input[183] & 0xff) << 24;
        state.word45 = t78;
        int t79 = input[184] & 0xff;
        int t80 = (input[185] & 0xff) << 8 | t79 | (input[186] & 0xff) << 16 | (input[187] & 0xff) << 24;
        int t81 = input[188] & 0xff;
        int t82 = (input[189] & 0xff) << 8 | t81 | (input[190] & 0xff) << 16 | (input[191] & 0xff) << 24;
        state.word47 = t82;
        int t83 = input[192] & 0xff;
        state.word48 = (input[193] & 0xff) << 8 | t83 | (input[194] & 0xff) << 16 | (input[195] & 0xff) << 24;
        int t84 = input[196] & 0xff | (input[197] & 0xff) << 8 | (input[198] & 0xff) << 16 | (input[199] & 0xff) << 24;
        int t85 = input[200] & 0xff;
        int t86 = (input[201] & 0xff) << 8 | t85 | (input[202] & 0xff) << 16 | (input[203] & 0xff) << 24;
        int t87 = input[204] & 0xff;
        int t88 = state.word51 = (input[205] & 0xff) << 8 | t87 | (input[206] & 0xff) << 16 | (input[207] & 0xff) << 24;
        int t89 = input[208] & 0xff;
        state.word52 = (input[209] & 0xff) << 8 | t89 | (input[210] & 0xff) << 16 | (input[211] & 0xff) << 24;
        int t90 = input[212] & 0xff | (input[213] & 0xff) << 8 | (input[214] & 0xff) << 16 | (input[215] & 0xff) << 24;
        int t91 = input[216] & 0xff;
        int t92 = (input[217] & 0xff) << 8 | t91 | (input[218] & 0xff) << 16 | (input[219] & 0xff) << 24;
        int t93 = input[220] & 0xff;
        int t94 = (input[221] & 0xff) << 8 | t93 | (input[222] & 0xff) << 16 | (input[223] & 0xff) << 24;
        int t95 = input[224] & 0xff;
        int t96 = (input[225] & 0xff) << 8 | t95 | (input[226] & 0xff) << 16 | (input[227] & 0xff) << 24;
        int t97 = input[228] & 0xff;
        int t98 = (input[229] & 0xff) << 8 | t97 | (input[230] & 0xff) << 16 | (input[231] & 0xff) << 24;
        state.word57 = t98;
        int t99 = input[232] & 0xff;
        int t100 = (input[233] & 0xff) << 8 | t99 | (input[234] & 0xff) << 16 | (input[235] & 0xff) << 24;
        int t101 = input[236] & 0xff;
        int t102 = state.word59 = (input[237] & 0xff) << 8 | t101 | (input[238] & 0xff) << 16 | (input[239] & 0xff) << 24;
        int t103 = input[240] & 0xff;
        int t104 = (input[241] & 0xff) << 8 | t103 | (input[242] & 0xff) << 16 | (input[243] & 0xff) << 24;
        int t105 = input[244] & 0xff;
        int t106 = (input[245] & 0xff) << 8 | t105 | (input[246] & 0xff) << 16 | (input[247] & 0xff) << 24;
        state.word61 = t106;
        int t107 = input[248] & 0xff;
        state.word62 = (input[249] & 0xff) << 8 | t107 | (input[250] & 0xff) << 16 | (input[251] & 0xff) << 24;
        int t108 = input[252] & 0xff;
        // The last word is assembled in two steps, but the result is the same little-endian value
        // as the other words: byte 252 is the lowest and byte 255 the highest.
        int t109 = (input[253] & 0xff) << 8 | t108 | (input[254] & 0xff) << 16;
        int t110 = (0xff & input[255]) << 24 | t109;
        // From here on only &, |, ^ and ~ are used on whole ints. Each of the 32 bit positions is
        // therefore computed independently, and no bit carries into another. A shift or an
        // addition introduced here would break that independence.
        int t111 = t82 & t66;
        int t112 = ~t66;
        int t113 = t70 & t56;
        int t114 = ~t70;
        int t115 = t56 & t114;
        int t116 = t56 & ~t115;
        int t117 = t70 ^ t56;
        int t118 = ~t56;
        int t119 = t70 & t118;
        int t120 = t56 | t119;
        int t121 = ~t52;
        int t122 = t66 & t121;
        int t123 = t82 & t122;
        int t124 = t82 & t121;
        int t125 = t66 | t52;
        int t126 = t66 ^ t52;
        int t127 = t82 & t126;
        int t128 = t126 ^ t127;
        // Java gives & higher precedence than ^, and ^ higher than |. This line therefore means
        // t126 ^ (t82 & ~t126). All of the long expressions below depend on that grouping, so
        // adding parentheses to match a reading order can change the result.
        int t129 = t126 ^ t82 & ~t126;
        int t130 = t66 & t52;
        int t131 = t82 & ~(t52 & ~t130);
        int t132 = t122 ^ t131;
        int t133 = t130 ^ t111;
        int t134 = t52 & t112;
        int t135 = t82 & t134;
        int t136 = t134 ^ t124;
        int t137 = ~t48;
        int t138 = t62 & t137;
        int t139 = ~t78;
        int t140 = t48 ^ t138;
        int t141 = t106 & t112;
        int t142 = t66 ^ t106;
        int t143 = t66 | t106;
        int t144 = ~t106;
        int t145 = t66 & t106;
        int t146 = ~t145;
        int t147 = t106 & t146;
        int t148 = t98 & ~t116;
        int t149 = t148 ^ t84 & t113;
        int t150 = ~t98;
        int t151 = t58 & t150;
        int t152 = t98 & t58;
        int t153 = t58 & ~t152;
        int t154 = t98 & t119;
        int t155 = t120 ^ t148 ^ t84;
        int t156 = t116 ^ t98 & t114;
        int t157 = t115 ^ t84 & ~t156;
        int t158 = t156 ^ t156 & ~t84;
        int t159 = t98 & ~t117;
        int t160 = t56 ^ t154 ^ t84 & ~(t56 ^ t98 & t118);
        int t161 = t154 ^ t84 & t98;
        int t162 = t119 ^ t98;
        int t163 = t119 ^ t98 & t117 ^ t84 & t162;
        int t164 = t115 ^ t98;
        int t165 = t164 ^ t84 & ~t162;
        int t166 = t164 ^ (t84 | t156);
        int t167 = ~t58;
        int t168 = t98 & t167;
        int t169 = t98 & t70;
        int t170 = t115 ^ t113 & t98 ^ t84 & ~(t119 ^ t169);
        int t171 = t56 ^ t84 & (t120 ^ t159);
        int t172 = t98 ^ t58;
        int t173 = t117 ^ t98 & ~t119 ^ t84 & (t115 ^ t159);
        int t174 = t98 | t58;
        int t175 = t174 & t167;
        int t176 = t70 ^ t98 ^ t84 & ~(t116 ^ t169);
        int t177 = t94 & (t122 ^ t124);
        int t178 = t94 & ~t133 ^ ~(t111 ^ t66 ^ t94 & t136) & t110;
        int t179 = ~t94;
        int t180 = t130 ^ t82 & t125 ^ t94 & t128 ^ t110 & ~(t82 & t179);
        int t181 = t94 & ~(t66 ^ t135);
        int t182 = t122 ^ t82 & t112 ^ t181 ^ t110 & (t130 ^ t123 ^ t177);
        int t183 = t82 & ~t125 ^ t94 & t123 ^ t110 & (t133 ^ t136 & t179);
        int t184 = t129 ^ t94 & t125 ^ t110 & ~(t127 ^ t134 & t179);
        int t185 = t127 ^ t94 & (t122 ^ t135) ^ t110 & ~(t52 ^ t131 ^ t177);
        int t186 = t132 ^ t181 ^ t110 & (t129 ^ t94 & t52);
        int t187 = t128 ^ t94 ^ t110 & ~(t132 ^ (t66 ^ t124) & t179);
        int t188 = t48 & t90;
        int t189 = t90 & t137;
        int t190 = t90 & ~t189;
        int t191 = t48 ^ t90;
        int t192 = t62 & ~t191;
        int t193 = t191 ^ t62;
        int t194 = t48 & ~t90;
        int t195 = t62 & ~t194;
        int t196 = t90 | t194;
        int t197 = t191 ^ t62 & t191 ^ t194 & t139;
        int t198 = t10 & t118;
        int t199 = t10 & t56;
        int t200 = t56 ^ t199;
        int t201 = t143 ^ t7 & t106;
        int t202 = t142 ^ t7;
        int t203 = t7 & ~(t143 & t144);
        int t204 = t145 ^ t7;
        int t205 = t147 ^ t7 & t112;
        int t206 = t7 & t145;
        int t207 = t147 ^ t206;
        int t208 = t142 ^ t7 & (t66 & t144) ^ t52 & t141;
        int t209 = t191 ^ t62 & t196 ^ t195 & t139 ^ t7 & ~(t190 ^ t62 & t90 ^ (t90 ^ t62 & t188) & t139)
                ^ t106 & ~(t48 ^ t48 & t139 ^ t7 & (t188 ^ t62 & t189 ^ t90 & t139));
        int t210 = t7 & t146;
        int t211 = t145 ^ t210;
        int t212 = t66 ^ t7 & ~t143;
        int t213 = t192 ^ (t78 | t190) ^ t7 & (t140 ^ (t188 ^ t62) & t139) ^ t106 & ~(t197 ^ t7 & t197);
        int t214 = t7 & ~t147;
        int t215 = t145 ^ t214;
        int t216 = t193 ^ t78 & ~(t191 ^ t192) ^ t7 & ~(t90 ^ t192 ^ (t78 | t90 ^ t195))
                ^ t106 & (t196 ^ t138 ^ t140 & t139 ^ t7 & (t140 ^ t78 & (t189 ^ t62 & t48)));
        int t217 = t52 & ~(t145 ^ t206);
        int t218 = t141 ^ t210;
        int t219 = t7 & ~t142 ^ t52 & (t106 ^ t7 & t143);
        int t220 = t106 ^ t7 & t144;
        int t221 = t7 & t141;
        int t222 = t66 ^ t206;
        int t223 = t193 ^ t78 ^ t7 & ~((t48 ^ t62 & t194) & t139)
                ^ ~(t90 ^ t62 & ~(t48 | t90) ^ t7 & (t90 ^ t78 & (t90 ^ t138))) & t106;
        int t224 = ~t5;
        int t225 = t74 & t224;
        int t226 = t88 ^ t225;
        int t227 = t88 ^ t5;
        int t228 = t74 & ~t227;
        int t229 = t227 ^ t74;
        int t230 = t74 & t227;
        int t231 = t5 ^ t74 & t88;
        int t232 = t5 & ~t88;
        int t233 = t74 & t232;
        int t234 = t232 ^ t225;
        // The term fields take intermediate combinations of the words. Each one must be computed
        // from the locals at this point of the network, before anything later in the sequence is
        // derived.
        state.term1 = t48 & t224;
        int t235 = t88 & t5;
        int t236 = ~t235;
        int t237 = t74 & ~(t5 & t236);
        int t238 = t235 ^ t237;
        int t239 = t74 & t235;
        int t240 = t88 | t5;
        int t241 = t240 ^ t239;
        int t242 = t240 ^ t228;
        int t243 = t240 & t224;
        int t244 = t74 & ~t243;
        int t245 = t240 ^ t74;
        int t246 = t74 & t5;
        // Each state.nextK value ends by XORing input word K. Here word 4 is t4, from bytes 16 to
        // 19. Later examples of the same rule: next22 uses t34 (bytes 88 to 91), and next60 uses
        // t104 (bytes 240 to 243). Keep this pairing when editing any next line.
        int t247 = t209 ^ t4;
        state.next4 = t247;
        int t248 = ~t3;
        int t249 = t154 ^ t163 & t248;
        int t250 = t166 ^ t3 & ~t176;
        int t251 = t149 ^ (t3 | t161);
        int t252 = t166 ^ t173 & t248;
        int t253 = t170 ^ (t3 | t171);
        int t254 = t158 ^ (t3 | t157);
        int t255 = t155 ^ t160 & t248;
        int t256 = t165 ^ t3;
        // The chained assignment both publishes next2 and keeps the value as t257, which term59
        // reads further down.
        int t257 = state.next2 = t223 ^ t2;
        int t258 = ~t1;
        state.next10 = t187 ^ t182 & t258 ^ t12;
        int t259 = t180 ^ t178 & t258 ^ t104;
        state.next60 = t259;
        int t260 = state.next58 = t186 ^ (t1 | t185) ^ t100;
        int t261 = t184 ^ (t1 | t183) ^ t8;
        state.next8 = t261;
        int t262 = ~t44;
        int t263 = t237 & t262;
        int t264 = t44 & t168;
        state.next56 = t245 ^ t238 & t262 ^ t102 & ~(t233 & t262) ^ t58 & (t88 ^ t263 ^ t102 & ~(t243 ^ t246 ^ t234 & t262))
                ^ t96;
        state.next46 = t231 ^ t240 & t262 ^ t102 & (t235 ^ t244)
                ^ t58 & ~(t88 ^ (t5 ^ t74 & t236) & t262 ^ t102 & ~(t227 ^ t246 ^ (t44 | t245))) ^ t80;
        int t265 = t102 & ~(t230 ^ t263) ^ (t238 ^ (t44 | t239)) ^ t58 & (t241 ^ t228 & t262);
        int t266 = t172 ^ t44 & t174;
        int t267 = t14 & ~(t266 ^ t266 & t248);
        int t268 = t245 ^ t44 & ~t234 ^ t102 & ~(t5 ^ t244 ^ t245 & t262)
                ^ t58 & ~(t238 ^ t44 & t242 ^ t102 & (t229 ^ t226 & t262)) ^ t6;
        state.next6 = t268;
        int t269 = t152 & t262;
        int t270 = t44 | t172;
        int t271 = ~t40;
        int t272 = t200 & t271;
        int t273 = t250 ^ t40 & ~t251 ^ t60;
        state.next36 = t273;
        int t274 = ~t247;
        int t275 = t273 & t274;
        int t276 = t247 | t273;
        int t277 = t40 | t10;
        int t278 = t255 ^ t40 & ~t253;
        int t279 = t256 ^ t40 & ~t249;
        state.next0 = t252 ^ t40 & t254 ^ t0;
        int t280 = t36 & ~t219;
        int t281 = t36 & ~t208;
        int t282 = t213 ^ t34;
        state.next22 = t282;
        // term2 is the XOR of next60 and next22, both assigned just above. It has to come after
        // those two locals are final.
        int t283 = state.term2 = t259 ^ t282;
        int t284 = t282 | t259;
        int t285 = ~t282;
        int t286 = state.term3 = t284 & t285;
        int t287 = t259 & t285;
        int t288 = t259 & t282;
        state.term4 = t288;
        int t289 = state.term5 = t282 & ~t288;
        int t290 = ~t259;
        int t291 = state.term6 = t282 & t290;
        int t292 = t5 & ~t32;
        state.term7 = t292 ^ t48;
        int t293 = t5 & ~t292;
        state.term8 = t293;
        int t294 = t48 & ~t293;
        int t295 = t32 ^ t5;
        state.term9 = t295 ^ t48 & t295;
        int t296 = ~t295 & t48;
        state.term10 = t292 ^ t296;
        state.term11 = t32 ^ t296;
        int t297 = t48 & t32;
        state.term12 = t5 ^ t297;
        state.term13 = t295 ^ t297;
        int t298 = t32 | t5;
        state.term14 = t298 ^ t48;
        state.term15 = ~t298 & t48 ^ t293;
        int t299 = t32 & t224;
        state.term16 = t5 | t299;
        state.term17 = t299 ^ t294;
        state.term18 = t32 & t5 & t48;
        int t300 = t265 ^ t30;
        state.next20 = t300;
        int t301 = ~t300;
        int t302 = t300 ^ t247;
        int t303 = ~t273 & t300;
        int t304 = t273 & t301 & t274 ^ t303;
        int t305 = t303 & t274;
        int t306 = t300 | t273;
        int t307 = (t301 & t306 | t247) ^ t306;
        int t308 = t273 & t300;
        int t309 = t300 & ~t308;
        int t310 = t309 ^ t276;
        int t311 = t309 ^ t275;
        int t312 = t273 ^ (t247 | t309);
        int t313 = t300 ^ (t247 | t308);
        int t314 = t308 ^ t276;
        int t315 = t28 & t150;
        int t316 = t28 & t167;
        int t317 = t98 ^ t316;
        int t318 = t28 & t168;
        int t319 = t28 & ~t175;
        int t320 = t28 & ~t174;
        int t321 = t172 ^ t28 & t262 ^ (t3 | t28 & ~t153 ^ (t168 ^ t318) & t262)
                ^ t14 & ~((t152 ^ t28 & t152) & t262 ^ (t315 ^ t264) & t248) ^ t64;
        state.next38 = t321;
        int t322 = t151 ^ t28 ^ (t152 ^ t320) & t262 ^ (t317 ^ t44 & ~(t152 ^ t319)) & t248 ^ t267 ^ t76;
        state.next44 = t322;
        int t323 = ~t268;
        int t324 = state.term19 = t268 ^ t322 & t323;
        int t325 = t322 & t268;
        state.term20 = t325;
        state.term21 = t268 ^ t322;
        state.term22 = t325;
        int t326 = t175 ^ t28 & t58;
        int t327 = t326 ^ (t44 | t319) ^ (t58 ^ t316) & t248 ^ t14 & (t153 ^ t315 & t262 ^ (t3 | t28 & t151 ^ t269))
                ^ t72;
        state.next42 = t327;
        int t328 = t14 & (t326 ^ (t151 ^ t318) & t262 ^ (t326 ^ t270) & t248)
                ^ (t317 ^ t44 ^ (t3 | t168 ^ t319 ^ (t44 | t174 ^ t320))) ^ t38;
        state.next24 = t328;
        int t329 = ~t261;
        int t330 = t328 & t329;
        int t331 = t328 ^ t261;
        int t332 = t328 & t261;
        int t333 = ~t332;
        int t334 = t261 & t333;
        int t335 = t261 | t328;
        int t336 = t335 & t329;
        state.next18 = t278 ^ t26;
        int t337 = t24 | t56;
        int t338 = t337 & t118;
        int t339 = t338 ^ t199;
        int t340 = ~t337;
        int t341 = t337 ^ t10;
        int t342 = t24 & t56;
        int t343 = ~t342;
        int t344 = t56 & t343;
        int t345 = state.next40 = t10 ^ (t40 | t344) ^ t1 & (t24 ^ t199 ^ t272)
                ^ (t337 ^ t198 ^ t10 & (t24 & t118) & t271 ^ t1 & t340) & ~t110 ^ t68;
        int t346 = t24 ^ t56;
        int t347 = t346 ^ t10 ^ t277 ^ t1 & (t341 ^ t40 & t339);
        int t348 = t347 ^ (t110 | t339 ^ t10 & t343 & t271 ^ t1 & ~(t200 ^ t40 & ~(t338 ^ t198))) ^ t50;
        state.next30 = t348;
        int t349 = ~t348;
        int t350 = t284 & t349;
        state.term23 = t321 & (t348 | t286);
        int t351 = t348 & t290;
        int t352 = t10 & ~t346;
        int t353 = t342 ^ t352;
        int t354 = t347 ^ (t10 ^ (t56 & ~t24 ^ t10 & t340) & t271 ^ t1 & ~(t353 ^ t40 & t337)) & t110 ^ t42;
        state.next26 = t354;
        int t355 = t354 | t247;
        int t356 = ~t260;
        int t357 = t355 & t356;
        int t358 = (t247 ^ t354) & t356;
        int t359 = t260 | t247 ^ t355;
        int t360 = t341 ^ t40 & (t346 ^ t352) ^ t1 & ~(t344 ^ t198 ^ t272)
                ^ (t110 | t344 ^ t352 ^ t353 & t271 ^ t1 & ~(t341 ^ (t40 | t339))) ^ t16;
        state.next12 = t360;
        int t361 = t216 ^ t22;
        state.next16 = t361;
        int t362 = t361 & ~t328;
        int t363 = t330 ^ t362;
        int t364 = t336 ^ t361;
        int t365 = t335 ^ t361;
        int t366 = t361 & ~t335;
        int t367 = t335 ^ t366;
        int t368 = t328 & t361;
        int t369 = t261 ^ t368;
        int t370 = t334 ^ t361 & t333;
        int t371 = t361 & t330;
        int t372 = t261 ^ t361 & t332;
        int t373 = t332 ^ t366;
        int t374 = t331 ^ t329 & t361;
        int t375 = t335 ^ t368;
        int t376 = t335 ^ t362;
        int t377 = t222 ^ (t20 | t205);
        int t378 = ~t20;
        int t379 = t52 & ~(t205 ^ t211 & t378);
        int t380 = t36 & (t207 ^ t20 & ~t220 ^ t217);
        int t381 = t202 ^ t20 & t215;
        int t382 = t218 ^ t203 & t378 ^ t52 & ~(t221 ^ t201 & t378) ^ t280 ^ t86;
        state.next50 = t382;
        int t383 = t382 & t274;
        int t384 = t247 | t383;
        state.term24 = t384;
        int t385 = ~t354;
        int t386 = t383 ^ t384 & t385;
        int t387 = t260 | t386;
        int t388 = ~t327;
        int t389 = (t355 ^ t260 & ~(t383 ^ t354)) & t388;
        int t390 = state.term25 = t384 ^ (t354 | t383);
        int t391 = t247 & ~t382;
        state.term26 = t391;
        int t392 = t391 & t385;
        int t393 = t247 & ~t391;
        state.term27 = t393;
        state.term28 = t386 ^ t393 & t260 ^ (t393 ^ (t260 | t383)) & t388;
        int t394 = t391 ^ t392;
        state.term29 = t394;
        int t395 = t382 & t385;
        int t396 = t382 ^ t247;
        state.term30 = t396;
        int t397 = state.term31 = t247 ^ t392 ^ (t260 | t396 ^ t392);
        int t398 = t382 & t247;
        int t399 = t398 & t385;
        int t400 = t391 ^ t399;
        state.term32 = t397 ^ (t400 ^ t357) & t388;
        // The inner assignment sets term34 first, and that value then feeds term33. Splitting the
        // line must keep that order.
        state.term33 = (state.term34 = t396 ^ t399 ^ t260) ^ (t327 | t354 ^ t394 & t356);
        state.term35 = t398 ^ t354 ^ t260 ^ (t384 ^ t355 ^ (t383 ^ (t354 | t391)) & t356 | t327);
        state.term36 = (state.term37 = (t354 | t382) ^ t247) ^ t387 ^ t389;
        state.term38 = t394 ^ (t247 ^ t395) & t356 ^ (t393 ^ t395 ^ t359) & t388;
        int t401 = t382 | t247;
        state.term39 = (t401 ^ (t354 | t396)) & t388 ^ t384;
        state.term40 = ((t401 | t354) ^ t393) & t356 ^ t390 ^ (t400 ^ t358) & t388;
        int t402 = t36 & (t377 ^ t52 & ~(t207 ^ t66 & t378));
        int t403 = t204 ^ t20 ^ t379 ^ t281 ^ t46;
        state.next28 = t403;
        int t404 = ~t403;
        int t405 = ~t360;
        state.term41 = t403 & t323;
        int t406 = ~t307 & t403 ^ t314 ^ (t312 ^ t403 & t302) & t405;
        int t407 = (t247 ^ ~t314 & t403) & t405 ^ (t304 ^ t403 & t310);
        state.next35 = t406 & t356 ^ t407 ^ t58;
        int t408 = t407 ^ t260 & ~t406 ^ t84;
        state.next49 = t408;
        int t409 = state.term42 = t324 & t404;
        int t410 = (t360 | t310 ^ (t311 | t403)) ^ (t312 ^ t300 & t404);
        state.term43 = t322 & t404;
        state.term44 = t259 & (t325 ^ t409);
        int t411 = t313 ^ t403 & ~t305 ^ (t304 ^ t302 & t404) & t405;
        state.next63 = (t260 | t411) ^ t410 ^ t110;
        state.next53 = t410 ^ t411 & t260 ^ t90;
        int t412 = t202 ^ (t20 | t214);
        int t413 = t381 ^ t52 & ~(t20 & t207) ^ t380 ^ t54;
        state.next32 = t413;
        state.term45 = t361 ^ t413 & t335;
        state.term46 = t374 ^ (t369 | t413);
        state.term47 = t365 ^ t413;
        int t414 = ~t345 & t413;
        state.term48 = t414;
        int t415 = ~t413;
        state.term49 = t367 ^ t376 & t415;
        int t416 = t363 & t415;
        state.term50 = t335 ^ t416;
        state.term51 = t361 & t415;
        state.term52 = t332 ^ (t375 | t413);
        state.term53 = t372 ^ t413 & t371;
        state.term54 = t414;
        state.term55 = t373 ^ (t365 | t413);
        state.term56 = t345 ^ t414;
        state.term57 = t414;
        state.term58 = t370 ^ t413 & t370;
        state.term59 = t257 & ~(t413 & t345);
        state.term60 = t364 ^ t365 & t415;
        state.term61 = t331 ^ t413 & t368;
        state.term62 = t372 ^ (t370 | t413);
        state.term63 = t331 ^ t416;
        int t417 = t402 ^ (t412 ^ t52 & (t207 ^ t212 & t378)) ^ t92;
        state.next54 = t417;
        int t418 = t321 & ~t417;
        state.term64 = t417 ^ t418;
        state.term65 = t348 & ~(t417 ^ t321);
        int t419 = state.term66 = t321 & t417;
        state.term67 = t418;
        state.term68 = t418;
        state.term69 = t419;
        int t420 = t279 ^ t18;
        state.next14 = t420;
        int t421 = t284 ^ (t420 | t284);
        int t422 = ~t420;
        int t423 = t283 & t422;
        int t424 = t423 & t348;
        int t425 = t420 | t259;
        int t426 = t288 ^ t425;
        state.term70 = t426;
        state.term71 = t321 & ~(t426 ^ t350);
        int t427 = state.term72 = (t420 | t283) ^ t348 & ~t425;
        int t428 = t287 ^ t420;
        state.term73 = t348 & ~t428;
        int t429 = t259 & t422;
        int t430 = t287 ^ t429;
        state.term74 = t430 & t348;
        int t431 = state.term75 = t283 ^ t287 & t422;
        int t432 = t284 ^ t425;
        // term77 is assigned inside this expression and is also part of term76. Both depend on
        // t348 and t321, which are computed earlier.
        int t433 = state.term76 = t321 & ~(t289 ^ t284 & t422 ^ t424) ^ (state.term77 = t431 ^ t348 & ~t432);
        state.term78 = t321 & ~(t286 ^ (t348 | t432)) ^ (t428 ^ t351);
        state.term79 = t348 & t420 ^ t321 & (t291 ^ t348 & ~t429) | t268;
        // term80 is assigned as a side effect inside this expression. It must be set before
        // anything reads it, not after this line.
        state.next55 = (t321 & ((state.term80 = t288 ^ t423) ^ t348 & ~(t287 ^ t425)) ^ t427) & t323 ^ t433 ^ t94;
        int t434 = t348 & ~(t283 ^ t429) ^ t426 ^ t321 ^ (t268 | t421 ^ t321 & (t430 & t349)) ^ t56;
        state.next33 = t434;
        state.term81 = ~t434 & t408;
        state.term82 = t434 ^ t408;
    }

    /**
     * The default display is read again on every delivery, so the tracker always receives the
     * display current at the time of the call.
     */
    @Override
    public final void deliver(DisplayRequest info) {
        Display defaultDisplay = ((WindowManager) payload).getDefaultDisplay();
        DisplayTracker.update((DisplayTracker) info.target, defaultDisplay);
    }

    /**
     * Entries come out in ascending key order, which is the same order getName and getDescription
     * use. That keeps streamUrls[i] paired with getName(i).
     */
    public final String[] getStreamUrls() {
        SparseArray<String[]> stationData = getStations();
        String[] streamUrls = new String[stationData.size()];
        for (int i = 0; i < stationData.size(); i++) {
            stationData.keyAt(i);
            streamUrls[i] = stationData.valueAt(i)[3];
        }
        return streamUrls;
    }

    /**
     * The match on slot 1 is exact and case-sensitive, and the first match wins. An unknown key
     * returns 0, the same as a match at the first position, so a caller cannot tell the two apart
     * and falls back to the first station. A null argument throws NullPointerException.
     */
    public final int indexOfKey(String url) {
        SparseArray<String[]> data = getStations();
        for (int s = 0; s < data.size(); s++) {
            if (url.equals(data.valueAt(s)[1])) {
                return s;
            }
        }
        return 0;
    }

    /**
     * The match on slot 0 is exact, and the lowest position wins. Two entries share one display
     * name at positions 3 and 14, so that name always yields 3. An unknown name returns 0, and a
     * null name throws NullPointerException.
     */
    public final int indexOfName(String name) {
        SparseArray<String[]> data = getStations();
        for (int s = 0; s < data.size(); s++) {
            data.keyAt(s);
            if (name.equals(data.valueAt(s)[0])) {
                return s;
            }
        }
        return 0;
    }

    /**
     * A position out of range gives "unnamed" instead of throwing.
     */
    public final String getName(int s) {
        SparseArray<String[]> data = getStations();
        return s > -1 && s < data.size() && data.valueAt(s).length > 0 && data.valueAt(s)[0] != null ? data.valueAt(s)[0] : "unnamed";
    }

    /**
     * A position out of range gives "FM Title" instead of throwing.
     */
    public final String getDescription(int s) {
        SparseArray<String[]> data = getStations();
        return s > -1 && s < data.size() && data.valueAt(s).length > 0 && data.valueAt(s)[2] != null ? data.valueAt(s)[2] : "FM Title";
    }

    @Override
    public final void onReset() {
    }

    /**
     * Returns 1 when the rule matches the subject, and 0 when it does not. It returns -1 when the
     * rule throws RuleException, so a failed test is kept apart from a plain mismatch. Other
     * exceptions propagate.
     */
    @Override
    public final int match(Object obj) {
        Subject m = (Subject) payload;
        Rule rule = (Rule) obj;
        Pattern pattern = Rules.PATTERN;
        int i = -1;
        try {
            if (rule.test(m)) {
                return 1;
            }
            i = 0;
        } catch (RuleException ignored) {
        }
        return i;
    }

    /**
     * Gives the KEM id only when the KDF in payload reports the expected KDF id. Any other KDF is
     * rejected with an exception instead of producing a mismatched id.
     */
    @Override
    public final byte[] getKemId() throws GeneralSecurityException {
        if (!Arrays.equals(((HkdfKdf) payload).getId(), HpkeParams.KDF_ID)) {
            throw new GeneralSecurityException("Could not determine HPKE KEM ID");
        }
        return HpkeParams.KEM_ID;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is inferred as RuntimeException at the call site, so the compiler
        // accepts a checked Throwable here without a throws clause. The cast is erased at runtime,
        // so the original throwable propagates unchanged. The method never returns; its return
        // type only lets callers write "throw sneakyThrow(...)" so the compiler sees that the path
        // ends.
        throw (T) thrown;
    }
}
