/*
 * Carries several unrelated operations in one class: each instance keeps a kind number and an
 * untyped payload, and each method casts payload to the type it needs. Depending on the method,
 * payload is settings for a config builder, a binder request, a service holder, event arguments or
 * a message, an HKDF used for Curve25519 key encapsulation, a block state filled by a bitwise
 * transform, a window manager, or a rule subject. Nothing checks that payload fits the method
 * called, so a mismatch fails with ClassCastException at the cast. Only accept reads kind.
 */
package app.radio;

import android.os.Parcel;
import android.os.Parcelable;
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

/** Library members that R8 merged into RadioStations; nothing in the app calls them. Kept out of the build. */
final class RadioStationsMerged {

    /**
     * Stores any kind and payload without a check. The block state constructor below is the only
     * one that fixes the kind itself.
     */
    public RadioStations(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The block state constructor fixes kind at 3. The transform stores its results into this
     * state.
     */
    public RadioStations(BlockState state) {
        // The kind is set to 3 here, although transform itself reads only payload.
        this.kind = 3;
        this.payload = state;
    }

    /**
     * Sets the settings on the message being built. If the builder has already produced its
     * instance, that instance is copied first, so an earlier built message does not change.
     */
    @Override
    public final void applyTo(ConfigBuilder builder) {
        // payload must hold Settings. The cast happens before the builder is touched, so a wrong
        // type leaves the builder unchanged.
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
            // A null payload is allowed: the cast passes, and the 0 marker below is sent in place
            // of a body. Any type other than Request fails the cast and is rethrown like every
            // other failure here.
            Parcelable request = (Request) this.payload;
            // connection must be a ServiceClient. The cast runs first, so a wrong connection type
            // fails before any parcel is obtained.
            RemoteClient client = (ServiceClient) connection;
            ApiDescriptor<Options> api = ServiceApi.API;
            // getService must return the ServiceProxy, whose descriptor and remote binder are both
            // used below.
            BaseProxy proxy = (ServiceProxy) client.getService();
            // The parcel comes from the pool and must be recycled exactly once, which the finally
            // block below does.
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
                // writeToParcel with flags 0 writes the request's fields right after the marker,
                // and the receiving side reads them back in that order.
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
            // When anything above throws, setResult is never reached, so the result is left unset
            // and the caller sees the exception instead.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The flag is read on every call, so switching it takes effect on the next request without
     * rebuilding anything. A null flag value would fail with NullPointerException on unboxing.
     */
    @Override
    public final ResultFuture process(RequestParams request) {
        // The service is taken from the provider on each call rather than kept, and the future
        // from submit is returned as it is, without waiting on it. Example: with the flag true,
        // request.primary is submitted and request.fallback is not used.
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
        // Example: kind 6 with an EventArgs payload reaches onEvent, while kind 0, 3 or any other
        // value takes the message path.
        switch (this.kind) {
            case 6:
                // The handler gets the source and label read from the arguments at the time of the
                // call. The source must be an EventSource, or the cast in the call throws.
                EventArgs args = (EventArgs) this.payload;
                EventHandler handler = (EventHandler) position;
                Object obj = args.source;
                String str = args.label;
                handler.onEvent((EventSource) obj, str);
                return;
            default:
                // The sink is given the result of Messages.wrap, which is called again on every
                // accept.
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
        // The private key is created here and is never stored or returned; only its public half
        // leaves the method.
        byte[] ephemeralPrivateKey = Curve25519.newPrivateKey();
        // dhSecret is the raw Diffie-Hellman output. It is not returned, only fed into the extract
        // step below.
        byte[] dhSecret = Curve25519.sharedSecret(ephemeralPrivateKey, publicKey);
        // The encapsulated key is the public half of the ephemeral key, so the recipient can
        // repeat the Diffie-Hellman step with its own private key and reach the same dhSecret.
        byte[] encapsulatedKey = Curve25519.publicKeyOf(ephemeralPrivateKey);
        // The KEM context is the encapsulated key followed by the recipient key, in that order.
        // Swapping the order changes the derived secret, and the other side would no longer agree
        // on it.
        byte[] kemContext = ByteArrays.concat(encapsulatedKey, publicKey);
        // kemId is used only inside the suite id. It is the same constant that getKemId returns,
        // so both methods agree on the KEM id.
        byte[] kemId = HpkeParams.KEM_ID;
        // The suite id is the KEM label followed by the KEM id. It is mixed into both the extract
        // and the expand steps, so a change here changes every secret derived.
        byte[] suiteId = ByteArrays.concat(HpkeParams.KEM_LABEL, kemId);
        // payload must be an HkdfKdf, and its macAlgorithm must hold a String, since both are cast
        // here.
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
        // Words that are not stored in the state, like this one, live only in their local. Only
        // some words are also written to state.wordN, and always under the field with the same
        // number as the word.
        int t2 = input[8] & 0xff | (input[9] & 0xff) << 8 | (input[10] & 0xff) << 16 | (input[11] & 0xff) << 24;
        // Example of the chained form: bytes 12 to 15 holding 0x10 0x20 0x30 0x40 give 0x40302010,
        // which is stored as state.word3 and kept as t3.
        int t3 = state.word3 = input[12] & 0xff | (input[13] & 0xff) << 8 | (input[14] & 0xff) << 16 | (input[15] & 0xff) << 24;
        int t4 = input[16] & 0xff | (input[17] & 0xff) << 8 | (input[18] & 0xff) << 16 | (input[19] & 0xff) << 24;
        int t5 = state.word5 = input[20] & 0xff | (input[21] & 0xff) << 8 | (input[22] & 0xff) << 16 | (input[23] & 0xff) << 24;
        int t6 = input[24] & 0xff | (input[25] & 0xff) << 8 | (input[26] & 0xff) << 16 | (input[27] & 0xff) << 24;
        int t7 = state.word7 = input[28] & 0xff | (input[29] & 0xff) << 8 | (input[30] & 0xff) << 16 | (input[31] & 0xff) << 24;
        int t8 = input[32] & 0xff | (input[33] & 0xff) << 8 | (input[34] & 0xff) << 16 | (input[35] & 0xff) << 24;
        // From word 9 on, the low byte is first held in its own local and then ORed in. OR does
        // not depend on order, so the word is the same as with the single expression used above.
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
        // The store is a separate statement here rather than a chained assignment, but
        // state.word29 and t48 still hold the same value.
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
        // t110 is word 63, the last of the 64 words. transform only writes to the state and never
        // reads from it, and no byte past index 255 is read, so all outputs depend on the first
        // 256 input bytes alone.
        int t110 = (0xff & input[255]) << 24 | t109;
        // From here on only &, |, ^ and ~ are used on whole ints. Each of the 32 bit positions is
        // therefore computed independently, and no bit carries into another. A shift or an
        // addition introduced here would break that independence.
        int t111 = t82 & t66;
        // t112 is ~t66 and is reused wherever the expressions need the bits where t66 is 0. t114,
        // t118 and t121 play the same role for t70, t56 and t52.
        int t112 = ~t66;
        int t113 = t70 & t56;
        int t114 = ~t70;
        int t115 = t56 & t114;
        // t116 equals t56 & t70, the same value as t113. t115 holds the bits of t56 where t70 is
        // 0, and clearing those from t56 leaves the bits where both are 1.
        int t116 = t56 & ~t115;
        int t117 = t70 ^ t56;
        int t118 = ~t56;
        int t119 = t70 & t118;
        // t120 equals t56 | t70, because t119 adds only the bits of t70 that t56 lacks.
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
        // t147 equals t106 & ~t66, the same value as t141: it is t106 with the bits it shares with
        // t66 removed.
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
        // t158 equals t156 & t84. Worked through with t156 = 1100 and t84 = 1010 in binary: t156 &
        // ~t84 is 0100, and 1100 ^ 0100 gives 1000, which is 1100 & 1010.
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
        // t175 equals t98 & ~t58, the same value as t168: t58 is ORed in and then masked out
        // again.
        int t175 = t174 & t167;
        int t176 = t70 ^ t98 ^ t84 & ~(t116 ^ t169);
        int t177 = t94 & (t122 ^ t124);
        // The ~ applies to the whole bracket before the & with t110, and each & is taken before
        // the ^. So this is (t94 & ~t133) ^ (~(...) & t110).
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
        // t190 equals t90 & t48, the same value as t188, because t189 holds the bits of t90 where
        // t48 is 0.
        int t190 = t90 & ~t189;
        int t191 = t48 ^ t90;
        int t192 = t62 & ~t191;
        int t193 = t191 ^ t62;
        int t194 = t48 & ~t90;
        int t195 = t62 & ~t194;
        int t196 = t90 | t194;
        // By precedence this is t191 ^ (t62 & t191) ^ (t194 & t139). The middle term clears the
        // bits where t62 is set, so the first two terms together give t191 & ~t62.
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
        // t209 becomes next4 once word 4 is XORed in. It draws only on word 7 (t7) and on words
        // 29, 37, 45, 53 and 61.
        int t209 = t191 ^ t62 & t196 ^ t195 & t139 ^ t7 & ~(t190 ^ t62 & t90 ^ (t90 ^ t62 & t188) & t139)
                ^ t106 & ~(t48 ^ t48 & t139 ^ t7 & (t188 ^ t62 & t189 ^ t90 & t139));
        int t210 = t7 & t146;
        int t211 = t145 ^ t210;
        int t212 = t66 ^ t7 & ~t143;
        // t213 becomes next22 after word 22 is XORed in. Like t209, it reads only words 7, 29, 37,
        // 45, 53 and 61.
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
        // t223, like t209, t213 and t216, is built from the same six input words. The four of them
        // become next2, next4, next22 and next16.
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
        // t243 equals t88 & ~t5: the bits of t5 are ORed in and then masked out again.
        int t243 = t240 & t224;
        int t244 = t74 & ~t243;
        int t245 = t240 ^ t74;
        int t246 = t74 & t5;
        // Each state.nextK value ends by XORing input word K. Here word 4 is t4, from bytes 16 to
        // 19. Later examples of the same rule: next22 uses t34 (bytes 88 to 91), and next60 uses
        // t104 (bytes 240 to 243). Keep this pairing when editing any next line.
        int t247 = t209 ^ t4;
        // next4 stays in t247, which many later values read, such as t274 = ~t247 and term24.
        state.next4 = t247;
        int t248 = ~t3;
        // t249 to t256 mix the t148 to t176 group with word 3. t248 = ~t3 selects the bit
        // positions where word 3 is 0.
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
        // next58 is kept in t260. The later next35, next49, next53 and next63 all read it, either
        // directly or through t356 = ~t260.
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
        // next36 stays in t273, which is combined with next4 and next20 in t275 to t314.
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
        // term3 equals t259 & ~t282, the same value as t287 on the next line: t282 is ORed in and
        // then masked out again.
        int t286 = state.term3 = t284 & t285;
        int t287 = t259 & t285;
        int t288 = t259 & t282;
        state.term4 = t288;
        // term5 works out to t282 & ~t259, which is the same value that term6 gets two lines
        // below.
        int t289 = state.term5 = t282 & ~t288;
        int t290 = ~t259;
        int t291 = state.term6 = t282 & t290;
        int t292 = t5 & ~t32;
        state.term7 = t292 ^ t48;
        // term8 equals t5 & t32. t292 holds the bits of t5 where t32 is 0, and clearing those from
        // t5 leaves the shared bits.
        int t293 = t5 & ~t292;
        state.term8 = t293;
        int t294 = t48 & ~t293;
        int t295 = t32 ^ t5;
        // term9 equals t295 & ~t48, since XORing a value with its own masked part clears those
        // bits.
        state.term9 = t295 ^ t48 & t295;
        int t296 = ~t295 & t48;
        state.term10 = t292 ^ t296;
        state.term11 = t32 ^ t296;
        int t297 = t48 & t32;
        state.term12 = t5 ^ t297;
        state.term13 = t295 ^ t297;
        int t298 = t32 | t5;
        state.term14 = t298 ^ t48;
        // & binds tighter than ^, so term15 is (~t298 & t48) ^ t293.
        state.term15 = ~t298 & t48 ^ t293;
        int t299 = t32 & t224;
        state.term16 = t5 | t299;
        state.term17 = t299 ^ t294;
        // term18 has a bit set only where t32, t5 and t48 all have that bit set.
        state.term18 = t32 & t5 & t48;
        int t300 = t265 ^ t30;
        // next20 stays in t300, which t301 to t314 combine with next36 and next4.
        state.next20 = t300;
        int t301 = ~t300;
        int t302 = t300 ^ t247;
        int t303 = ~t273 & t300;
        int t304 = t273 & t301 & t274 ^ t303;
        int t305 = t303 & t274;
        int t306 = t300 | t273;
        // Inside the parentheses, & is applied before |, and the bracket keeps the | ahead of the
        // ^ that follows.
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
        // next38 stays in t321, which is read by term23, by the term64 to term69 group and by
        // next55.
        int t321 = t172 ^ t28 & t262 ^ (t3 | t28 & ~t153 ^ (t168 ^ t318) & t262)
                ^ t14 & ~((t152 ^ t28 & t152) & t262 ^ (t315 ^ t264) & t248) ^ t64;
        state.next38 = t321;
        int t322 = t151 ^ t28 ^ (t152 ^ t320) & t262 ^ (t317 ^ t44 & ~(t152 ^ t319)) & t248 ^ t267 ^ t76;
        state.next44 = t322;
        int t323 = ~t268;
        // term19 equals t268 | t322. t322 & ~t268 adds only the bits that t268 lacks, and the XOR
        // with t268 then acts as an OR.
        int t324 = state.term19 = t268 ^ t322 & t323;
        int t325 = t322 & t268;
        // term20 and term22 are both given t325, so they always hold the same value.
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
        // t334 equals t261 & ~t328: the bits that t261 shares with t328 are cleared.
        int t334 = t261 & t333;
        int t335 = t261 | t328;
        // t336 equals t328 & ~t261, the same value as t330.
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
        // next40 is also kept in t345. term48, term56 and term59 read it below through t414 and
        // through t413 & t345.
        int t345 = state.next40 = t10 ^ (t40 | t344) ^ t1 & (t24 ^ t199 ^ t272)
                ^ (t337 ^ t198 ^ t10 & (t24 & t118) & t271 ^ t1 & t340) & ~t110 ^ t68;
        int t346 = t24 ^ t56;
        int t347 = t346 ^ t10 ^ t277 ^ t1 & (t341 ^ t40 & t339);
        // next30 stays in t348, which is read by term23, term65, the term71 to term79 group,
        // next55 and next33.
        int t348 = t347 ^ (t110 | t339 ^ t10 & t343 & t271 ^ t1 & ~(t200 ^ t40 & ~(t338 ^ t198))) ^ t50;
        state.next30 = t348;
        int t349 = ~t348;
        int t350 = t284 & t349;
        // term23 reads next38 (t321), next30 (t348) and term3 (t286), so it must come after all
        // three.
        state.term23 = t321 & (t348 | t286);
        int t351 = t348 & t290;
        int t352 = t10 & ~t346;
        int t353 = t342 ^ t352;
        // next26 stays in t354. Together with next50 (t382), next4 and next58, it feeds most of
        // the term24 to term40 group.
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
        // t216 becomes next16 after word 16 is XORed in. next16 stays in t361 for the t362 to t376
        // group and for term45 to term63.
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
        // term27 equals t247 & t382, the same value that t398 gets a few lines below.
        int t393 = t247 & ~t391;
        state.term27 = t393;
        // term28 reads next42 only through t388 = ~t327, so its last part is kept only where
        // next42 is 0.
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
        // As with term33, the inner assignment sets term37 first, and its value then feeds term36.
        state.term36 = (state.term37 = (t354 | t382) ^ t247) ^ t387 ^ t389;
        state.term38 = t394 ^ (t247 ^ t395) & t356 ^ (t393 ^ t395 ^ t359) & t388;
        int t401 = t382 | t247;
        state.term39 = (t401 ^ (t354 | t396)) & t388 ^ t384;
        state.term40 = ((t401 | t354) ^ t393) & t356 ^ t390 ^ (t400 ^ t358) & t388;
        int t402 = t36 & (t377 ^ t52 & ~(t207 ^ t66 & t378));
        int t403 = t204 ^ t20 ^ t379 ^ t281 ^ t46;
        // next28 stays in t403, which is read by term41, term42 and term43 and by the later
        // next35, next49, next53 and next63.
        state.next28 = t403;
        int t404 = ~t403;
        int t405 = ~t360;
        state.term41 = t403 & t323;
        // From here on, the odd-numbered next values are built from even-numbered ones that are
        // already fixed. These include next4 (t247), next20 (t300), next36 (t273), next28 (t403),
        // next12 (t360) and next58 (t260).
        int t406 = ~t307 & t403 ^ t314 ^ (t312 ^ t403 & t302) & t405;
        int t407 = (t247 ^ ~t314 & t403) & t405 ^ (t304 ^ t403 & t310);
        state.next35 = t406 & t356 ^ t407 ^ t58;
        int t408 = t407 ^ t260 & ~t406 ^ t84;
        state.next49 = t408;
        int t409 = state.term42 = t324 & t404;
        // t410 and t411 are shared by next63 and next53. next63 ORs t411 with t260 first, while
        // next53 ANDs t411 with t260.
        int t410 = (t360 | t310 ^ (t311 | t403)) ^ (t312 ^ t300 & t404);
        state.term43 = t322 & t404;
        state.term44 = t259 & (t325 ^ t409);
        int t411 = t313 ^ t403 & ~t305 ^ (t304 ^ t302 & t404) & t405;
        state.next63 = (t260 | t411) ^ t410 ^ t110;
        state.next53 = t410 ^ t411 & t260 ^ t90;
        int t412 = t202 ^ (t20 | t214);
        int t413 = t381 ^ t52 & ~(t20 & t207) ^ t380 ^ t54;
        // next32 stays in t413. Together with next24 (t328), next8 (t261) and next16 (t361), it
        // gives most of term45 to term63.
        state.next32 = t413;
        state.term45 = t361 ^ t413 & t335;
        state.term46 = t374 ^ (t369 | t413);
        state.term47 = t365 ^ t413;
        int t414 = ~t345 & t413;
        // term48, term54 and term57 are all given t414, the bits of next32 where next40 is 0.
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
        // next54 is read below only by term64 to term68, either directly or through t418.
        state.next54 = t417;
        int t418 = t321 & ~t417;
        state.term64 = t417 ^ t418;
        state.term65 = t348 & ~(t417 ^ t321);
        int t419 = state.term66 = t321 & t417;
        // term67 and term68 both get t418, and term69 gets t419, the same value as term66.
        state.term67 = t418;
        state.term68 = t418;
        state.term69 = t419;
        int t420 = t279 ^ t18;
        // next14 stays in t420, which is read by the term70 to term80 group, next55 and next33.
        state.next14 = t420;
        int t421 = t284 ^ (t420 | t284);
        int t422 = ~t420;
        int t423 = t283 & t422;
        int t424 = t423 & t348;
        // t425 is next14 | next60. term70, term72 and t432 build on it.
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
        // | binds loosest here, so term79 is the whole XOR ORed with t268. Every bit set in next6
        // is therefore set in term79.
        state.term79 = t348 & t420 ^ t321 & (t291 ^ t348 & ~t429) | t268;
        // term80 is assigned as a side effect inside this expression. It must be set before
        // anything reads it, not after this line.
        state.next55 = (t321 & ((state.term80 = t288 ^ t423) ^ t348 & ~(t287 ^ t425)) ^ t427) & t323 ^ t433 ^ t94;
        // t434 becomes next33 once word 33 (t56) is XORed in. The bracket headed by t268 | is
        // taken whole before that XOR.
        int t434 = t348 & ~(t283 ^ t429) ^ t426 ^ t321 ^ (t268 | t421 ^ t321 & (t430 & t349)) ^ t56;
        state.next33 = t434;
        // term81 and term82 combine next33 (t434) and next49 (t408), the last two next values, so
        // they can only come at the very end.
        state.term81 = ~t434 & t408;
        // term82 has a bit set where exactly one of next33 and next49 has it.
        state.term82 = t434 ^ t408;
    }

    /**
     * The default display is read again on every delivery, so the tracker always receives the
     * display current at the time of the call.
     */
    @Override
    public final void deliver(DisplayRequest info) {
        // payload must be a WindowManager and info.target a DisplayTracker, or a cast throws
        // before the tracker is updated.
        Display defaultDisplay = ((WindowManager) payload).getDefaultDisplay();
        DisplayTracker.update((DisplayTracker) info.target, defaultDisplay);
    }


    /**
     * Resetting does nothing; payload and kind are left as they are.
     */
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
        // i starts at -1 so that a RuleException leaves that value. It becomes 0 only after test
        // returns false.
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
        // The id is compared by content with Arrays.equals, so an equal array from another source
        // passes. Example: an HkdfKdf whose getId differs in any byte throws here, and no KEM id
        // is returned.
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
