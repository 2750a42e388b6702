/*
 * Holds two date-keyed lookup tables, both built empty by the constructor and filled only when
 * first needed. One maps an int key of the form yyyymmdd to a three-string holiday record. The
 * other maps a key to a single string of comma-separated numeric codes. getHoliday and
 * getCategoryCodes each treat an empty table as "not loaded yet": on that first call they run the
 * matching load method, then do the lookup. The tables are stored in Object fields, so every
 * access casts them back to their SparseArray type. A lookup that finds nothing returns null,
 * never an empty array.
 */
package app.radio;

import android.util.SparseArray;


/**
 * Final, so no subclass can change how the tables load. One instance owns both tables. Nothing in
 * the class ever removes entries, so once loaded they stay in memory for as long as the instance
 * is reachable.
 */
public final class CalendarData {

	// kind 0 keeps the calendar tables; other kinds keep the objects handed to the listener
	public final int kind;
	/**
	 * Typed as Object, but after construction it holds a SparseArray<String[]>. loadHolidays and
	 * getHoliday cast it back with an unchecked cast. Because the field is public and not final,
	 * assigning any other kind of object here makes those casts throw ClassCastException on the
	 * next call.
	 */
	public Object holidays;
	/**
	 * Typed as Object, but after construction it holds a SparseArray<String>. loadCategories and
	 * getCategoryCodes cast it back without checking, so putting any other object in this public
	 * field makes those methods throw ClassCastException.
	 */
	public Object categories;
/**
 * Creates both tables empty and loads nothing. Building an instance is therefore cheap, and the
 * cost of filling each table is paid on the first lookup against it.
 */
public CalendarData() {
		// kind is final and assigned only here, so it cannot change after construction, and every
		// instance built by this constructor reports the same value.
		kind = 0;
		// Each value put here is a three-element String array. getHoliday returns these arrays
		// exactly as stored, not copies.
		holidays =  new SparseArray<String[]>();
		// Each value put here is one String, which may hold several codes joined by commas, for
		// example "5,21". The string is stored and returned unsplit.
		categories =  new SparseArray<String>();
	}


	// keys are Bengali calendar dates written as yyyymmdd
	@SuppressWarnings("unchecked")
	public final void loadHolidays()
	{
		// The local variable refers to the same SparseArray the field holds, so every put below
		// fills the table that getHoliday reads. SparseArray.put replaces the value of a key that
		// is already present. Calling this public method a second time therefore rewrites the same
		// keys with fresh arrays and leaves the size unchanged, rather than adding duplicates.
		SparseArray<String[]> holidays = (SparseArray<String[]>) this.holidays;

		// Each key is year*10000 + month*100 + day: 1424*10000 + 1*100 + 1 = 14240101.
		// getHoliday(14240101) returns this exact array. Every record has the same shape: display
		// text first, an empty string second, and a short digit string third. This class never
		// reads any of the three slots, so what each slot means is decided by whoever calls
		// getHoliday.
		holidays.put(14240101, new String[]{"Nabo Barsho, Pohela Boishakh 1424", "", "1"});
		holidays.put(14240108, new String[]{"Varuthini Ekadashi", "", "0"});
		holidays.put(14240111, new String[]{"Shoby-mi-raaz (Shabemiraz)", "", "0"});
		holidays.put(14240112, new String[]{"Amavasya", "", "0"});
		holidays.put(14240115, new String[]{"Akshaya Tritiya", "", "0"});
		// The third slot is set separately for each entry. This record has "1" and its neighbours
		// have "0", and nothing here derives that value from the text.
		holidays.put(14240117, new String[]{"May Day", "", "1"});
		holidays.put(14240122, new String[]{"Mohini Ekadashi", "", "0"});
		holidays.put(14240125, new String[]{"Rabindra Joynti", "", "1"});
		holidays.put(14240126, new String[]{"Bouda Purnima", "", "0"});
		holidays.put(14240128, new String[]{"Shab-E-Barat (Sabebrat)", "", "0"});
		holidays.put(14240207, new String[]{"Apara Ekadashi", "", "0"});
		holidays.put(14240210, new String[]{"Amavasya", "", "0"});
		holidays.put(14240216, new String[]{"Jamai Shashti", "", "0"});
		holidays.put(14240219, new String[]{"Shree Loknath Death Day", "", "0"});
		holidays.put(14240220, new String[]{"Ganga Puja", "", "0"});
		holidays.put(14240221, new String[]{"Nirjala Ekadashi", "", "0"});
		holidays.put(14240225, new String[]{"Purnima", "", "0"});
		holidays.put(14240305, new String[]{"Yogini Ekadashi", "", "0"});
		holidays.put(14240307, new String[]{"Ambobuchi Starts", "", "0"});
		holidays.put(14240308, new String[]{"Jumath-ul-bidha, Shabikdar", "", "0"});
		holidays.put(14240309, new String[]{"Amavasya", "", "0"});
		// One key stores one array, so two names that fall on the same date are joined into a
		// single text with a comma instead of being put as two records. A second put on the same
		// key would replace the first.
		holidays.put(14240310, new String[]{"Ratha Jatra, Ambobuchi Ends", "", "0"});
		holidays.put(14240311, new String[]{"Eid ul Fiter", "", "1"});
		holidays.put(14240312, new String[]{"Bipodtarini Puja", "", "0"});
		// The same text can appear under several keys. Here it repeats four days after 14240312,
		// and each put creates its own separate array.
		holidays.put(14240316, new String[]{"Bipodtarini Puja", "", "0"});
		holidays.put(14240318, new String[]{"Purnojatra, Ulto Rath", "", "0"});
		holidays.put(14240319, new String[]{"Devshayani Ekadashi", "", "0"});
		// The text is stored exactly as written, trailing space included. Neither this class nor
		// getHoliday trims strings, so any trimming for display is the caller's job.
		holidays.put(14240324, new String[]{"Guru Purnima ", "", "0"});
		holidays.put(14240329, new String[]{"Naag Panchami", "", "0"});
		// Day field 32: 1424*10000 + 3*100 + 32 = 14240332. A SparseArray accepts any int key and
		// nothing here checks the day range, so days above 31 are stored as given. A lookup finds
		// them only if the caller builds the key with the same day number.
		holidays.put(14240332, new String[]{"Monosha Puja", "", "0"});
		holidays.put(14240402, new String[]{"Kamika Ekadashi", "", "0"});
		holidays.put(14240406, new String[]{"Amavasya", "", "0"});
		holidays.put(14240416, new String[]{"Jhulan Yatra Starts", "", "0"});
		holidays.put(14240417, new String[]{"Pabitraropana Ekadashi", "", "0"});
		holidays.put(14240421, new String[]{"Rakshya Bandhan, Jhulan Yatra Ends", "", "0"});
		holidays.put(14240428, new String[]{"Shree Krishna Janmasthami", "", "1"});
		// Two names sharing one date, joined with a comma in a single text. Its third slot is "1",
		// the same as the entry just above.
		holidays.put(14240429, new String[]{"Nondo Ushob, Independence Day", "", "1"});
		holidays.put(14240431, new String[]{"Monosha Puja", "", "0"});
		holidays.put(14240501, new String[]{"Annada Ekadashi", "", "0"});
		holidays.put(14240504, new String[]{"Amavasya", "", "0"});
		holidays.put(14240508, new String[]{"Ganesh Chaturthi", "", "0"});
		holidays.put(14240516, new String[]{"Parsva Ekadashi, Eid Ul Azha", "", "1"});
		holidays.put(14240520, new String[]{"Purnima", "", "0"});
		holidays.put(14240530, new String[]{"Indira Ekadashi", "", "0"});
		holidays.put(14240531, new String[]{"Vishwakarma Puja, Monosha Puja, Ashtanag Puja", "", "0"});
		// The texts do not follow one spelling scheme: for example, this year has "Durga Sasthi"
		// while the next year has "Durga Puja Sasthi". A caller that compares texts to known names
		// would need to handle each variant.
		holidays.put(14240602, new String[]{"Mahalaya", "", "1"});
		holidays.put(14240603, new String[]{"Amavasya", "", "0"});
		holidays.put(14240609, new String[]{"Durga Sasthi", "", "0"});
		holidays.put(14240610, new String[]{"Durga Puja Saptami", "", "1"});
		holidays.put(14240611, new String[]{"Durga Puja Ashtami", "", "1"});
		holidays.put(14240612, new String[]{"Durga Puja Navami", "", "1"});
		holidays.put(14240613, new String[]{"Durga Puja Dashami", "", "1"});
		holidays.put(14240614, new String[]{"Mohorom, Pashankusha Ekadashi", "", "1"});
		holidays.put(14240615, new String[]{"Gandhi Birthday", "", "1"});
		holidays.put(14240618, new String[]{"Lakshmi Puja", "", "1"});
		holidays.put(14240628, new String[]{"Rama Ekadashi", "", "0"});
		holidays.put(14240701, new String[]{"Kali Puja Dewali", "", "1"});
		holidays.put(14240703, new String[]{"Bhai phota", "", "0"});
		holidays.put(14240708, new String[]{"Chot Puja", "", "0"});
		holidays.put(14240711, new String[]{"Jagodhatri Puja", "", "0"});
		holidays.put(14240713, new String[]{"Utthana Ekadashi", "", "0"});
		holidays.put(14240716, new String[]{"Rash Jatra", "", "0"});
		holidays.put(14240717, new String[]{"Guru Nanak Jayanti", "", "1"});
		holidays.put(14240727, new String[]{"Utpanna Ekadashi", "", "0"});
		holidays.put(14240728, new String[]{"Ackri Chahar, Akheri-cahar-shumba", "", "0"});
		holidays.put(14240730, new String[]{"Kartik Puja", "", "0"});
		// Trailing spaces are kept inside the string. Two entries with the same name can therefore
		// differ in length and fail an equality test unless the caller trims them.
		holidays.put(14240801, new String[]{"Amavasya   ", "", "0"});
		holidays.put(14240812, new String[]{"Mokshada Ekadashi", "", "0"});
		holidays.put(14240815, new String[]{"Fateha Duaz Daham", "", "1"});
		holidays.put(14240816, new String[]{"Purnima", "", "0"});
		holidays.put(14240826, new String[]{"Saphala Ekadashi", "", "0"});
		holidays.put(14240902, new String[]{"Amavasya   ", "", "0"});
		holidays.put(14240909, new String[]{"Christmas Day, Bord Din", "", "1"});
		holidays.put(14240913, new String[]{"Putrada Ekadashi", "", "0"});
		holidays.put(14240914, new String[]{"Fateha Eaz Daham", "", "0"});
		// A fixed text under key 14240916. Later years have entries of the same kind under
		// 14250916, 14260915, 14270916, 14280916, 14290916 and 14300915, each placed by its own
		// explicit key rather than computed.
		holidays.put(14240916, new String[]{"2018 AD Starts", "", "0"});
		holidays.put(14240917, new String[]{"Purnima", "", "0"});
		// Third slot "1" here, while the same name at 14250416 is not in this table and at
		// 14251016 carries "0". The digit belongs to the individual entry, not to the name.
		holidays.put(14240927, new String[]{"Shattila Ekadashi", "", "1"});
		holidays.put(14240929, new String[]{"Pous Parbon", "", "0"});
		holidays.put(14241002, new String[]{"Amavasya", "", "0"});
		holidays.put(14241008, new String[]{"Saraswati Puja", "", "1"});
		holidays.put(14241009, new String[]{"Netaji Subhash Chandra Bose Birthday", "", "1"});
		holidays.put(14241012, new String[]{"Republic Day India", "", "1"});
		holidays.put(14241014, new String[]{"Gauna/Vaishnava Bhaimi Ekadashi", "", "0"});
		holidays.put(14241017, new String[]{"Purnima", "", "0"});
		holidays.put(14241028, new String[]{"Vijaya Ekadashi", "", "0"});
		holidays.put(14241101, new String[]{"Maha Shivratri", "", "0"});
		holidays.put(14241102, new String[]{"Amavasya", "", "0"});
		holidays.put(14241113, new String[]{"Amalaki Ekadashi", "", "0"});
		holidays.put(14241116, new String[]{"Dhol Purnima, Holi", "", "1"});
		holidays.put(14241128, new String[]{"Paapmochani Ekadashi", "", "0"});
		holidays.put(14241202, new String[]{"Amavasya", "", "0"});
		holidays.put(14241209, new String[]{"Basanti Puja", "", "0"});
		holidays.put(14241210, new String[]{"Annapurna Puja ", "", "0"});
		holidays.put(14241212, new String[]{"Kamada Ekadashi", "", "0"});
		holidays.put(14241216, new String[]{"Purnima", "", "0"});
		holidays.put(14241228, new String[]{"Varuthini Ekadashi", "", "0"});
		holidays.put(14241230, new String[]{"Charak Puja", "", "1"});
		// Start of the entries for year 1425: every key from here to the next block begins with
		// 1425. The table is one flat map, so year boundaries mean nothing to the lookup; they
		// only group the put calls.
		holidays.put(14250101, new String[]{"Nabo Barsho, Pohela Boishakh 1425", "", "1"});
		holidays.put(14250102, new String[]{"Amavasya", "", "0"});
		holidays.put(14250104, new String[]{"Akhoy Tretiya", "", "0"});
		holidays.put(14250112, new String[]{"Mohini Ekadashi", "", "0"});
		// Leading and trailing spaces are part of the stored text, so the string returned for
		// 14250115 starts with a space.
		holidays.put(14250115, new String[]{" Buddha Purnima ", "", "1"});
		holidays.put(14250117, new String[]{"May Day", "", "1"});
		holidays.put(14250118, new String[]{"Shab-E-Barat (Sabebrat)", "", "0"});
		holidays.put(14250125, new String[]{"Rabindra Joynti", "", "1"});
		holidays.put(14250127, new String[]{"Apara Ekadashi", "", "0"});
		holidays.put(14250131, new String[]{"Amavasya", "", "0"});
		holidays.put(14250210, new String[]{"Padmini Ekadashi", "", "0"});
		holidays.put(14250211, new String[]{"Nazrul Joynti", "", "0"});
		holidays.put(14250214, new String[]{"Purnima", "", "0"});
		holidays.put(14250219, new String[]{"Shree Loknath Death Day", "", "0"});
		holidays.put(14250226, new String[]{"Parama Ekadashi", "", "0"});
		holidays.put(14250228, new String[]{"Shabikdar", "", "0"});
		holidays.put(14250229, new String[]{"Amavasya", "", "0"});
		// The third slot is "1" here, but the same text at 14260221 carries "0". The value is set
		// per entry, so it cannot be inferred from the name.
		holidays.put(14250301, new String[]{"Eid Ul Fetar", "", "1"});
		holidays.put(14250304, new String[]{"Jamai Shashti", "", "0"});
		holidays.put(14250307, new String[]{"Ambubuchi Starts", "", "0"});
		holidays.put(14250308, new String[]{"Dashahara, Ganga Puja", "", "0"});
		holidays.put(14250309, new String[]{"Nirjala Ekadashi", "", "0"});
		holidays.put(14250311, new String[]{"Ambubuchi Ends", "", "0"});
		holidays.put(14250313, new String[]{"Snanyatra Utsab", "", "0"});
		holidays.put(14250314, new String[]{"Death day of Madhushudan Dutta", "", "0"});
		holidays.put(14250324, new String[]{"Yogini Ekadashi", "", "0"});
		holidays.put(14250328, new String[]{"Amavasya", "", "0"});
		holidays.put(14250329, new String[]{"Rathayatra", "", "0"});
		// Day field 32 again: 1425*10000 + 3*100 + 32 = 14250332. Key 14250404 two lines below
		// repeats the same text under a different month.
		holidays.put(14250332, new String[]{"Bipodtarini Puja", "", "0"});
		holidays.put(14250404, new String[]{"Bipodtarini Puja", "", "0"});
		holidays.put(14250405, new String[]{"Snanyatra Utsab", "", "0"});
		holidays.put(14250406, new String[]{"Devshayani Ekadashi", "", "0"});
		holidays.put(14250410, new String[]{"Guru Purnima, Chandra Grahan", "", "0"});
		holidays.put(14250415, new String[]{"Monosha Puja", "", "0"});
		holidays.put(14250421, new String[]{"Kamika Ekadashi", "", "0"});
		holidays.put(14250425, new String[]{"Amavasya", "", "0"});
		holidays.put(14250429, new String[]{"Independence Day", "", "1"});
		holidays.put(14250431, new String[]{"Monosha Puja", "", "0"});
		holidays.put(14250504, new String[]{"Julan Yatra Starts", "", "0"});
		// A combined entry: two names in one text, under a single key, with third slot "1".
		holidays.put(14250505, new String[]{"Pabitraropana Ekadashi, Id-ul-Zuha (Bakrid)", "", "1"});
		holidays.put(14250508, new String[]{"Julan Yatra End", "", "0"});
		holidays.put(14250509, new String[]{"Raksha Bandhan", "", "0"});
		holidays.put(14250514, new String[]{"Naag Panchami", "", "0"});
		holidays.put(14250516, new String[]{"Shree Krishna Janmasthami", "", "1"});
		holidays.put(14250520, new String[]{"Annada Ekadashi", "", "0"});
		holidays.put(14250523, new String[]{"Amavasya    ", "", "0"});
		holidays.put(14250527, new String[]{"Ganesh Chaturthi", "", "0"});
		holidays.put(14250531, new String[]{"Biswakarma Puja", "", "0"});
		holidays.put(14250603, new String[]{"Parsva Ekadashi", "", "0"});
		holidays.put(14250604, new String[]{"Moharam", "", "1"});
		holidays.put(14250608, new String[]{"Purnima", "", "0"});
		holidays.put(14250615, new String[]{"Gandhi Birthday", "", "1"});
		holidays.put(14250618, new String[]{"Indira Ekadashi", "", "0"});
		holidays.put(14250621, new String[]{"Mahalaya", "", "1"});
		holidays.put(14250622, new String[]{"Amavasya", "", "0"});
		holidays.put(14250628, new String[]{"Durga Puja Sasthi", "", "0"});
		holidays.put(14250629, new String[]{"Durga Puja  Saptami", "", "1"});
		holidays.put(14250630, new String[]{"Durga Puja  Asthami", "", "1"});
		holidays.put(14250631, new String[]{"Durga Puja  Nawami", "", "1"});
		// This text starts with a space, unlike the other Durga Puja entries just above it, so
		// consumers that match on a prefix need to trim first.
		holidays.put(14250701, new String[]{" Durga Puja Dashami, VijayaDashami", "", "1"});
		holidays.put(14250702, new String[]{"Pashankusha Ekadashi", "", "0"});
		holidays.put(14250706, new String[]{"Lakhsmi Puja", "", "1"});
		holidays.put(14250716, new String[]{"Rama Ekadashi", "", "0"});
		holidays.put(14250718, new String[]{"Dhan Teras", "", "0"});
		holidays.put(14250719, new String[]{"Kalipuja Dewali", "", "1"});
		holidays.put(14250720, new String[]{"Ackri Chahar, Akheri-cahar-shumba", "", "0"});
		holidays.put(14250722, new String[]{"Bhai Phota, Bhai Phonta", "", "1"});
		holidays.put(14250726, new String[]{"Chhat Puja", "", "0"});
		holidays.put(14250727, new String[]{"Childrens Day", "", "0"});
		holidays.put(14250730, new String[]{"Jagadhatri Puja Kartik Puja", "", "0"});
		holidays.put(14250802, new String[]{"Utthana Ekadashi", "", "0"});
		holidays.put(14250806, new String[]{"Guru Nanak Jayanti", "", "1"});
		holidays.put(14250816, new String[]{"Utpanna Ekadashi", "", "0"});
		holidays.put(14250829, new String[]{"Dhanu Sankranti", "", "0"});
		holidays.put(14250902, new String[]{"Mokshada Ekadashi", "", "0"});
		holidays.put(14250909, new String[]{"Christmas Day, Bord Din", "", "1"});
		holidays.put(14250916, new String[]{"Saphala Ekadashi, 2019 AD Starts", "", "0"});
		holidays.put(14250920, new String[]{"Amavasya, Surya Grahan", "", "0"});
		holidays.put(14250930, new String[]{"Makar Sankranti", "", "0"});
		holidays.put(14251002, new String[]{"Putrada Ekadashi", "", "0"});
		holidays.put(14251006, new String[]{"Chandra Grahan", "", "0"});
		holidays.put(14251008, new String[]{"Netaji Subhas Chandra Bose Jayanti", "", "1"});
		holidays.put(14251011, new String[]{"Republic Day India", "", "1"});
		holidays.put(14251016, new String[]{"Shattila Ekadashi", "", "0"});
		holidays.put(14251025, new String[]{"Saraswati Puja", "", "1"});
		holidays.put(14251029, new String[]{"Kumbha Sankranti", "", "0"});
		holidays.put(14251102, new String[]{"Bhaimi Ekadashi", "", "0"});
		holidays.put(14251103, new String[]{"Gauna/Vaishnava Bhaimi Ekadashi", "", "0"});
		holidays.put(14251117, new String[]{"Vijaya Ekadashi", "", "0"});
		holidays.put(14251119, new String[]{"Maha Shivratri", "", "0"});
		holidays.put(14251121, new String[]{"Amavasya", "", "0"});
		holidays.put(14251130, new String[]{"Meena Sankranti", "", "0"});
		holidays.put(14251202, new String[]{"Amalaki Ekadashi", "", "0"});
		holidays.put(14251206, new String[]{"Dhol Purnima, Holi", "", "1"});
		holidays.put(14251217, new String[]{"Paapmochani Ekadashi", "", "0"});
		holidays.put(14251221, new String[]{"Amavasya", "", "0"});
		holidays.put(14251229, new String[]{"Rama Nawami", "", "0"});
		// Last key of the 1425 block. Keys grow year by year, so SparseArray, which keeps its keys
		// sorted, stores this block just after the 1424 block.
		holidays.put(14251230, new String[]{"Solar New Year Mesha Sankranti", "", "0"});

		// Start of the entries for year 1426. The key arithmetic is unchanged: 1426*10000 + 1*100
		// + 1 = 14260101. This text also carries a trailing space.
		holidays.put(14260101, new String[]{"Nabo Barsho, Pohela Boishakh 1426 ", "", "1"});
		holidays.put(14260103, new String[]{"Mahavirjayanti", "", "0"});
		holidays.put(14260105, new String[]{"Good Friday", "", "0"});
		holidays.put(14260107, new String[]{"Sabebrat", "", "0"});
		holidays.put(14260116, new String[]{"Varuthini Ekadashi", "", "0"});
		holidays.put(14260117, new String[]{"May Day", "", "1"});
		holidays.put(14260120, new String[]{"Amabashya", "", "0"});
		holidays.put(14260123, new String[]{"Akhoy Tretiya", "", "0"});
		holidays.put(14260125, new String[]{"Rabindra Joynti", "", "1"});
		holidays.put(14260131, new String[]{"Mohini Ekadashi", "", "0"});
		holidays.put(14260211, new String[]{"Nazrul Joynti", "", "0"});
		holidays.put(14260215, new String[]{"Apara Ekadashi", "", "0"});
		holidays.put(14260218, new String[]{"Shabikdar", "", "0"});
		holidays.put(14260219, new String[]{"Amabashya, Shree Loknath Death Day", "", "0"});
		// Third slot "0" for a name that had "1" at 14250301. A caller should read the slot from
		// each record rather than assume one value per name.
		holidays.put(14260221, new String[]{"Eid Ul Fetar", "", "0"});
		holidays.put(14260224, new String[]{"Jamaisasthi", "", "0"});
		holidays.put(14260229, new String[]{"Nirjala Ekadashi", "", "0"});
		holidays.put(14260312, new String[]{"Yogini Ekadashi", "", "0"});
		holidays.put(14260316, new String[]{"Amavasya", "", "0"});
		holidays.put(14260318, new String[]{"Ratha Jatra", "", "0"});
		holidays.put(14260320, new String[]{"Bipodtarini Puja", "", "0"});
		holidays.put(14260326, new String[]{"Devshayani Ekadashi", "", "0"});
		holidays.put(14260411, new String[]{"Kamika Ekadashi", "", "0"});
		holidays.put(14260415, new String[]{"Amavasya", "", "0"});
		holidays.put(14260422, new String[]{"Rabindranath Tagore Death Day", "", "0"});
		holidays.put(14260425, new String[]{"Putrada Ekadashi", "", "0"});
		holidays.put(14260426, new String[]{"Id-Uz-Zuha", "", "1"});
		holidays.put(14260428, new String[]{"Purnima", "", "0"});
		holidays.put(14260429, new String[]{"Raksha Bandhan, Independence Day", "", "1"});
		// Day field 32 in month 04: 1426*10000 + 4*100 + 32 = 14260432. The same text appears
		// under day 31 or 32 of month 04 in other years, each under its own key.
		holidays.put(14260432, new String[]{"Monosha Puja", "", "0"});
		holidays.put(14260505, new String[]{"Krishna Janmashtami", "", "1"});
		holidays.put(14260508, new String[]{"Aja Ekadashi", "", "0"});
		holidays.put(14260512, new String[]{"Amavasya", "", "0"});
		holidays.put(14260516, new String[]{"Ganesh Chaturthi", "", "0"});
		holidays.put(14260518, new String[]{"Teachers Day", "", "0"});
		holidays.put(14260522, new String[]{"Parsva Ekadashi", "", "0"});
		holidays.put(14260523, new String[]{"Moharam", "", "1"});
		holidays.put(14260531, new String[]{"Vishwakarma Puja", "", "0"});
		holidays.put(14260607, new String[]{"Indira Ekadashi", "", "0"});
		// Two names in one text with third slot "1". The entries for 14260616 to 14260620 that
		// follow form a run of consecutive keys, each a separate record.
		holidays.put(14260610, new String[]{"Mahalaya, Amavasya", "", "1"});
		holidays.put(14260614, new String[]{"Gandhi Birthday", "", "1"});
		holidays.put(14260616, new String[]{"Durga Puja Sasthi", "", "0"});
		holidays.put(14260617, new String[]{"Durga Puja Saptami", "", "1"});
		holidays.put(14260618, new String[]{"Durga Puja Aasthami", "", "1"});
		holidays.put(14260619, new String[]{"Durga Puja Nawami", "", "1"});
		holidays.put(14260620, new String[]{"Durga Puja Dashami, VijayaDashami", "", "1"});
		holidays.put(14260621, new String[]{"Papankusha Ekadashi", "", "0"});
		holidays.put(14260625, new String[]{"Lakshmi Puja, Purnima", "", "1"});
		holidays.put(14260706, new String[]{"Rama Ekadashi", "", "0"});
		holidays.put(14260707, new String[]{"Dhantaras", "", "1"});
		holidays.put(14260709, new String[]{"Kalipuja", "", "1"});
		holidays.put(14260710, new String[]{"Diwali, Amavasya", "", "1"});
		holidays.put(14260711, new String[]{"Bhai Phota, Bhai Phonta", "", "1"});
		holidays.put(14260715, new String[]{"Chot puja", "", "0"});
		holidays.put(14260719, new String[]{"Jagodhatri Puja", "", "0"});
		holidays.put(14260721, new String[]{"Devutthana Ekadashi", "", "0"});
		holidays.put(14260724, new String[]{"Rash Jatra", "", "0"});
		holidays.put(14260730, new String[]{"Kartik Puja", "", "0"});
		holidays.put(14260806, new String[]{"Utpanna Ekadashi", "", "0"});
		holidays.put(14260809, new String[]{"Amavasya", "", "0"});
		holidays.put(14260821, new String[]{"Mokshada Ekadashi", "", "0"});
		holidays.put(14260825, new String[]{"Purnima", "", "0"});
		holidays.put(14260905, new String[]{"Saphala Ekadashi", "", "0"});
		holidays.put(14260908, new String[]{"Christmas Day, Bord Din ", "", "1"});
		holidays.put(14260909, new String[]{"Annular Solar Eclipse", "", "0"});
		// First text in the table that contains inline HTML font markup. The string is returned
		// unchanged, so whatever displays it must render the tags or strip them; shown as plain
		// text, the tags appear literally.
		holidays.put(14260915, new String[]{"<font color='red'>**</font> 2020 AD Starts ", "", "0"});
		holidays.put(14260920, new String[]{"Putrada Ekadashi", "", "0"});
		holidays.put(14260926, new String[]{"Swami Vivekananda Birthday", "", "1"});
		holidays.put(14260929, new String[]{"Pous Parbon, Makar Sankranti", "", "0"});
		holidays.put(14261005, new String[]{"Shattila Ekadashi", "", "0"});
		holidays.put(14261008, new String[]{"Netaji Subash Chandra Bose Jayanti", "", "1"});
		holidays.put(14261011, new String[]{"Republic Day, Maghutsab", "", "1"});
		holidays.put(14261013, new String[]{"Ganesh Puja", "", "0"});
		holidays.put(14261014, new String[]{"Saraswati Puja", "", "1"});
		// Markup can open the text, as here, or close it, as at 14261223. A consumer cannot rely
		// on the tag sitting in a fixed position.
		holidays.put(14261016, new String[]{"<font color='red'>**</font> Sahid Diwas, Gandhi ji Death Day", "", "0"});
		holidays.put(14261021, new String[]{"Bhaimi Ekadashi", "", "0"});
		holidays.put(14261106, new String[]{"Vijaya Ekadashi", "", "0"});
		holidays.put(14261108, new String[]{"<font color='red'>**</font> Maha Shivratri", "", "0"});
		holidays.put(14261110, new String[]{"Amavasha", "", "0"});
		holidays.put(14261122, new String[]{"Amalaki Ekadashi", "", "0"});
		holidays.put(14261125, new String[]{"Purnima ,Dhol Purnima", "", "1"});
		holidays.put(14261126, new String[]{"<font color='red'>**</font> Holi", "", "0"});
		holidays.put(14261206, new String[]{"Paapmochani Ekadashi", "", "0"});
		holidays.put(14261210, new String[]{"Amavasha", "", "0"});
		// The markup wraps only part of the text, so a renderer that honours the tags styles just
		// that part.
		holidays.put(14261218, new String[]{"April Fool Day, <font color='red'>Bank Holiday</font>", "", "0"});
		holidays.put(14261221, new String[]{"Kamada Ekadashi", "", "0"});
		holidays.put(14261223, new String[]{"Mahavirjayanti <font color='red'>(Holiday for Jains)</font>", "", "0"});
		holidays.put(14261226, new String[]{"Sab-e-Barat <font color='red'>(Holiday for Muslims)</font>", "", "0"});
		holidays.put(14261227, new String[]{"Good Friday", "", "1"});
		holidays.put(14261228, new String[]{"Easter Saturday <font color='red'>(Holiday for Christians)</font>", "", "0"});
		// Last entry of year 1426, with third slot "0", while the same text at 14241230 carries
		// "1".
		holidays.put(14261230, new String[]{"Charak Puja", "", "0"});


		// Start of the entries for year 1427: 1427*10000 + 1*100 + 1 = 14270101.
		holidays.put(14270101, new String[]{"Nabo Barsho, Pohela Boishakh 1427", "", "1"});
		holidays.put(14270105, new String[]{"Baruthini Ekadashi", "", "0"});
		holidays.put(14270113, new String[]{"Akhoy Tretiya", "", "0"});
		holidays.put(14270118, new String[]{"May Day", "", "1"});
		holidays.put(14270124, new String[]{"Buddha Purnima", "", "1"});
		holidays.put(14270125, new String[]{"Rabindra Joynti", "", "1"});
		holidays.put(14270204, new String[]{"Apara Ekadashi", "", "0"});
		holidays.put(14270207, new String[]{"Shabikdar", "", "0"});
		holidays.put(14270211, new String[]{"Nazrul Joynti, Eid Ul Fetar", "", "1"});
		holidays.put(14270212, new String[]{" <font color='red'>**</font> Addition to EId Ul Fitar", "", "0"});
		holidays.put(14270214, new String[]{"Jamaisasthi", "", "0"});
		holidays.put(14270219, new String[]{"Lokenath Baba Deathday, Nirjala Ekadashi", "", "0"});
		holidays.put(1427024, new String[]{"Apara Ekadashi", "", "0"});
		holidays.put(14270302, new String[]{" Yogini Ekadashi ", "", "0"});
		holidays.put(14270308, new String[]{"Ratha Jatra", "", "0"});
		holidays.put(14270312, new String[]{"Bipodtarini Puja", "", "0"});
		holidays.put(14270315, new String[]{"Hul Diwas <font color='red'>(Holiday for Adivasi Santal)</font>", "", "0"});
		holidays.put(14270316, new String[]{"Devshayani Ekadashi", "", "0"});
		holidays.put(14270320, new String[]{"Guru Purnima", "", "0"});
		holidays.put(14270328, new String[]{"Bhanu Bhakt Birthday <font color='red'>**</font>", "", "0"});
		holidays.put(14270331, new String[]{"Kamika Ekadashi", "", "0"});
		holidays.put(14270414, new String[]{"Putrada Ekadashi", "", "0"});
		holidays.put(14270416, new String[]{"Id-Uz-Zuha", "", "1"});
		holidays.put(14270418, new String[]{"Raksha Bandhan", "", "0"});
		holidays.put(14270422, new String[]{"Rabindranath Tagore Death Day", "", "0"});
		holidays.put(14270426, new String[]{"<font color='red'>**</font> Krishna Janmashtami", "", "0"});
		holidays.put(14270430, new String[]{"Aja Ekadashi, Independence Day", "", "1"});
		holidays.put(14270432, new String[]{"Monosha Puja", "", "0"});
		holidays.put(14270505, new String[]{"Ganesh Chaturthi", "", "0"});
		holidays.put(14270512, new String[]{"Parsva Ekadashi", "", "0"});
		holidays.put(14270513, new String[]{"Muharram", "", "1"});
		holidays.put(14270519, new String[]{"Teachers Day", "", "0"});
		holidays.put(14270527, new String[]{"Indira Ekadashi", "", "0"});
		holidays.put(14270531, new String[]{"Vishwakarma Puja, Mahalaya", "", "1"});
		holidays.put(14270610, new String[]{"Padmini Ekadashi", "", "0"});
		holidays.put(14270615, new String[]{"Gandhi Birthday", "", "1"});
		holidays.put(14270626, new String[]{"Parama Ekadashi", "", "0"});
		// Keys 14270702 to 14270705 store four identical texts, each in its own array. Changing
		// one returned array does not affect the others.
		holidays.put(14270702, new String[]{"<font color='red'>**</font> Add. to Durga Puja", "", "0"});
		holidays.put(14270703, new String[]{"<font color='red'>**</font> Add. to Durga Puja", "", "0"});
		holidays.put(14270704, new String[]{"<font color='red'>**</font> Add. to Durga Puja", "", "0"});
		holidays.put(14270705, new String[]{"<font color='red'>**</font> Add. to Durga Puja", "", "0"});
		holidays.put(14270706, new String[]{"Durga Puja Saptami", "", "1"});
		holidays.put(14270707, new String[]{"Durga Puja Asthami", "", "1"});
		holidays.put(14270708, new String[]{"Durga Puja Nawami", "", "1"});
		holidays.put(14270709, new String[]{"Durga Puja Dashami", "", "1"});
		holidays.put(14270710, new String[]{"Papankusha Ekadashi <font color='red'>**</font>", "", "0"});
		holidays.put(14270711, new String[]{"<font color='red'>**</font> Add. to Durga Puja", "", "0"});
		holidays.put(14270712, new String[]{"<font color='red'>**</font> Add. to Durga Puja", "", "0"});
		// Markup, two names and third slot "1" in one record. The three slots stay independent, so
		// styling inside the text has no effect on the third slot.
		holidays.put(14270713, new String[]{"Lakshmi Puja, Fateha-Dwaz-Daham <font color='red'>**</font>", "", "1"});
		holidays.put(14270725, new String[]{"Rama Ekadashi", "", "0"});
		holidays.put(14270726, new String[]{"Dhantaras", "", "0"});
		holidays.put(14270728, new String[]{"Kalipuja", "", "1"});
		holidays.put(14270729, new String[]{"Diwali, Amavasha", "", "1"});
		holidays.put(14270730, new String[]{"Bhai Phota, Bhai Phonta <font color='red'>**</font>", "", "0"});
		holidays.put(14270801, new String[]{"Add. to Bhatridwitya <font color='red'>**</font>", "", "0"});
		holidays.put(14270803, new String[]{"Add. to Chhat Puja <font color='red'>**</font>", "", "0"});
		holidays.put(14270804, new String[]{"Chhat puja <font color='red'>**</font>", "", "0"});
		holidays.put(14270807, new String[]{"Jagodhatri Puja", "", "0"});
		holidays.put(14270810, new String[]{"Devutthana Ekadashi", "", "0"});
		holidays.put(14270813, new String[]{"Rash Jatra", "", "0"});
		holidays.put(14270814, new String[]{"Guru Nanak Jayanti", "", "1"});
		holidays.put(14270825, new String[]{"Utpanna Ekadashi", "", "0"});
		// This put has no spaces between arguments. That is a formatting difference only; the
		// array still holds three elements in the same order.
		holidays.put(14270909, new String[]{"Mokshada Ekadashi, Christmas Day, Bord Din","","1"});
		holidays.put(14270916, new String[]{"New Year 2021 <font color='red'>**</font>", "", "0"});
		holidays.put(14270924, new String[]{"Saphala Ekadashi", "", "0"});
		holidays.put(14270927, new String[]{"Swami Vivekananda Birthday", "", "1"});
		holidays.put(14270929, new String[]{"Pous Parbon, Makar Sankranti", "", "0"});
		holidays.put(14271009, new String[]{"Netaji Subash Chandra Bose Jayanti", "", "1"});
		holidays.put(14271010, new String[]{"Putrada Ekadashi", "", "0"});
		holidays.put(14271012, new String[]{"Republic Day India", "", "1"});
		holidays.put(14271024, new String[]{"Shatila Ekadashi", "", "0"});
		holidays.put(14271101, new String[]{"Valentine Day", "", "0"});
		holidays.put(14271102, new String[]{"Ganesh Puja", "", "0"});
		holidays.put(14271103, new String[]{"Saraswati Puja, Sree Panchami", "", "1"});
		holidays.put(14271104, new String[]{"Add. to Saraswati Puja<font color='red'>**</font>", "", "0"});
		holidays.put(14271110, new String[]{"Jaya Ekadashi", "", "0"});
		holidays.put(14271124, new String[]{"Bhaimi Ekadashi", "", "0"});
		holidays.put(14271126, new String[]{"Maha Shivratri <font color='red'>**</font>", "", "0"});
		holidays.put(14271211, new String[]{"Aamalaki Ekadashi", "", "0"});
		holidays.put(14271212, new String[]{"Pradosha Vrata ", "", "0"});
		holidays.put(14271214, new String[]{"Doljatra ,Dhol Purnima", "", "1"});
		holidays.put(14271215, new String[]{"Holi <font color='red'>**</font>", "", "0"});
		holidays.put(14271216, new String[]{"Sab-e-Barat <font color='red'>(Holiday for Muslims)</font>", "", "0"});
		holidays.put(14271218, new String[]{"April Fool Day, <font color='red'>Bank Holiday</font>", "", "0"});
		holidays.put(14271219, new String[]{"Good Friday", "", "1"});
		holidays.put(14271220, new String[]{"Easter Saturday <font color='red'>(Holiday for Christians)</font>", "", "1"});
		holidays.put(14271224, new String[]{"Paapmochini Ekadashi", "", "0"});
		holidays.put(14271226, new String[]{"Pradosha Vrata ", "", "0"});
		// Last key of the 1427 block. The next block starts at 14280101.
		holidays.put(14271231, new String[]{"Dr. BR. Ambedkar Bday, Charak Puja", "", "1"});


		// Start of the entries for year 1428: 1428*10000 + 1*100 + 1 = 14280101.
		holidays.put(14280101, new String[]{"Bengali New Years Day (Nababarsha)", "", "1"});
		holidays.put(14280107, new String[]{"Ram Navami", "", "0"});
		holidays.put(14280109, new String[]{"Kamada Ekadashi", "", "0"});
		holidays.put(14280110, new String[]{"Pradosha Vrata", "", "0"});
		holidays.put(14280111, new String[]{"Mahavir Jayanti", "", "1"});
		holidays.put(14280117, new String[]{"May Day", "", "1"});
		holidays.put(14280123, new String[]{"Varuthini Ekadashi", "", "0"});
		holidays.put(14280124, new String[]{"Pradosha Vrata", "", "0"});
		holidays.put(14280125, new String[]{"Rabindranath Tagore Birthday", "", "1"});
		holidays.put(14280130, new String[]{"Vrishabha Sankranti, Id-Ul-Fitar", "", "1"});
		holidays.put(14280131, new String[]{"Akshaya Tritiya, Add. to Id-Ul-Fitar<font color='red'>**</font>", "", "0"});
		holidays.put(14280208, new String[]{"Mohini Ekadashi", "", "0"});
		holidays.put(14280211, new String[]{"Buddha Purnima", "", "1"});
		holidays.put(14280222, new String[]{"Apara Ekadashi", "", "0"});
		holidays.put(14280306, new String[]{"Nirjala Ekadashi", "", "0"});
		holidays.put(14280315, new String[]{"Hul Diwas<font color='red'>(Holiday for Adivasi/Santal)</font>", "", "0"});
		holidays.put(14280320, new String[]{"Yogini Ekadashi", "", "0"});
		holidays.put(14280327, new String[]{"Rathayatra <font color='red'>**</font>", "", "0"});
		holidays.put(14280328, new String[]{" Bhanu Bhakt Birthday <font color='red'>**</font>", "", "0"});
		holidays.put(14280403, new String[]{"Devshayani Ekadashi", "", "0"});
		holidays.put(14280404, new String[]{"Id-Ud-Zoha (Bakrid)", "", "1"});
		holidays.put(14280418, new String[]{"Kamika Ekadashi", "", "0"});
		holidays.put(14280429, new String[]{"Independence Day", "", "1"});
		holidays.put(14280501, new String[]{"Pavitropana Ekadashi", "", "0"});
		holidays.put(14280502, new String[]{"Muharram", "", "1"});
		holidays.put(14280513, new String[]{"Janmastami <font color='red'>**</font>", "", "0"});
		holidays.put(14280517, new String[]{"Annada Ekadashi", "", "0"});
		holidays.put(14280531, new String[]{"Parsva Ekadashi", "", "0"});
		holidays.put(14280615, new String[]{"Indira Ekadashi, BDay of Gandhiji", "", "1"});
		holidays.put(14280619, new String[]{"Mahalaya", "", "1"});
		holidays.put(14280624, new String[]{"Add. to Durgapuja Mahasasthi <font color='red'>**</font>", "", "0"});
		holidays.put(14280625, new String[]{"Durgapuja Saptami", "", "1"});
		holidays.put(14280626, new String[]{"Durgapuja Astami", "", "1"});
		holidays.put(14280627, new String[]{"Durgapuja Nabami", "", "1"});
		holidays.put(14280628, new String[]{"Durgapuja Dasami", "", "1"});
		holidays.put(14280629, new String[]{"Pashankusha Ekadashi", "", "0"});
		// Day field 31 in month 06: 1428*10000 + 6*100 + 31 = 14280631. The key is stored like any
		// other int, with no month-length check.
		holidays.put(14280631, new String[]{"Add. to Durgapuja <font color='red'>**</font>", "", "0"});
		holidays.put(14280701, new String[]{"Fateha-Dwaz-Daham <font color='red'>**</font>", "", "0"});
		holidays.put(14280702, new String[]{"Lakshmi Puja", "", "1"});
		holidays.put(14280703, new String[]{"Add. to Lakshmi Puja <font color='red'>**</font>", "", "0"});
		holidays.put(14280704, new String[]{"Add. to Lakshmi Puja <font color='red'>**</font>", "", "0"});
		holidays.put(14280714, new String[]{"Rama Ekadashi", "", "0"});
		holidays.put(14280717, new String[]{"Kali Puja", "", "1"});
		holidays.put(14280718, new String[]{"Add. to Kali Puja <font color='red'>**</font>", "", "0"});
		holidays.put(14280719, new String[]{"Bhatridwitya <font color='red'>**</font>", "", "0"});
		holidays.put(14280722, new String[]{"Add. to Chhat Puja <font color='red'>**</font>", "", "0"});
		holidays.put(14280723, new String[]{"Chhat Puja <font color='red'>**</font>", "", "0"});
		holidays.put(14280728, new String[]{"Utthana Ekadashi", "", "0"});
		holidays.put(14280802, new String[]{"Birth Day of Guru Nanak", "", "1"});
		holidays.put(14280813, new String[]{"Utpanna Ekadashi", "", "0"});
		holidays.put(14280827, new String[]{"Mokshada Ekadashi", "", "0"});
		holidays.put(14280909, new String[]{"Christmas Day", "", "1"});
		holidays.put(14280914, new String[]{"Saphala Ekadashi", "", "0"});
		holidays.put(14280916, new String[]{"New Year 2022 <font color='red'>**</font>", "", "0"});
		holidays.put(14280927, new String[]{"Swami Vivekananda Birthday", "", "1"});
		holidays.put(14280928, new String[]{"Putrada Ekadashi", "", "0"});
		holidays.put(14281003, new String[]{"Purnima", "", "0"});
		holidays.put(14281009, new String[]{"Birth Day of Netaji", "", "1"});
		holidays.put(14281012, new String[]{"Republic Day", "", "1"});
		holidays.put(14281014, new String[]{"Sattila Ekadashi", "", "0"});
		holidays.put(14281018, new String[]{"Amavasya", "", "0"});
		holidays.put(14281021, new String[]{"<font color='red'>**</font> Day before Saraswati Puja", "", "0"});
		// A plain "**" prefix with no markup, while the neighbouring entries wrap the same marker
		// in font tags. Both forms pass through to the caller unchanged.
		holidays.put(14281022, new String[]{"** Saraswati Puja, Sree Panchami", "", "1"});
		holidays.put(14281029, new String[]{"Bhaimi / Jaya Ekadashi", "", "0"});
		holidays.put(14281101, new String[]{"<font color='red'>**</font> Birth Day of Thakur Panchanan Barma", "", "0"});
		holidays.put(14281103, new String[]{"Birth Day of Guru Rabidas <font color='red'>(Holiday for the followers of Guru Rabidas)</font>", "", "0"});
		holidays.put(14281114, new String[]{"Bijaya Ekadashi", "", "0"});
		holidays.put(14281116, new String[]{"<font color='red'>**</font> Shivaratri", "", "0"});
		holidays.put(14281117, new String[]{"Amavasya", "", "0"});
		holidays.put(14281129, new String[]{"Aamalaki Ekadashi", "", "0"});
		holidays.put(14281203, new String[]{"Doljatra", "", "1"});
		holidays.put(14281204, new String[]{"<font color='red'>**</font> Holi (Day after Doljatra), Shab-e-Barat", "", "0"});
		holidays.put(14281213, new String[]{"Pap Mochoni Ekadashi", "", "0"});
		holidays.put(14281217, new String[]{"April Fool Day, <font color='red'>Bank Holiday</font>", "", "0"});
		holidays.put(14281226, new String[]{"Birth Day of Shri Shri Harichand Thakur", "", "1"});
		holidays.put(14281228, new String[]{"Kamada Ekadashi", "", "0"});
		// Last key of the 1428 block.
		holidays.put(14281230, new String[]{"Birth Day of Dr. B. R. Ambedkar, Mahavir Jayanti", "", "1"});


		// Start of the entries for year 1429. From this block onward, some texts are long; nothing
		// limits their length.
		holidays.put(14290101, new String[]{"Bengali New Years Day (Nababarsha), Good Friday", "", "1"});
		holidays.put(14290102, new String[]{"Easter Saturday <font color='red'>(Holiday for Christians only)</font>", "", "0"});
		holidays.put(14290112, new String[]{"Baruthini Ekadashi", "", "0"});
		holidays.put(14290116, new String[]{"Amavasya", "", "0"});
		holidays.put(14290117, new String[]{"May Day ", "", "1"});
		holidays.put(14290119, new String[]{"Eid-UI-Fitr, Akhoy Tritiya", "", "1"});
		holidays.put(14290120, new String[]{"<font color='red'>**</font> Additional day for Eid-UI-Fitr ", "", "0"});
		holidays.put(14290125, new String[]{"Birth Day of Rabindranath Tagore", "", "1"});
		holidays.put(14290128, new String[]{"Mohini Ekadashi", "", "0"});
		holidays.put(14290201, new String[]{"Buddha Purnima, Birthday of Pandit Raghunath Murmu", "", "1"});
		holidays.put(14290211, new String[]{"Apara Ekadashi", "", "0"});
		holidays.put(14290215, new String[]{"Amavasya", "", "0"});
		holidays.put(14290226, new String[]{"Nirjala Ekadashi", "", "0"});
		holidays.put(14290230, new String[]{"Purnima", "", "0"});
		holidays.put(14290309, new String[]{"Yogini Ekadashi", "", "0"});
		holidays.put(14290315, new String[]{"Hul Diwas <font color='red'>(Holiday for Adivasi Santhal only)</font>", "", "0"});
		holidays.put(14290316, new String[]{"<font color='red'>**</font> Rathayatra", "", "0"});
		holidays.put(14290325, new String[]{"Harisayani Ekadashi, Id-Ud-Zoha (Bakrid)", "", "1"});
		// The longest kind of text, mixing a name, markup and a parenthetical note. It is still
		// one string in slot one of the array.
		holidays.put(14290328, new String[]{"Purnima, <font color='red'>**</font> Birth Day of Poet Bhanu Bhakt (for Darjeeling & Kalimpong District only)", "", "0"});
		holidays.put(14290407, new String[]{"Kamika Ekadashi", "", "0"});
		holidays.put(14290422, new String[]{"Pavitra Ekadashi", "", "0"});
		holidays.put(14290423, new String[]{"Muharram", "", "1"});
		holidays.put(14290426, new String[]{"Purnima", "", "0"});
		holidays.put(14290429, new String[]{"Independence Day", "", "1"});
		holidays.put(14290502, new String[]{"<font color='red'>**</font> Janmastami", "", "0"});
		holidays.put(14290505, new String[]{"Aja Ekadashi", "", "0"});
		holidays.put(14290510, new String[]{"Amavasya", "", "0"});
		holidays.put(14290520, new String[]{"Padma Ekadashi", "", "0"});
		holidays.put(14290524, new String[]{"Purnima", "", "0"});
		holidays.put(14290604, new String[]{"Indira Ekadashi", "", "0"});
		holidays.put(14290608, new String[]{"Mahalaya, Amavasya", "", "1"});
		holidays.put(14290613, new String[]{"<font color='red'>**</font> Additional day for Durga Puja Mahapanchami", "", "0"});
		holidays.put(14290614, new String[]{"<font color='red'>**</font> Additional day for Durga Puja Mahasasthi", "", "0"});
		holidays.put(14290615, new String[]{"Birth Day of Gandhiji, Durgapuja Saptami", "", "1"});
		holidays.put(14290616, new String[]{"Durga Puja Astami", "", "1"});
		holidays.put(14290617, new String[]{"Durga Puja Nabami", "", "1"});
		holidays.put(14290618, new String[]{"Durga Puja Dasami", "", "1"});
		holidays.put(14290619, new String[]{"<font color='red'>**</font> Additional day in connection with Durga Puja, Papankusha Ekadashi", "", "0"});
		holidays.put(14290620, new String[]{"<font color='red'>**</font> Additional day in connection with Durga Puja", "", "0"});
		holidays.put(14290621, new String[]{"<font color='red'>**</font> Additional day in connection with Durga Puja", "", "0"});
		holidays.put(14290622, new String[]{"Fateha-Dwaz-Daham, Lakshmi Puja", "", "1"});
		holidays.put(14290623, new String[]{"<font color='red'>**</font> Additional day in connection with Lakshmi Puja", "", "0"});
		holidays.put(14290703, new String[]{"Rama Ekadashi", "", "0"});
		holidays.put(14290706, new String[]{"Kali Puja", "", "1"});
		holidays.put(14290707, new String[]{"<font color='red'>**</font> Additional day in connection with Kali Puja, Amavasya", "", "0"});
		holidays.put(14290708, new String[]{"<font color='red'>**</font> Additional day in connection with Kali Puja", "", "0"});
		holidays.put(14290709, new String[]{"<font color='red'>**</font> Bhatridwitya", "", "0"});
		holidays.put(14290712, new String[]{"Chhat Puja", "", "1"});
		holidays.put(14290713, new String[]{"<font color='red'>**</font> Additional day in connection with Chhat Puja", "", "0"});
		holidays.put(14290717, new String[]{"Devutthana / Prabodhini Ekadashi", "", "0"});
		holidays.put(14290721, new String[]{"Birth Day of Guru Nanak", "", "1"});
		holidays.put(14290728, new String[]{"<font color='red'>**</font> Birth Day of Birsa Munda", "", "0"});
		holidays.put(14290730, new String[]{"Kartik Puja", "", "0"});
		holidays.put(14290803, new String[]{"Utpanna Ekadashi, Itu Puja", "", "0"});
		holidays.put(14290806, new String[]{"Amabashya", "", "0"});
		holidays.put(14290807, new String[]{"Kacha Ghat Puja", "", "0"});
		holidays.put(14290810, new String[]{"Itu Puja", "", "0"});
		holidays.put(14290814, new String[]{"World AIDS Day", "", "0"});
		holidays.put(14290816, new String[]{"International Disability Day", "", "0"});
		holidays.put(14290817, new String[]{"Mokshyada Ekadashi, Itu Puja", "", "0"});
		holidays.put(14290821, new String[]{"Purnima", "", "0"});
		holidays.put(14290823, new String[]{"World Human Rights Day", "", "0"});
		holidays.put(14290824, new String[]{"Itu Puja", "", "0"});
		holidays.put(14290903, new String[]{"Safala Ekadashi", "", "0"});
		holidays.put(14290907, new String[]{"Amavasya, Utkal, Bokul", "", "0"});
		holidays.put(14290909, new String[]{"Christmas Day", "", "1"});
		holidays.put(14290914, new String[]{"Nanghah Day, Meghalaya", "", "0"});
		holidays.put(14290916, new String[]{"New Years Day 2023, Kalpataru Utsav", "", "1"});
		holidays.put(14290917, new String[]{"Putrada Ekadashi", "", "0"});
		holidays.put(14290921, new String[]{"Purnima", "", "0"});
		holidays.put(14290927, new String[]{"Swami Vivekananda Birthday, National Youth Day", "", "1"});
		holidays.put(14290930, new String[]{"Poush Parbon, Makar Sankranti", "", "0"});
		holidays.put(14291003, new String[]{"Sattila Ekadashi", "", "0"});
		holidays.put(14291006, new String[]{"Amabasya", "", "0"});
		holidays.put(14291008, new String[]{"Birth Day of Netaji", "", "1"});
		// First record in the table whose third slot is "2" rather than "0" or "1". The slot is a
		// free string, so the class accepts any value and checks none.
		holidays.put(14291010, new String[]{"Ganesh Puja, Day before Saraswati Puja", "", "2"});
		holidays.put(14291011, new String[]{"Republic Day, Saraswati Puja", "", "1"});
		holidays.put(14291015, new String[]{"Mahatma Gandhi Death Day, Shahid Diwas", "", "0"});
		holidays.put(14291017, new String[]{"Bhaimi Ekadashi", "", "0"});
		holidays.put(14291021, new String[]{"Birth Day of Guru Rabidas (for the followers of Guru Rabidas), Purnima", "", "1"});
		holidays.put(14291029, new String[]{"Kumbha Sankranti", "", "0"});
		holidays.put(14291101, new String[]{"Birth Day of Thakur Panchanan Barma, Valentine Day", "", "2"});
		holidays.put(14291103, new String[]{"Bijaya Ekadashi", "", "0"});
		// Third slot "2" with a text that keeps a bare "**" marker. The later blocks use "2" on
		// many entries.
		holidays.put(14291105, new String[]{"** Shivaratri","","2"});
		holidays.put(14291107, new String[]{"Amavasya", "", "0"});
		holidays.put(14291118, new String[]{"Amlaki Ekadashi", "", "0"});
		holidays.put(14291122, new String[]{"Dhol Purnima, Holi", "", "1"});
		holidays.put(14291123, new String[]{"Holi (Day after Doljatra), Shab-e-Barat (For Muslim only), Intl. Womens Day","","2"});
		holidays.put(14291128, new String[]{"Skanda Sasthi", "", "0"});
		holidays.put(14291130, new String[]{"Shitala Astami", "", "0"});
		holidays.put(14291203, new String[]{"Pap Mochani Ekadashi", "", "0"});
		holidays.put(14291204, new String[]{"Birth Day of Shri Shri Harichand Thakur (Madhu Krishna Troyodashi Tithi)", "", "1"});
		holidays.put(14291206, new String[]{"Amabasya", "", "0"});
		holidays.put(14291208, new String[]{"Ramzan Starts","","0"});
		holidays.put(14291209, new String[]{"International Tuberculosis Day","","0"});
		holidays.put(14291212, new String[]{"Ashok Shasthi", "", "0"});
		holidays.put(14291213, new String[]{"Basanti Durga Puja", "", "0"});
		holidays.put(14291214, new String[]{"Annapurna Puja", "", "0"});
		holidays.put(14291215, new String[]{"Ram Nawaratri Brat", "", "0"});
		holidays.put(14291216, new String[]{"Basantidevi Dashami Puja Bisarjan", "", "0"});
		holidays.put(14291217, new String[]{"Kamada Ekadashi, April Fool Day, <font color='red'>Bank Holiday</font>","","0"});
		holidays.put(14291219, new String[]{"Madan Puja", "", "0"});
		holidays.put(14291220, new String[]{"Mahabir Jayanti", "", "1"});
		holidays.put(14291221, new String[]{"Satyanarayan Puja", "", "0"});
		holidays.put(14291222, new String[]{"Purnima, Hanuman Joynti", "", "0"});
		holidays.put(14291223, new String[]{"Good Friday, World Health Day", "", "1"});
		holidays.put(14291224, new String[]{"Easter Saturday <font color='red'>(Holiday for Christians only)</font>","","1"});
		holidays.put(14291229, new String[]{"Nil Puja","","0"});
		// Last key of the 1429 block, with third slot "1".
		holidays.put(14291230, new String[]{"Charak Puja, Birth Day of Dr. B. R. Ambedkar", "", "1"});


		// Start of the entries for year 1430, the last year in this table. getHoliday for any
		// later key, such as 14310102, finds no record and returns null.
		holidays.put(14300101, new String[]{"Pohela Boishakh, Nabobarsha **", "", "1"});
		holidays.put(14300105, new String[]{"Shabikdar", "", "0"});
		holidays.put(14300106, new String[]{"Amabasya", "", "0"});
		holidays.put(14300107, new String[]{"Day before Eid-UI-Fitr", "", "2"});
		holidays.put(14300108, new String[]{"Eid Ul Fitr **", "", "1"});
		holidays.put(14300109, new String[]{"Akshya Tritiya", "", "0"});
		holidays.put(14300117, new String[]{"May Day, Mohini Ekadashi, World Workers Day", "", "1"});
		holidays.put(14300121, new String[]{"Buddha Purnima", "", "1"});
		holidays.put(14300124, new String[]{"World Redcross Day", "", "0"});
		holidays.put(14300125, new String[]{"Rabindranath Tagores Birthday", "", "1"});
		holidays.put(14300131, new String[]{"Apara Ekadashi", "", "0"});
		holidays.put(14300204, new String[]{"Amabasya, Phalharini Kalika Puja", "", "0"});
		holidays.put(14300210, new String[]{"Jamai Sasthi", "", "0"});
		holidays.put(14300211, new String[]{"Nazrul Joynti", "", "0"});
		holidays.put(14300215, new String[]{"Dashahara, Ganga Puja, Monosha Puja", "", "0"});
		holidays.put(14300216, new String[]{"Nirjala Ekadashi", "", "0"});
		holidays.put(14300220, new String[]{"Snan Yatra Utsav, Purnima", "", "0"});
		holidays.put(14300221, new String[]{"World Environment Day", "", "0"});
		holidays.put(14300230, new String[]{"Yogini Ekadashi", "", "0"});
		holidays.put(14300302, new String[]{"Amabasya", "", "0"});
		// Third slot "2" on a name whose earlier entries, at 14250329 and 14290316, carry "0". The
		// digit is chosen entry by entry.
		holidays.put(14300304, new String[]{"Rathayatra","","2"});
		holidays.put(14300306, new String[]{"Ambubuchi Start", "", "0"});
		holidays.put(14300308, new String[]{"Bipodtarini Puja", "", "0"});
		holidays.put(14300311, new String[]{"Bipodtarini Puja", "", "0"});
		holidays.put(14300313, new String[]{"Id-Ud-Zoha (Bakrid), Devshayani Ekadashi", "", "1"});
		holidays.put(14300314, new String[]{"Hul Diwas (Holiday for Adivasi Santhal only)", "", "1"});
		holidays.put(14300325, new String[]{"World Population Day", "", "0"});
		holidays.put(14300327, new String[]{"Kamika Ekadashi, Poet Bhanu Bhakt Birthday (for Darjeeling and Kalimpong District only)", "", "2"});
		holidays.put(14300331, new String[]{"Amabasya, Monosha Puja, Ashtanag Puja", "", "0"});
		holidays.put(14300412, new String[]{"Padmini Ekadashi, Muharram **", "", "1"});
		holidays.put(14300422, new String[]{"Rabindranath Tagores Death Day", "", "0"});
		holidays.put(14300426, new String[]{"Kamika Ekadashi", "", "0"});
		holidays.put(14300429, new String[]{"Independence Day", "", "1"});
		holidays.put(14300430, new String[]{"Amabasya, Utkal", "", "0"});
		holidays.put(14300432, new String[]{"Monosha Puja, Ashtanag Puja", "", "0"});
		holidays.put(14300509, new String[]{"Pobitra Ekadashi", "", "0"});
		holidays.put(14300511, new String[]{"World Sports Day", "", "0"});
		holidays.put(14300512, new String[]{"Rakhi Bandhan", "", "2"});
		holidays.put(14300513, new String[]{"Purnima", "", "0"});
		holidays.put(14300518, new String[]{"Teachers Day", "", "0"});
		holidays.put(14300519, new String[]{"Janmastami", "", "2"});
		holidays.put(14300521, new String[]{"World Literacy Day", "", "0"});
		holidays.put(14300523, new String[]{"Aja Ekadashi", "", "0"});
		holidays.put(14300524, new String[]{"Akheri Chahar Somba", "", "0"});
		holidays.put(14300527, new String[]{"Amabasya", "", "0"});
		holidays.put(14300531, new String[]{"Bishwakarma Puja, Monosha Puja, Ashtanag Puja", "", "0"});
		holidays.put(14300607, new String[]{"Padma Ekadashi", "", "0"});
		holidays.put(14300610, new String[]{"Fateha-Dwaz-Daham ", "", "2"});
		holidays.put(14300611, new String[]{"Purnima", "", "0"});
		holidays.put(14300614, new String[]{"Birth Day of Gandhiji", "", "1"});
		holidays.put(14300617, new String[]{"World Teachers Day", "", "0"});
		holidays.put(14300620, new String[]{"Indian Air Force Day", "", "0"});
		holidays.put(14300622, new String[]{"Indira Ekadashi", "", "0"});
		holidays.put(14300626, new String[]{"Mahalaya **, Amabasya", "", "1"});
		holidays.put(14300627, new String[]{"Nawaratri", "", "0"});
		// Keys 14300630 to 14300709 form a run of ten consecutive days. Here the day field runs
		// 30, then month 07 days 01 to 09, because each key is typed out rather than generated.
		holidays.put(14300630, new String[]{"Durga Puja, Maha Chaturthi ", "", "2"});
		holidays.put(14300701, new String[]{"Durga Puja, Maha Panchami", "", "2"});
		holidays.put(14300702, new String[]{"Durga Puja, Maha Shashthi", "", "2"});
		holidays.put(14300703, new String[]{" Durga Puja, Maha Saptami **", "", "1"});
		holidays.put(14300704, new String[]{"Durga Puja Maha Ashtami", "", "1"});
		holidays.put(14300705, new String[]{"Durga Puja, Maha Nabami", "", "1"});
		holidays.put(14300706, new String[]{"Durga Puja, Dasami", "", "1"});
		holidays.put(14300707, new String[]{"Pashankusha Ekadashi, Additional Day for Durga Puja", "", "2"});
		holidays.put(14300708, new String[]{"Additional Day for Durga Puja", "", "2"});
		holidays.put(14300709, new String[]{"Additional Day for Durga Puja", "", "2"});
		holidays.put(14300710, new String[]{"Lakshmi Puja **, Purnima", "", "1"});
		holidays.put(14300722, new String[]{"Rama Ekadashi", "", "0"});
		holidays.put(14300723, new String[]{"Dhan Teras", "", "0"});
		holidays.put(14300725, new String[]{"Kali Puja", "", "1"});
		holidays.put(14300726, new String[]{"Additional Day for Kali Puja, Amabasya", "", "2"});
		holidays.put(14300727, new String[]{"Additional Day for Kali Puja, World Diabeties, Childrens Day", "", "2"});
		holidays.put(14300728, new String[]{"Bhratridwitiya, Birth Day of Birsa Munda", "", "1"});
		holidays.put(14300729, new String[]{"Day after Bhratridwitiya", "", "2"});
		holidays.put(14300730, new String[]{"Kartik Puja", "", "0"});
		holidays.put(14300802, new String[]{"Chhat Puja", "", "1"});
		holidays.put(14300803, new String[]{"Additional Day for Chhat Puja, Jagadhatri Puja", "", "2"});
		holidays.put(14300804, new String[]{"Jagadhatri Puja", "", "0"});
		holidays.put(14300806, new String[]{"Devutthana Ekadashi", "", "0"});
		holidays.put(14300810, new String[]{"Birth Day of Guru Nanak, Rash Yatra", "", "1"});
		holidays.put(14300814, new String[]{"World AIDS Day", "", "0"});
		holidays.put(14300816, new String[]{"World Disability Day", "", "0"});
		holidays.put(14300821, new String[]{"Utpanna Ekadashi", "", "0"});
		holidays.put(14300823, new String[]{"World Human Rights Day", "", "0"});
		holidays.put(14300825, new String[]{"Amabasya", "", "0"});
		holidays.put(14300906, new String[]{"Mokshyada Ekadashi", "", "0"});
		holidays.put(14300908, new String[]{"Christmas Day", "", "1"});
		holidays.put(14300909, new String[]{"Purnima", "", "0"});
		holidays.put(14300913, new String[]{"Meghalaya","","0"});
		holidays.put(14300915, new String[]{"New Year 2024, Kalpataru Utsav","","1"});
		holidays.put(14300917, new String[]{"National Youth Day", "", "0"});
		holidays.put(14300921, new String[]{"Safala Ekadashi", "", "0"});
		holidays.put(14300925, new String[]{"Amabasya", "", "0"});
		holidays.put(14300926, new String[]{"Swami Vivekananda Birthday, National Youth Day ", "", "1"});
		holidays.put(14300929, new String[]{"Poush Parbon, Makar Sankranti", "", "0"});
		holidays.put(14301006, new String[]{"Putrada Ekadashi", "", "0"});
		holidays.put(14301008, new String[]{"Netaji Subhash Chandra Bose Birthday", "", "1"});
		holidays.put(14301010, new String[]{"Purnima", "", "0"});
		holidays.put(14301011, new String[]{"Republic Day", "", "1"});
		holidays.put(14301015, new String[]{"Mahatma Gandhi Death Day, Shahid Diwas", "", "0"});
		holidays.put(14301022, new String[]{"Shattila Ekadashi", "", "0"});
		holidays.put(14301023, new String[]{"Shab e Meraj", "", "0"});
		holidays.put(14301024, new String[]{"Ratanti Kali Puja", "", "0"});
		holidays.put(14301025, new String[]{"Amabasya, Mouni", "", "0"});
		// Same put form with no space after the comma. The key and array are unaffected.
		holidays.put(14301029,new String[]{"Ganesh Puja, Kumbha Sankranti, Day before Saraswati Puja", "", "2"});
		holidays.put(14301101, new String[]{"Saraswati Puja, Shree Panchami", "", "1"});
		holidays.put(14301107, new String[]{"Jaya, Bhaimi Ekadashi", "", "0"});
		holidays.put(14301111, new String[]{"Purnima", "", "0"});
		holidays.put(14301113, new String[]{"Shab-e-Barat", "", "2"});
		holidays.put(14301115, new String[]{"National Science Day", "", "0"});
		holidays.put(14301122, new String[]{"Bijaya Ekadashi", "", "0"});
		holidays.put(14301124, new String[]{"Shiva Ratri, International Womens Day", "", "2"});
		holidays.put(14301126, new String[]{"Amabashya, Ramzan Starts","","0"});
		holidays.put(14301206, new String[]{"Amlaki Ekadashi", "", "0"});
		holidays.put(14301210, new String[]{"World Tuberculosis Day, Satyanarayan Puja","","0"});
		holidays.put(14301211, new String[]{"Dhol Purnima, Phalguni","","1"});
		holidays.put(14301212, new String[]{"Day after Doljatra","","2"});
		holidays.put(14301215, new String[]{"Good Friday","","1"});
		holidays.put(14301216, new String[]{"Easter Saturday (Holiday for Christains Only) ","","1"});
		holidays.put(14301218, new String[]{"April Fool Day","","0"});
		holidays.put(14301219, new String[]{"Sheetala Ashtami", "", "0"});
		holidays.put(14301222, new String[]{"Paap Mochani Ekadashi", "", "0"});
		holidays.put(14301223, new String[]{"Birth Day of Shri Shri Harichand Thakur", "", "2"});
		holidays.put(14301224, new String[]{"World Health Day", "", "0"});
		holidays.put(14301225, new String[]{"Amabasya", "", "0"});
		holidays.put(14301226, new String[]{"Ramzan End","","0"});
		holidays.put(14301227, new String[]{"Day before Eid-UI-Fitr","","2"});
		holidays.put(14301228, new String[]{"Eid-UI-Fitr", "", "1"});
		holidays.put(14301229, new String[]{"Nil Puja","","0"});
		// Last key in the holiday table. getHoliday with any key above 14301230 returns null.
		holidays.put(14301230, new String[]{"Charak Puja", "", "0"});


	}


	/**
	 * Private, so the codes table is filled only through the empty check in getCategoryCodes.
	 * Unlike loadHolidays, it cannot be called from outside to preload the table.
	 */
	@SuppressWarnings("unchecked")
	private void loadCategories() {
		// The local variable points at the same SparseArray as the field, so these puts fill the
		// table that getCategoryCodes reads. Putting an existing key replaces its value, so
		// running the loader twice does not grow the table.
		SparseArray<String> categories = (SparseArray<String>) this.categories;

		// The one key here outside year 1431. The same date also has a record in the holiday
		// table, but the two tables are separate and each lookup sees only its own table.
		categories.put(14301024, "111");

		// Year 1431 entries. The holiday table stops at 1430, so for these dates getHoliday
		// returns null while getCategoryCodes returns data. For example,
		// getCategoryCodes(14310102) returns {"75"}.
		categories.put(14310102, "75");
		categories.put(14310103, "76");
		categories.put(14310104, "77");
		categories.put(14310105, "78");
		// The values for 14310102 to 14310106 ("75", "76", "77", "78", "70") appear again for
		// 14311221 to 14311225. A code is therefore not tied to a single date.
		categories.put(14310106, "70");
		categories.put(14310108, "2");


		categories.put(14310110, "45");

		categories.put(14310121, "47");
		categories.put(14310125, "44");
		categories.put(14310127, "86");

		categories.put(14310205, "48");

		// A comma inside the value packs two codes into one string. getCategoryCodes returns
		// {"5,21"} as a single element, so the caller must split on commas to get "5" and "21".
		categories.put(14310209, "5,21");
		categories.put(14310211, "89");
		categories.put(14310219, "46");
		categories.put(14310222, "87");
		categories.put(14310223, "44");
		categories.put(14310229, "88");

		// Another packed value. Code "91" recurs inside the packed values at 14310507, 14310522
		// and 14310531, each stored as its own string.
		categories.put(14310301, "90,91");

		categories.put(14310302, "6,49");
		categories.put(14310307, "92,93");
		categories.put(14310311, "113");

		categories.put(14310316, "41");
		categories.put(14310317, "50");
		categories.put(14310320, "44");
		categories.put(14310322, "8");

		categories.put(14310324, "94");
		// Two dates four days apart map to the same code "94". Lookups compare only keys, so
		// identical values under different keys are independent entries.
		categories.put(14310328, "94");

		categories.put(14310401, "7,51");

		categories.put(14310405, "114");
		categories.put(14310415, "52");
		// A packed value whose first code, "44", also appears alone under several other keys. The
		// order inside each string is kept exactly as written.
		categories.put(14310419, "44,96");
		categories.put(14310431, "54");

		categories.put(14310502, "28");
		categories.put(14310507, "91,95");
		categories.put(14310509, "29");

		categories.put(14310512, "55");
		categories.put(14310516, "44");
		categories.put(14310521, "109");

		categories.put(14310522, "91,95");

		categories.put(14310528, "56");
		categories.put(14310530, "30");
		// Three codes in one string. Splitting on commas gives "91", "95" and "99", in that order.
		categories.put(14310531, "91,95,99");
		categories.put(14310601, "45");
		categories.put(14310611, "57");
		categories.put(14310615, "9");
		categories.put(14310616, "10");
		categories.put(14310620, "31");
		categories.put(14310621, "32");
		categories.put(14310622, "33");
		categories.put(14310623, "11");
		categories.put(14310624, "12,13");
		categories.put(14310625, "14");
		categories.put(14310626, "58");
		categories.put(14310627, "34");
		categories.put(14310628, "34");
		categories.put(14310629, "15");
		categories.put(14310630, "35");


		categories.put(14310701, "35");
		categories.put(14310711, "59");
		categories.put(14310712, "101");
		categories.put(14310714, "17");
		categories.put(14310715, "36");
		categories.put(14310717, "16");
		categories.put(14310718, "37");
		categories.put(14310721, "38");
		categories.put(14310722, "39");
		categories.put(14310723, "103");

		categories.put(14310724, "103");
		categories.put(14310726, "60");
		categories.put(14310729, "18,22");
		categories.put(14310730, "102,115");
		// "116" is stored under 14310801, 14310808, 14310815, 14310822 and 14310829, keys seven
		// days apart. Each is a separate put; nothing generates the repeats.
		categories.put(14310801, "116");
		categories.put(14310808, "116");
		categories.put(14310810, "61");
		categories.put(14310815, "116");

		categories.put(14310822, "116");
		categories.put(14310825, "62");
		categories.put(14310829, "116");
		categories.put(14310910, "63");
		categories.put(14310914, "44,96,104");
		categories.put(14310925, "64");
		categories.put(14310929, "106,107");
		categories.put(14311006, "108");
		categories.put(14311011, "65");
		categories.put(14311014, "111");
		categories.put(14311015, "44,117");
		categories.put(14311018, "109");
		// The value is the string "0", which is not null, so getCategoryCodes(14311019) returns
		// {"0"}. Only a key that is absent from the table gives null.
		categories.put(14311019, "0");
		categories.put(14311025, "66");
		categories.put(14311029, "45");
		categories.put(14311101, "23");
		categories.put(14311111, "67");
		categories.put(14311113, "24");
		categories.put(14311125, "68");
		categories.put(14311129, "1,20");
		categories.put(14311206, "71");

		categories.put(14311211, "69");
		categories.put(14311215, "44");
		// A packed value whose second code, "75", is also stored alone at the next key, 14311221.
		categories.put(14311220, "74,75");
		categories.put(14311221, "75");
		categories.put(14311222, "76");
		categories.put(14311223, "77");
		categories.put(14311224, "78");
		categories.put(14311225, "70");
		categories.put(14311227, "2");
		// Last entry in the codes table. Any key after 14311229 gives null from getCategoryCodes.
		categories.put(14311229, "82");
	}
	/**
	 * Looks up one yyyymmdd key in the codes table, loading the table on first use. A hit returns
	 * a new one-element array around the stored string, so each call gets a fresh array that holds
	 * the shared string. A miss returns null.
	 */
	@SuppressWarnings("unchecked")
	public final String[] getCategoryCodes( int date)
	{
		// Unchecked cast of the public Object field. It throws ClassCastException if the field no
		// longer holds a SparseArray.
		SparseArray<String> categories = (SparseArray<String>) this.categories;

		// Writes the requested key to standard output on every call, before the table is loaded or
		// searched.
		System.out.println("Gharwich:" +date);

		// size()==0 doubles as the "not loaded" flag: the first call fills the table and later
		// calls skip this step. If something emptied the table again, the next call would reload
		// it.
		if(categories.size()==0)
			loadCategories();

		// get is called twice on a hit, once to test and once to build the result. Each call is a
		// binary search over the sorted int keys, which SparseArray stores without boxing them.
		if(categories.get(date)!=null)
		{

			// Runs only on a hit, so a found key is printed twice and a missing key once.
			System.out.println("Gharwich:" +date);

			// With date 14310209, get returns "5,21" and the method returns a one-element array
			// holding that string.
			return new String[]{categories.get(date)};
		}

		else
			return null;

	}


	/**
	 * Looks up one yyyymmdd key in the holiday table, loading it on first use. A hit returns the
	 * stored three-element array itself, not a copy. A miss returns null, for example for
	 * 14310102, since the table ends at 14301230.
	 */
	@SuppressWarnings("unchecked")
	public final String[] getHoliday( int date)
	{
		// Unchecked cast of the public Object field. It throws ClassCastException if the field has
		// been replaced with another type.
		SparseArray<String[]> holidays = (SparseArray<String[]>) this.holidays;

		// The first call on a new instance finds size 0 and runs loadHolidays. Because
		// loadHolidays is public, a caller may fill the table earlier, in which case this check
		// sees a nonzero size and skips the load.
		if(holidays.size()==0)
			loadHolidays();

		// The array returned below is the one held in the table, so a caller that writes into it
		// changes what every later getHoliday for that key returns. getHoliday(14240101) returns
		// the array whose first element is the 1424 new-year text.
		if(holidays.get(date)!=null)

			return holidays.get(date);
		else
			return null;

	}


}
