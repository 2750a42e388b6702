/*
 * Checks the calendar's table-driven code without any screen: BengaliDate conversion in both
 * directions, the holiday, category and panchang tables, and the radio station list with its
 * fallbacks. The two helpers build a fresh converter for every call and trim its result array to
 * the fields a test compares, so no state carries between checks. Dates passed to the tables are
 * packed as year*10000 + month*100 + day, so 1424/01/01 becomes 14240101.
 */
package app.radio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar's conversion and lookup tables, and the radio station list. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTablesTest {

    // The mode is built at run time, as one read from a setting would be: equal to the literal, not the same object.
    private static String[] adToBs(int year, String month, int day) {
        // Keeps indexes 0, 1, 2 and 5 of the result: year, month number, day and weekday name.
        // Index 3 holds a one-based weekday number and index 4 the month name. The constructor
        // takes the day before the mode and the month.
        String[] out = new BengaliDate(year, day, new String("AD2BS"), month).convertDate();
        return new String[]{out[0], out[1], out[2], out[5]};
    }

    private static String[] bsToAd(int year, String month, int day) {
        // Also keeps index 4, the AD month name, which the round-trip test feeds back into adToBs.
        String[] out = new BengaliDate(year, day, new String("BS2AD"), month).convertDate();
        return new String[]{out[0], out[1], out[2], out[4], out[5]};
    }

    @Test
    public void bsToAdFromTheYearBasesAndTheFirstYear() {
        assertArrayEquals(new String[]{"2024", "4", "14", "April", "Sunday"}, bsToAd(1431, "Baisakh", 1));
        assertArrayEquals(new String[]{"1947", "4", "15", "April", "Tuesday"}, bsToAd(1354, "Baisakh", 1));
        assertArrayEquals(new String[]{"2025", "1", "1", "January", "Wednesday"}, bsToAd(1431, "Poush", 16));
    }

    @Test
    public void adToBsAcrossThe2025BaseAndAtTheTableEdges() {
        // 31 December 2024 and 1 January 2025 are adjacent days, so their BS results must be Poush
        // (month 9) 15 and 16, one day apart across the AD year change.
        assertArrayEquals(new String[]{"1431", "9", "15", "Tuesday"}, adToBs(2024, "December", 31));
        assertArrayEquals(new String[]{"1431", "9", "16", "Wednesday"}, adToBs(2025, "January", 1));
        assertArrayEquals(new String[]{"1432", "1", "1", "Tuesday"}, adToBs(2025, "April", 15));
        assertArrayEquals(new String[]{"1354", "9", "16", "Thursday"}, adToBs(1948, "January", 1));
        assertArrayEquals(new String[]{"1431", "1", "1", "Sunday"}, adToBs(2024, "April", 14));
    }

    @Test
    public void bsToAdAndBackGivesTheSameDayAtBothEndsOfTheTable() {
        String[][] days = {{"1354", "Maagh", "1"}, {"1423", "Chaitra", "30"}, {"1432", "Baisakh", "1"},
                {"1441", "Chaitra", "1"}};
        // Each BS day goes to AD, and its AD year, month name and day go back; the round trip must
        // return the same BS year, month number and day, with the weekday the AD side reported.
        for (String[] bs : days) {
            String[] ad = bsToAd(Integer.parseInt(bs[0]), bs[1], Integer.parseInt(bs[2]));
            String[] back = adToBs(Integer.parseInt(ad[0]), ad[3], Integer.parseInt(ad[2]));
            // The converter gives the month as a number, so the starting name is mapped through
            // nepaliMonthIndex for the comparison.
            int month = BengaliDate.nepaliMonthIndex(bs[1]);
            assertArrayEquals(new String[]{bs[0], Integer.toString(month), bs[2], ad[4]}, back);
        }
    }

    @Test
    public void holidaysByAdDateByBsMonthDayAndById() {
        HolidayTable table = new HolidayTable();
        // AD holidays are looked up by the packed AD date; the same 15 August name in 2024 and
        // 2031 shows that the match for this day does not depend on the year.
        assertEquals("Independence Day", table.getEnglishHoliday(20240815)[0]);
        assertEquals("Independence Day", table.getEnglishHoliday(20310815)[0]);
        assertNull(table.getEnglishHoliday(20240816));
        // BS holidays use 90000 plus month*100 + day, so 90101 is Baisakh 1 of any year; the tithi
        // table is keyed by a plain id, with 0 found and 118 not.
        assertEquals("Bengali New Year's Day (Nababarsha)", table.getBengaliHoliday(90101)[0]);
        assertNull(table.getBengaliHoliday(90102));
        assertEquals("Saraswati Puja, Sree Panchami", table.getTithiHoliday(0)[0]);
        assertEquals("NI", table.getTithiHoliday(0)[2]);
        assertNull(table.getTithiHoliday(118));

        CalendarData data = new CalendarData();
        // CalendarData takes the packed BS date: 1424/01/01 holds three entries, and day 00 is not
        // a date and gives null.
        assertEquals(3, data.getHoliday(14240101).length);
        assertNull(data.getHoliday(14240100));
        // The category codes come back as one comma-joined string, not as separate entries; the
        // notification test splits it into tithi-holiday ids.
        assertArrayEquals(new String[]{"1,20"}, data.getCategoryCodes(14311129));
        assertNull(data.getCategoryCodes(14320101));
    }

    @Test
    public void panchangRowIsReadFromTheDataFileAndLabelled() {
        PanchangData panchang = new PanchangData();
        // The row is rendered as labelled fields, each preceded by a newline, so the text starts
        // with one.
        String info = panchang.getDayInfo(14310101);
        assertEquals("\nSunrise: 05:17\nSunset: 17:56\nMoonrise: 09:39\nMoonset: 23:53\nWeekday: Sunday"
                + "\nPaksha: Shukla\nTithi: Shashthi upto 11:45\nNakshatra: Ardra\nYoga: Atiganda\nKarana: Taitila"
                + "\nSunsign: Mesha\nMoonsign: Mithuna", info);
        assertEquals("Shashthi", panchang.getTithiName(14310101));
        assertEquals("Shashthi upto 11:45", panchang.getTithi(14310101));
        // The table runs from 1430 to 1434.
        assertNull(panchang.getDayInfo(14350101));
        // Outside the table, getDayInfo and getTithiName give null, but getTithi gives an empty
        // string.
        assertNull(panchang.getTithiName(14350101));
        assertEquals("", panchang.getTithi(14350101));
    }

    @Test
    public void stationLookupsInAndOutOfRange() {
        RadioStations stations = new RadioStations();
        assertEquals(77, stations.getStreamUrls().length);
        assertEquals("hungama90s", stations.getStationKey(0));
        assertEquals("radiobanglanet", stations.getStationKey(75));
        // Out-of-range indexes on either side fall back to fixed values instead of throwing: key
        // "fm", name "unnamed", description "FM Title".
        assertEquals("fm", stations.getStationKey(77));
        assertEquals("fm", stations.getStationKey(-1));
        assertEquals("Radio Mirchi FM", stations.getName(1));
        assertEquals("unnamed", stations.getName(77));
        assertEquals("FM Title", stations.getDescription(-1));
        assertEquals(1, stations.indexOfKey("radiomirchi"));
        // An unknown key gives 0, the same index as the first station.
        assertEquals(0, stations.indexOfKey("nosuchstation"));
        assertEquals(2, stations.indexOfName("Big FM"));
    }
}
