/*
 * Holds three lazily filled lookup tables of holiday records and answers single-key queries
 * against them. Each getter first checks whether its own SparseArray is empty and, if so, loads
 * the built-in entries, then returns the stored String array for the key or null. The tithi table
 * is keyed by a plain index and the Bengali table by a key the caller passes as is. The English
 * table is keyed by a value the getter derives from a YYYYMMDD date, and that derivation is the
 * only use of CalendarUtils. No getter reads another getter's table, so they can be called in any
 * order and each table loads independently.
 */
package app.radio;

import android.util.SparseArray;

/**
 * Each instance carries its own tables, so two HolidayTable objects each build and keep separate
 * copies of every entry. The fields are public and mutable, and anything written to them directly
 * is what the getters later see.
 */
public final class HolidayTable {

    // for tithi-based holidays
    public SparseArray<String[]> tithiHolidays = new SparseArray<>();

    // for English-based holidays
    public SparseArray<String[]> englishHolidays = new SparseArray<>();
    /**
     * Filled on the first getBengaliHoliday call. Like the English table, its keys are five-digit
     * integers starting with 9, but here the caller supplies the key already in that form and
     * nothing converts it.
     */
    public SparseArray<String[]> bengaliHolidays = new SparseArray<>();

    /**
     * Used only by getEnglishHoliday, whose pad2 calls produce the month and day text that becomes
     * part of the lookup key.
     */
    public CalendarUtils converter = new CalendarUtils();


    /**
     * Get tithi-based holiday for a given holiday index
     * @param date holiday index
     * @return String array containing the holiday and respective category, or null if none
     */
    public final String[] getTithiHoliday(int date) {

        // The empty check is the only load trigger: the first call fills keys 0 to 117 and later
        // calls skip the block. If any code puts an entry into the public field before the first
        // call, the size is no longer zero and none of the built-in entries are ever loaded.
        if(tithiHolidays.size() == 0) {
            // Each record has seven strings: an English name, a Unicode-escaped second label, two
            // short codes, two slots that are empty in every entry here, and a trailing
            // hyphen-joined three-part string such as "Magh-Shukla-Panchami" or an empty string.
            // The getter only returns the array, so the meaning of the codes is settled by
            // whatever reads them.
            tithiHolidays.put(0, new String[]{"Saraswati Puja, Sree Panchami", "\u09b8\u09b0\u09b8\u09cd\u09ac\u09a4\u09c0 \u09aa\u09c2\u099c\u09be, \u09b6\u09cd\u09b0\u09c0\u09aa\u099e\u09cd\u099a\u09ae\u09c0", "NI", "NF", "", "", "Magh-Shukla-Panchami"});
            tithiHolidays.put(1, new String[]{"Doljatra", "\u09a6\u09cb\u09b2\u09af\u09be\u09a4\u09cd\u09b0\u09be", "NI", "NF", "", "", "Falgun-Shukla-Purnima"});
            // Several entries in this first block leave the trailing string empty, so code that
            // reads the last element must handle the empty case as well as the three-part form.
            tithiHolidays.put(2, new String[]{"Mahavir Jayanti", "\u09ae\u09b9\u09be\u09ac\u09c0\u09b0 \u099c\u09af\u09bc\u09a8\u09cd\u09a4\u09c0", "NI", "NF", "", "", ""});
            tithiHolidays.put(3, new String[]{"Good Friday", "\u09b6\u09c1\u09ad \u09b6\u09c1\u0995\u09cd\u09b0\u09ac\u09be\u09b0", "NI", "NF", "", "", ""});
            tithiHolidays.put(4, new String[]{"Eid UI Fitr", "\u0988\u09a6 \u0989\u09b2 \u09ab\u09bf\u09a4\u09b0", "NI", "NF", "", "", ""});
            tithiHolidays.put(5, new String[]{"Buddha Purnima", "\u09ac\u09c1\u09a6\u09cd\u09a7 \u09aa\u09c2\u09b0\u09cd\u09a3\u09bf\u09ae\u09be", "NI", "NF", "", "", "Baishakh-Shukla-Purnima"});
            tithiHolidays.put(6, new String[]{"Id Ud Zoha (Bakrid)", "\u0988\u09a6 \u0989\u09a6 \u099c\u09cb\u09b9\u09be (\u09ac\u0995\u09b0\u09c0\u09a6)", "NI", "NF", "", "", ""});
            tithiHolidays.put(7, new String[]{"Muharram", "\u09ae\u09b9\u09b0\u09ae", "NI", "NF", "", "", ""});
            tithiHolidays.put(8, new String[]{"Rathayatra", "\u09b0\u09a5\u09af\u09be\u09a4\u09cd\u09b0\u09be", "NI", "NF", "", "", "Ashar-Shukla-Dwitiya"});
            tithiHolidays.put(9, new String[]{"Mahalaya", "\u09ae\u09b9\u09be\u09b2\u09af\u09bc\u09be", "NI", "NF", "", "", ""});
            // This is the only entry among keys 0 to 18 whose first code is empty while its second
            // code is still "NF".
            tithiHolidays.put(10, new String[]{"Nawaratri", "\u09a8\u09ac\u09b0\u09be\u09a4\u09cd\u09b0\u09bf", "", "NF", "", "", "Ashwin-Shukla-Pratipada"});
            // Keys 11 to 14 are four consecutive records whose trailing strings step from Saptami
            // to Dashami under "Ashwin-Shukla". Keys 31 to 33 in the next block hold the earlier
            // Chaturthi to Shashthi steps.
            tithiHolidays.put(11, new String[]{"Durga Puja, Maha Saptami", "\u09a6\u09c1\u09b0\u09cd\u0997\u09be\u09aa\u09c2\u099c\u09be, \u09ae\u09b9\u09be \u09b8\u09aa\u09cd\u09a4\u09ae\u09c0", "NI", "NF", "", "", "Ashwin-Shukla-Saptami"});
            tithiHolidays.put(12, new String[]{"Durga Puja, Maha Aastami", "\u09a6\u09c1\u09b0\u09cd\u0997\u09be\u09aa\u09c2\u099c\u09be, \u09ae\u09b9\u09be \u0985\u09b7\u09cd\u099f\u09ae\u09c0", "NI", "NF", "", "", "Ashwin-Shukla-Aastami"});
            tithiHolidays.put(13, new String[]{"Durga Puja, Maha Nawami", "\u09a6\u09c1\u09b0\u09cd\u0997\u09be\u09aa\u09c2\u099c\u09be, \u09ae\u09b9\u09be \u09a8\u09ac\u09ae\u09c0", "NI", "NF", "", "", "Ashwin-Shukla-Nawami"});
            tithiHolidays.put(14, new String[]{"Durga Puja, Maha Dashami", "\u09a6\u09c1\u09b0\u09cd\u0997\u09be\u09aa\u09c2\u099c\u09be, \u09ae\u09b9\u09be \u09a6\u09b6\u09ae\u09c0", "NI", "NF", "", "", "Ashwin-Shukla-Dashami"});
            tithiHolidays.put(15, new String[]{"Lakshmi Puja", "\u09b2\u0995\u09cd\u09b7\u09cd\u09ae\u09c0 \u09aa\u09c2\u099c\u09be", "NI", "NF", "", "", "Ashwin-Shukla-Purnima"});
            tithiHolidays.put(16, new String[]{"Bhratridwitiya", "\u09ad\u09cd\u09b0\u09be\u09a4\u09cd\u09b0\u09bf\u09a6\u09cd\u09ac\u09bf\u09a4\u09bf\u09af\u09bc\u09be", "NI", "NF", "", "", "Kartik-Shukla-Dwitiya"});
            tithiHolidays.put(17, new String[]{"Kali Puja", "\u0995\u09be\u09b2\u09c0 \u09aa\u09c2\u099c\u09be", "NI", "NF", "", "", "Kartik-Krishna-Chaturdashi"});
            tithiHolidays.put(18, new String[]{"Guru Nanak Birthday", "\u0997\u09c1\u09b0\u09c1 \u09a8\u09be\u09a8\u0995\u09c7\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8", "NI", "NF", "", "", "Kartik-Shukla-Purnima"});
            // From here through key 40 the first code is "SG". Only keys 20 to 22 in that block
            // also carry "NF" as the second code; the rest leave it empty.
            tithiHolidays.put(19, new String[]{"Day before Saraswati Puja", "\u09b8\u09b0\u09b8\u09cd\u09ac\u09a4\u09c0 \u09aa\u09c1\u099c\u09cb\u09b0 \u0986\u0997\u09c7\u09b0 \u09a6\u09bf\u09a8", "SG", "", "", "", "Magh-Shukla-Chaturthi"});
            // This entry shares its trailing string "Falgun-Shukla-Purnima" with key 1, so that
            // string does not identify a single record.
            tithiHolidays.put(20, new String[]{"Holi", "\u09b9\u09cb\u09b2\u09bf", "SG", "NF", "", "", "Falgun-Shukla-Purnima"});
            tithiHolidays.put(21, new String[]{"Birth Day of Pandit Raghunath Murmu", "\u09aa\u09a3\u09cd\u09a1\u09bf\u09a4 \u09b0\u0998\u09c1\u09a8\u09be\u09a5 \u09ae\u09c1\u09b0\u09cd\u09ae\u09c1\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8", "SG", "NF", "", "", ""});
            tithiHolidays.put(22, new String[]{"Parshwanath's Rathajatra", "\u09aa\u09be\u09b0\u09cd\u09b6\u09cd\u09ac\u09a8\u09be\u09a5 \u09b0\u09a5\u09af\u09be\u09a4\u09cd\u09b0\u09be", "SG", "NF", "", "", ""});
            tithiHolidays.put(23, new String[]{"Shab e Barat", "\u09b6\u09ac \u0987 \u09ac\u09b0\u09be\u09a4", "SG", "", "", "", ""});
            tithiHolidays.put(24, new String[]{"Shivaratri", "\u09b6\u09bf\u09ac\u09b0\u09be\u09a4\u09cd\u09b0\u09bf", "SG", "", "", "", "Falgun-Krishna-Trayodashi"});
            tithiHolidays.put(25, new String[]{"Day after Doljatra", "\u09a6\u09cb\u09b2\u09af\u09be\u09a4\u09cd\u09b0\u09be\u09b0 \u09aa\u09b0\u09c7\u09b0 \u09a6\u09bf\u09a8", "SG", "", "", "", "Chaitra-Krishna-Pratipada"});
            tithiHolidays.put(26, new String[]{"Birth Day of Shri Shri Harichand Thakur(Madhu Krishna Troyodashi Tithi)", "\u09b6\u09cd\u09b0\u09c0 \u09b6\u09cd\u09b0\u09c0 \u09b9\u09b0\u09bf\u099a\u09be\u0981\u09a6 \u09a0\u09be\u0995\u09c1\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8 (\u09ae\u09a7\u09c1 \u0995\u09c3\u09b7\u09cd\u09a3 \u09a4\u09cd\u09b0\u09af\u09bc\u09cb\u09a6\u09b6\u09c0 \u09a4\u09bf\u09a5\u09bf)", "SG", "", "", "", "Chaitra-Krishna-Trayodashi"});
            tithiHolidays.put(27, new String[]{"Day before Eid UI Fitr", "\u0988\u09a6\u09c1\u09b2 \u09ab\u09bf\u09a4\u09b0\u09c7\u09b0 \u0986\u0997\u09c7\u09b0 \u09a6\u09bf\u09a8", "SG", "", "", "", ""});
            tithiHolidays.put(28, new String[]{"Rakhi Bandhan", "\u09b0\u09be\u0996\u09bf \u09ac\u09a8\u09cd\u09a7\u09a8", "SG", "", "", "", ""});
            tithiHolidays.put(29, new String[]{"Janmastami", "\u099c\u09a8\u09cd\u09ae\u09be\u09b7\u09cd\u099f\u09ae\u09c0", "SG", "", "", "", "Bhadra-Krishna-Aastami"});
            tithiHolidays.put(30, new String[]{"Fateha Dwaz Daham", "\u09ab\u09be\u09a4\u09c7\u09b9\u09be \u09a6\u0993\u09af\u09bc\u09be\u099c \u09a6\u09be\u09b9\u09ae", "SG", "", "", "", ""});
            tithiHolidays.put(31, new String[]{"Durga Puja, Maha Chaturthi", "\u09a6\u09c1\u09b0\u09cd\u0997\u09be\u09aa\u09c2\u099c\u09be, \u09ae\u09b9\u09be \u099a\u09a4\u09c1\u09b0\u09cd\u09a5\u09c0", "SG", "", "", "", "Ashwin-Shukla-Chaturthi"});
            tithiHolidays.put(32, new String[]{"Durga Puja, Maha Panchami", "\u09a6\u09c1\u09b0\u09cd\u0997\u09be\u09aa\u09c2\u099c\u09be, \u09ae\u09b9\u09be \u09aa\u099e\u09cd\u099a\u09ae\u09c0", "SG", "", "", "", "Ashwin-Shukla-Panchami"});
            tithiHolidays.put(33, new String[]{"Durga Puja, Maha Shashthi", "\u09a6\u09c1\u09b0\u09cd\u0997\u09be\u09aa\u09c2\u099c\u09be, \u09ae\u09b9\u09be \u09b7\u09b7\u09cd\u09a0\u09c0", "SG", "", "", "", "Ashwin-Shukla-Shashthi"});
            tithiHolidays.put(34, new String[]{"Additional Day for Durga Puja", "\u09a6\u09c1\u09b0\u09cd\u0997\u09be\u09aa\u09c2\u099c\u09be\u09b0 \u0985\u09a4\u09bf\u09b0\u09bf\u0995\u09cd\u09a4 \u09a6\u09bf\u09a8", "SG", "", "", "", ""});
            tithiHolidays.put(35, new String[]{"Additional Day for Lakshmi Puja", "\u09b2\u0995\u09cd\u09b7\u09cd\u09ae\u09c0 \u09aa\u09c2\u099c\u09be\u09b0 \u0985\u09a4\u09bf\u09b0\u09bf\u0995\u09cd\u09a4 \u09a6\u09bf\u09a8", "SG", "", "", "", ""});
            tithiHolidays.put(36, new String[]{"Additional Day for Kali Puja", "\u0995\u09be\u09b2\u09c0 \u09aa\u09c2\u099c\u09be\u09b0 \u0985\u09a4\u09bf\u09b0\u09bf\u0995\u09cd\u09a4 \u09a6\u09bf\u09a8", "SG", "", "", "", ""});
            tithiHolidays.put(37, new String[]{"Day after Bhratridwitiya", "\u09ad\u09cd\u09b0\u09be\u09a4\u09cd\u09b0\u09c0 \u09a6\u09cd\u09ac\u09bf\u09a4\u09c0\u09af\u09bc\u09be\u09b0 \u09aa\u09b0\u09c7\u09b0 \u09a6\u09bf\u09a8", "SG", "", "", "", ""});
            tithiHolidays.put(38, new String[]{"Chhat Puja", "\u099b\u099f \u09aa\u09c1\u099c\u09cb", "SG", "", "", "", ""});
            tithiHolidays.put(39, new String[]{"Additional Day for Chhat Puja", "\u099b\u099f \u09aa\u09c1\u099c\u09cb\u09b0 \u0985\u09a4\u09bf\u09b0\u09bf\u0995\u09cd\u09a4 \u09a6\u09bf\u09a8", "SG", "", "", "", ""});
            tithiHolidays.put(40, new String[]{"Karam Puja", "\u0995\u09b0\u09ae \u09aa\u09c2\u099c\u09be", "SG", "", "", "", ""});
            // Keys 41 to 43 are the only records with "SH" as the first code, and all three have
            // an empty second code.
            tithiHolidays.put(41, new String[]{"Hul Diwas (for Adivasi (Santhal) only )", "\u09b9\u09c1\u09b2 \u09a6\u09bf\u0993\u09af\u09bc\u09be\u09b8 (\u09b6\u09c1\u09a7\u09c1\u09ae\u09be\u09a4\u09cd\u09b0 \u0986\u09a6\u09bf\u09ac\u09be\u09b8\u09c0\u09a6\u09c7\u09b0 (\u09b8\u09be\u0981\u0993\u09a4\u09be\u09b2) \u099c\u09a8\u09cd\u09af)", "SH", "", "", "", ""});
            tithiHolidays.put(42, new String[]{"Birth Day of Guru Rabidas (for the followers of Guru Rabidas)", "\u0997\u09c1\u09b0\u09c1 \u09b0\u09ac\u09bf\u09a6\u09be\u09b8\u09c7\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8 (\u0997\u09c1\u09b0\u09c1 \u09b0\u09ac\u09bf\u09a6\u09be\u09b8\u09c7\u09b0 \u0985\u09a8\u09c1\u09b8\u09be\u09b0\u09c0\u09a6\u09c7\u09b0 \u099c\u09a8\u09cd\u09af)", "SH", "", "", "", ""});
            tithiHolidays.put(43, new String[]{"Easter Saturday", "\u0987\u09b8\u09cd\u099f\u09be\u09b0 \u09b6\u09a8\u09bf\u09ac\u09be\u09b0", "SH", "", "", "", ""});
            // From this key to the end, both codes and the trailing string are empty, so these
            // records carry only the two name labels.
            tithiHolidays.put(44, new String[]{"Amabasya", "\u0986\u09ae\u09be\u09ac\u09b8\u09cd\u09af\u09be", "", "", "", "", ""});
            tithiHolidays.put(45, new String[]{"Purnima", "\u09aa\u09c2\u09b0\u09cd\u09a3\u09bf\u09ae\u09be", "", "", "", "", ""});
            tithiHolidays.put(46, new String[]{"Apara Ekadashi", "\u0985\u09aa\u09b0\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(47, new String[]{"Baruthini Ekadashi", "\u09ad\u09be\u09b0\u09c1\u09a5\u09bf\u09a8\u09c0 \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(48, new String[]{"Mohini Ekadashi", "\u09ae\u09cb\u09b9\u09bf\u09a8\u09c0 \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(49, new String[]{"Nirjala Ekadashi", "\u09a8\u09bf\u09b0\u09cd\u099c\u09b2\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(50, new String[]{"Yogini Ekadashi", "\u09af\u09cb\u0997\u09bf\u09a8\u09c0 \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(51, new String[]{"Devshayani Ekadashi", "\u09a6\u09c7\u09ac\u09b6\u09af\u09bc\u09a8\u09c0 \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(52, new String[]{"Kamika Ekadashi", "\u0995\u09be\u09ae\u09bf\u0995\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(53, new String[]{"Padmini Ekadashi", "\u09aa\u09a6\u09cd\u09ae\u09bf\u09a8\u09c0 \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(54, new String[]{"Pobitra Ekadashi", "\u09aa\u09ac\u09bf\u09a4\u09cd\u09b0 \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(55, new String[]{"Aja Ekadashi", "\u0985\u099c\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(56, new String[]{"Padma Ekadashi", "\u09aa\u09a6\u09cd\u09ae\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(57, new String[]{"Indira Ekadashi", "\u0987\u09a8\u09cd\u09a6\u09bf\u09b0\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(58, new String[]{"Pashankusha Ekadashi", "\u09aa\u09be\u09b6\u09be\u0999\u09cd\u0995\u09c1\u09b6\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(59, new String[]{"Rama Ekadashi", "\u09b0\u09ae\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(60, new String[]{"Devutthana Ekadashi", "\u09a6\u09c7\u09ac\u09c1\u09a5\u09be\u09a8\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(61, new String[]{"Utpanna Ekadashi", "\u0989\u09ce\u09aa\u09a8\u09cd\u09a8\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(62, new String[]{"Mokshada Ekadashi", "\u09ae\u09cb\u0995\u09cd\u09b7\u09a6\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(63, new String[]{"Safala Ekadashi", "\u09b8\u09ab\u09b2\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(64, new String[]{"Putrada Ekadashi", "\u09aa\u09c1\u09a4\u09cd\u09b0\u09a6\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(65, new String[]{"Shattila Ekadashi", "\u09b7\u09b7\u09cd\u09a0\u09c0\u09b2\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(66, new String[]{"Jaya, Bhaimi Ekadashi", "\u099c\u09af\u09bc\u09be, \u09ad\u09c8\u09ae\u09c0 \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(67, new String[]{"Bijaya Ekadashi", "\u09ac\u09bf\u099c\u09af\u09bc\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(68, new String[]{"Amalaki Ekadashi", "\u0986\u09ae\u09b2\u0995\u09c0 \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(69, new String[]{"Papmochani Ekadashi", "\u09aa\u09be\u09aa\u09ae\u09cb\u099a\u09a8\u09c0 \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(70, new String[]{"Kamada Ekadashi", "\u0995\u09be\u09ae\u09a1\u09be \u098f\u0995\u09be\u09a6\u09b6\u09c0", "", "", "", "", ""});
            tithiHolidays.put(71, new String[]{"Skanda Sasthi", "\u09b8\u09cd\u0995\u09a8\u09cd\u09a6 \u09b7\u09b7\u09cd\u09a0\u09c0", "", "", "", "", ""});
            tithiHolidays.put(72, new String[]{"Sheetala Ashtami", "\u09b6\u09c0\u09a4\u09b2\u09be \u0985\u09b7\u09cd\u099f\u09ae\u09c0", "", "", "", "", ""});
            tithiHolidays.put(73, new String[]{"Ramzan Starts", "\u09b0\u09ae\u099c\u09be\u09a8 \u09b6\u09c1\u09b0\u09c1", "", "", "", "", ""});
            tithiHolidays.put(74, new String[]{"Ashok Shasthi", "\u0985\u09b6\u09cb\u0995 \u09b7\u09b7\u09cd\u09a0\u09c0", "", "", "", "", ""});
            tithiHolidays.put(75, new String[]{"Basanti Durga Puja", "\u09ac\u09be\u09b8\u09a8\u09cd\u09a4\u09c0 \u09a6\u09c1\u09b0\u09cd\u0997\u09be\u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(76, new String[]{"Annapurna Puja", "\u0985\u09a8\u09cd\u09a8\u09aa\u09c2\u09b0\u09cd\u09a3\u09be \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(77, new String[]{"Ram Nawaratri Brat", "\u09b0\u09be\u09ae \u09a8\u09ac\u09b0\u09be\u09a4\u09cd\u09b0\u09bf \u09ac\u09cd\u09b0\u09a4", "", "", "", "", ""});
            tithiHolidays.put(78, new String[]{"Basantidevi Dashami Puja Bisarjan", "\u09ac\u09be\u09b8\u09a8\u09cd\u09a4\u09c0 \u09a6\u09c7\u09ac\u09c0 \u09a6\u09b6\u09ae\u09c0 \u09aa\u09c2\u099c\u09be \u09ac\u09bf\u09b8\u09b0\u09cd\u099c\u09a8", "", "", "", "", ""});
            // The name "April Fool Day" also appears in the English table under 90401. A search by
            // name would therefore find it in both tables, while each getter reaches only its own
            // copy.
            tithiHolidays.put(79, new String[]{"April Fool Day", "\u098f\u09aa\u09cd\u09b0\u09bf\u09b2 \u09ab\u09c1\u09b2 \u09a6\u09bf\u09ac\u09b8", "", "", "", "", ""});
            tithiHolidays.put(80, new String[]{"Madan Puja", "\u09ae\u09a6\u09a8 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(81, new String[]{"Satyanarayan Puja", "\u09b8\u09a4\u09cd\u09af\u09a8\u09be\u09b0\u09be\u09af\u09bc\u09a3 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(82, new String[]{"Hanuman Joynti", "\u09b9\u09a8\u09c1\u09ae\u09be\u09a8 \u099c\u09af\u09bc\u09a8\u09cd\u09a4\u09c0", "", "", "", "", ""});
            tithiHolidays.put(83, new String[]{"Nil Puja", "\u09a8\u09bf\u09b2 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(84, new String[]{"Charak Puja", "\u099a\u09a1\u09bc\u0995 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(85, new String[]{"Shabikdar", "\u09b6\u09be\u09ac\u09bf\u0995\u09a6\u09be\u09b0", "", "", "", "", ""});
            tithiHolidays.put(86, new String[]{"Akshya Tritiya", "\u0985\u0995\u09cd\u09b7\u09af\u09bc \u09a4\u09c3\u09a4\u09c0\u09af\u09bc\u09be", "", "", "", "", ""});
            tithiHolidays.put(87, new String[]{"Phalharini Kalika Puja", "\u09ab\u09b2\u09b9\u09be\u09b0\u09bf\u09a3\u09c0 \u0995\u09be\u09b2\u09bf\u0995\u09be \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(88, new String[]{"Jamai Sasthi", "\u099c\u09be\u09ae\u09be\u0987 \u09b7\u09b7\u09cd\u09a0\u09c0", "", "", "", "", ""});
            tithiHolidays.put(89, new String[]{"Nazrul Joynti", "\u09a8\u099c\u09b0\u09c1\u09b2 \u099c\u09af\u09bc\u09a8\u09cd\u09a4\u09c0", "", "", "", "", ""});
            tithiHolidays.put(90, new String[]{"Dashahara Ganga puja", "\u09a6\u09b6\u09b9\u09b0\u09be \u0997\u0999\u09cd\u0997\u09be \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(91, new String[]{"Monosha Puja", "\u09ae\u09a8\u09cb\u09b7\u09be \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(92, new String[]{"Snan Yatra Utsav", "\u09b8\u09cd\u09a8\u09be\u09a8\u09af\u09be\u09a4\u09cd\u09b0\u09be \u0989\u09ce\u09b8\u09ac", "", "", "", "", ""});
            tithiHolidays.put(93, new String[]{"Ambubuchi Start", "\u0985\u09ae\u09cd\u09ac\u09c1\u09ac\u09be\u099a\u09c0 \u09b6\u09c1\u09b0\u09c1", "", "", "", "", ""});
            tithiHolidays.put(94, new String[]{"Bipodtarini Puja", "\u09ac\u09bf\u09aa\u09cb\u09a6\u09cd\u09a4\u09be\u09b0\u09bf\u09a3\u09c0 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(95, new String[]{"Ashtanag Puja", "\u0985\u09b7\u09cd\u099f\u09be\u09a8\u09be\u0997 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(96, new String[]{"Utkal", "\u0989\u09ce\u0995\u09b2", "", "", "", "", ""});
            // "Teachers Day" is also stored in the English table under 90905, with an empty code
            // in both places.
            tithiHolidays.put(97, new String[]{"Teachers Day", "\u09b6\u09bf\u0995\u09cd\u09b7\u0995 \u09a6\u09bf\u09ac\u09b8", "", "", "", "", ""});
            tithiHolidays.put(98, new String[]{"Akheri Chahar Somba", "\u0986\u0996\u09c7\u09b0\u09c0 \u099a\u09be\u09b9\u09be\u09b0 \u09b6\u09cb\u09ae\u09cd\u09ac\u09be", "", "", "", "", ""});
            tithiHolidays.put(99, new String[]{"Vishwakarma Puja", "\u09ac\u09bf\u09b6\u09cd\u09ac\u0995\u09b0\u09cd\u09ae\u09be \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(100, new String[]{"Indian Air Force Day", "\u09ad\u09be\u09b0\u09a4\u09c0\u09af\u09bc \u09ac\u09be\u09af\u09bc\u09c1\u09b8\u09c7\u09a8\u09be \u09a6\u09bf\u09ac\u09b8", "", "", "", "", ""});
            tithiHolidays.put(101, new String[]{"Dhan Teras", "\u09a7\u09a8 \u09a4\u09c7\u09b0\u09be\u09b8", "", "", "", "", ""});
            tithiHolidays.put(102, new String[]{"Kartik Puja", "\u0995\u09be\u09b0\u09cd\u09a4\u09bf\u0995 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(103, new String[]{"Jagadhatri Puja", "\u099c\u0997\u09a6\u09cd\u09a7\u09be\u09a4\u09cd\u09b0\u09c0 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(104, new String[]{"Meghalaya", "\u09ae\u09c7\u0998\u09be\u09b2\u09af\u09bc", "", "", "", "", ""});
            tithiHolidays.put(105, new String[]{"Kalpataru Utsav", "\u0995\u09b2\u09cd\u09aa\u09a4\u09b0\u09c1 \u0989\u09ce\u09b8\u09ac", "", "", "", "", ""});
            tithiHolidays.put(106, new String[]{"Poush Parbon", "\u09aa\u09cc\u09b7 \u09aa\u09be\u09b0\u09cd\u09ac\u09a3", "", "", "", "", ""});
            tithiHolidays.put(107, new String[]{"Makar Sankranti", "\u09ae\u0995\u09b0 \u09b8\u0982\u0995\u09cd\u09b0\u09be\u09a8\u09cd\u09a4\u09bf", "", "", "", "", ""});
            tithiHolidays.put(108, new String[]{"Shab e Meraj", "\u09b6\u09ac\u09c7 \u09ae\u09c7\u09b0\u09be\u099c", "", "", "", "", ""});
            tithiHolidays.put(109, new String[]{"Ganesh Puja", "\u0997\u09a3\u09c7\u09b6 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            tithiHolidays.put(110, new String[]{"Kumbha Sankranti", "\u0995\u09c1\u09ae\u09cd\u09ad \u09b8\u0982\u0995\u09cd\u09b0\u09be\u09a8\u09cd\u09a4\u09bf", "", "", "", "", ""});
            tithiHolidays.put(111, new String[]{"Ratanti Kali Puja", "\u09b0\u09a4\u09a8\u09cd\u09a4\u09c0 \u0995\u09be\u09b2\u09c0 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            // This record has the same English name as key 72, so names are not unique. Each
            // record is reached only through its integer index.
            tithiHolidays.put(112, new String[]{"Sheetala Ashtami", "\u09b6\u09c0\u09a4\u09b2\u09be \u0985\u09b7\u09cd\u099f\u09ae\u09c0", "", "", "", "", ""});
            tithiHolidays.put(113, new String[]{"Ambubuchi Ends", "\u0986\u09ae\u09cd\u09ac\u09c1\u09ac\u09c1\u099a\u09bf \u09b6\u09c7\u09b7", "", "", "", "", ""});
            tithiHolidays.put(114, new String[]{"Guru Purnima", "\u0997\u09c1\u09b0\u09c1 \u09aa\u09c2\u09b0\u09cd\u09a3\u09bf\u09ae\u09be", "", "", "", "", ""});
            tithiHolidays.put(115, new String[]{"Rash Yatra", "\u09b0\u09be\u09b6\u09af\u09be\u09a4\u09cd\u09b0\u09be", "", "", "", "", ""});
            tithiHolidays.put(116, new String[]{"Itu Puja", "\u0987\u09a4\u09c1 \u09aa\u09c2\u099c\u09be", "", "", "", "", ""});
            // 117 is the highest key. A new entry should use 118 or above, because put on an
            // existing key silently replaces that record.
            tithiHolidays.put(117, new String[]{"Mouni", "\u09ae\u09cc\u09a8\u09bf", "", "", "", "", ""});
        }

        // SparseArray.get returns null for an absent key, so any index outside 0 to 117, including
        // negatives, takes the null branch. On a hit the stored array itself is returned, not a
        // copy, so writing into it changes what later calls return.
        if(tithiHolidays.get(date) != null) {
            return tithiHolidays.get(date);
        }
        else {
            // This matches what get would have returned for a missing key. Callers must check for
            // null before reading any element.
            return null;
        }
    }

    /**
     * Get Bengali calendar holiday for a given key
     * @param date lookup key
     * @return String array containing the holiday and respective category, or null if none
     */
    public final String[] getBengaliHoliday(int date) {

        // Uses the same lazy-load rule as the other getters, but this table holds only two
        // records. Adding anything to the public field beforehand prevents both of them from
        // loading.
        if(bengaliHolidays.size() == 0) {
            // Records here have three strings: an English name, a Unicode-escaped label and a
            // code. Key 90101 also exists in the English table. The two tables are separate maps,
            // so the same number yields a different record depending on which getter is called.
            bengaliHolidays.put(90101, new String[]{"Bengali New Year's Day (Nababarsha)", "\u09ac\u09be\u0982\u09b2\u09be \u09a8\u09ac\u09ac\u09b0\u09cd\u09b7\u09c7\u09b0 \u09a6\u09bf\u09a8 (\u09a8\u09ac\u09ac\u09b0\u09cd\u09b7)", "NI"});
            bengaliHolidays.put(90125, new String[]{"Rabindranath Tagore Birth Day", "\u09b0\u09ac\u09c0\u09a8\u09cd\u09a6\u09cd\u09b0\u09a8\u09be\u09a5 \u09a0\u09be\u0995\u09c1\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8", "NI"});
        }

        // No parsing happens here, so the argument must already be in the table's key form.
        // Passing a full YYYYMMDD value such as 20190414 finds nothing and returns null.
        if(bengaliHolidays.get(date) != null) {
            return bengaliHolidays.get(date);
        }
        else {
            // Null here means only that the key has no entry; callers must check for it before
            // reading the array.
            return null;
        }
    }

    /**
     * Get English-based holiday for a given date
     * @param date date in the format YYYYMMDD
     * @return String array containing the holiday and respective category, or null if none
     */
    public final String[] getEnglishHoliday(int date) {
        // The lazy load puts 28 records into the table on the first call. As with the other
        // tables, any entry added to the public field first prevents this load entirely.
        if(englishHolidays.size() == 0) {
            // Records have three strings: an English name, a Unicode-escaped label, and a code
            // that is "SG", "NI" or empty. Keys are 9 followed by a two-digit month and a
            // two-digit day, so 90101 stands for January 1 of any year.
            englishHolidays.put(90101, new String[]{"New Years Day", "\u09a8\u09a4\u09c1\u09a8 \u09ac\u099b\u09b0\u09c7\u09b0 \u09a6\u09bf\u09a8", "SG"});
            englishHolidays.put(90112, new String[]{"Swami Vivekananda Birth Day, National Youth Day", "\u09b8\u09cd\u09ac\u09be\u09ae\u09c0 \u09ac\u09bf\u09ac\u09c7\u0995\u09be\u09a8\u09a8\u09cd\u09a6\u09c7\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8, \u099c\u09be\u09a4\u09c0\u09af\u09bc \u09af\u09c1\u09ac \u09a6\u09bf\u09ac\u09b8", "NI"});
            englishHolidays.put(90123, new String[]{"Netaji's Birth Day", "\u09a8\u09c7\u09a4\u09be\u099c\u09bf\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8", "NI"});
            englishHolidays.put(90126, new String[]{"Republic Day", "\u09aa\u09cd\u09b0\u099c\u09be\u09a4\u09a8\u09cd\u09a4\u09cd\u09b0 \u09a6\u09bf\u09ac\u09b8", "NI"});
            englishHolidays.put(90130, new String[]{"Mahatma Gandhi Death Day, Shahid Diwas", "\u09ae\u09b9\u09be\u09a4\u09cd\u09ae\u09be \u0997\u09be\u09a8\u09cd\u09a7\u09c0 \u09ae\u09c3\u09a4\u09cd\u09af\u09c1 \u09a6\u09bf\u09ac\u09b8, \u09b6\u09b9\u09c0\u09a6 \u09a6\u09bf\u09ac\u09b8", "NI"});
            englishHolidays.put(90214, new String[]{"Birth Day of Thakur Panchanan Barma", "\u09a0\u09be\u0995\u09c1\u09b0 \u09aa\u099e\u09cd\u099a\u09be\u09a8\u09a8 \u09ac\u09b0\u09cd\u09ae\u09be\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8", "SG"});
            // An empty third string is a stored value, not a missing one. Callers get a
            // three-element array either way and must compare the code rather than test for null.
            englishHolidays.put(90401, new String[]{"April Fool Day", "\u098f\u09aa\u09cd\u09b0\u09bf\u09b2 \u09ab\u09c1\u09b2 \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(90414, new String[]{"Birth Day of Dr. B. R. Ambedkar", "\u09a1\u0995\u09cd\u099f\u09b0 \u09ac\u09bf \u0986\u09b0 \u0986\u09ae\u09cd\u09ac\u09c7\u09a6\u0995\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8", "NI"});
            englishHolidays.put(90501, new String[]{"May Day", "\u09ae\u09c7 \u09a6\u09bf\u09ac\u09b8", "NI"});
            englishHolidays.put(90713, new String[]{"Birth Day of Poet Bhanu Bhakt (for Darjeeling Kalimpong District only)", "\u0995\u09ac\u09bf \u09ad\u09be\u09a8\u09c1\u09ad\u0995\u09cd\u09a4\u09c7\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8 (\u09b6\u09c1\u09a7\u09c1 \u09a6\u09be\u09b0\u09cd\u099c\u09bf\u09b2\u09bf\u0982 \u0995\u09be\u09b2\u09bf\u09ae\u09cd\u09aa\u0982 \u099c\u09c7\u09b2\u09be\u09b0 \u099c\u09a8\u09cd\u09af)", "SG"});
            englishHolidays.put(90815, new String[]{"Independence Day", "\u09b8\u09cd\u09ac\u09be\u09a7\u09c0\u09a8\u09a4\u09be \u09a6\u09bf\u09ac\u09b8", "NI"});
            englishHolidays.put(91002, new String[]{"Birth Day of Gandhiji", "\u0997\u09be\u09a8\u09cd\u09a7\u09c0\u099c\u09bf\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8", "NI"});
            englishHolidays.put(91115, new String[]{"Birth Day of Birsa Munda", "\u09ac\u09bf\u09b0\u09b8\u09be \u09ae\u09c1\u09a8\u09cd\u09a1\u09be\u09b0 \u099c\u09a8\u09cd\u09ae\u09a6\u09bf\u09a8", "SG"});
            englishHolidays.put(91225, new String[]{"Christmas Day", "\u0995\u09cd\u09b0\u09bf\u09b8\u09ae\u09be\u09b8 \u09a1\u09c7", "NI"});
            // From here on, keys are put out of calendar order. SparseArray keeps its keys sorted
            // and finds them by binary search, so the order of these puts does not affect lookups.
            englishHolidays.put(90508, new String[]{"World Redcross Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u09b0\u09c7\u09a1 \u0995\u09cd\u09b0\u09b8 \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(90605, new String[]{"World Environment Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u09aa\u09b0\u09bf\u09ac\u09c7\u09b6 \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(90711, new String[]{"World Population Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u099c\u09a8\u09b8\u0982\u0996\u09cd\u09af\u09be \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(90829, new String[]{"World Sports Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u0996\u09c7\u09b2\u09be \u09a6\u09bf\u09ac\u09b8", ""});
            // Shares the name "Teachers Day" with tithi key 97. The two are independent records,
            // and changing one leaves the other as it is.
            englishHolidays.put(90905, new String[]{"Teachers Day", "\u09b6\u09bf\u0995\u09cd\u09b7\u0995 \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(90908, new String[]{"World Literacy Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u09b8\u09be\u0995\u09cd\u09b7\u09b0\u09a4\u09be \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(91005, new String[]{"World Teachers Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u09b6\u09bf\u0995\u09cd\u09b7\u0995 \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(91201, new String[]{"World AIDS Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u098f\u0987\u09a1\u09b8 \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(91203, new String[]{"World Disability Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u09aa\u09cd\u09b0\u09a4\u09bf\u09ac\u09a8\u09cd\u09a7\u09c0 \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(91210, new String[]{"World Human Rights Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u09ae\u09be\u09a8\u09ac\u09be\u09a7\u09bf\u0995\u09be\u09b0 \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(90228, new String[]{"National Science Day", "\u099c\u09be\u09a4\u09c0\u09af\u09bc \u09ac\u09bf\u099c\u09cd\u099e\u09be\u09a8 \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(90308, new String[]{"International Womens Day", "\u0986\u09a8\u09cd\u09a4\u09b0\u09cd\u099c\u09be\u09a4\u09bf\u0995 \u09a8\u09be\u09b0\u09c0 \u09a6\u09bf\u09ac\u09b8", ""});
            englishHolidays.put(90324, new String[]{"World Tuberculosis Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u09af\u0995\u09cd\u09b7\u09cd\u09ae\u09be \u09a6\u09bf\u09ac\u09b8", ""});
            // This is the last built-in entry. A new date needs a key in the same 9MMDD shape, or
            // the derived key in the lookup below will never match it.
            englishHolidays.put(90407, new String[]{"World Health Day", "\u09ac\u09bf\u09b6\u09cd\u09ac \u09b8\u09cd\u09ac\u09be\u09b8\u09cd\u09a5\u09cd\u09af \u09a6\u09bf\u09ac\u09b8", ""});
        }

        // month and day parts of the date, formatted by the converter
        System.out.println("attention here9" + converter.pad2(Integer.parseInt(Integer.toString(date).substring(4, 6))) + converter.pad2(Integer.parseInt(Integer.toString(date).substring(6, 8))));
        // Characters 4 and 5 of the decimal text are taken as the month, so the input must be
        // exactly eight digits with a four-digit year. A nine-digit value shifts the window and
        // reads the wrong digits. Parsing to int and formatting again with pad2 makes the key
        // digits come from pad2's output rather than the raw text.
        String month = converter.pad2(Integer.parseInt(Integer.toString(date).substring(4, 6)));
        // For 20190815, characters 6 and 7 give "15", which parses to 15. The month step above
        // turns "08" into 8 before pad2 formats it.
        String day = converter.pad2(Integer.parseInt(Integer.toString(date).substring(6, 8)));
        // lookup key is "9" followed by month and day
        int formatted_date = Integer.parseInt("9" + month + day);

        // The key is built as text and then parsed. For 20190815, if pad2 returns "08" and "15",
        // the text is "90815" and the key 90815 hits the Independence Day record. The year is
        // dropped, so every year maps to the same record. A month-day with no entry, such as
        // 91231, gives null.
        if(englishHolidays.get(formatted_date) != null) {
            // The returned array is the stored instance, not a copy, so changing its elements
            // changes every later lookup for that month and day.
            return englishHolidays.get(formatted_date);
        }
        else {
            // This also covers dates whose month or day digits are out of range, such as 20191340,
            // because the derived key simply has no entry.
            return null;
        }
    }
}
