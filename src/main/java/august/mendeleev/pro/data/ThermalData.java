/*
 * Holds per-element thermal properties as parallel arrays of strings, one slot per element, read
 * by position through a single shared instance. States are codes that index a string array
 * resource, thermal expansion values are HTML fragments, and the other arrays are plain decimal
 * text in the units given on each field. The getters hand out the static arrays themselves, so
 * every reader sees the same storage and a write by one caller reaches all the others. Gaps are
 * null rather than empty strings, both at the tail and between filled positions, so each reader
 * has to check for null before parsing or rendering a value.
 */
package august.mendeleev.pro.data;

/**
 * Thermal properties of each element. Indexed by atomic number minus one, 127 entries (Z 1..127); Z
 * 119..127 are hypothetical.
 */
public final class ThermalData {
    /**
     * The single access point for the arrays: the constructor is private, and because all data is
     * static, every reader that goes through this reference sees the same values.
     */
    public static final ThermalData INSTANCE = new ThermalData();

    /**
     * State at 20 °C as an index into R.array.states_of_matter: "0" solid, "1" liquid, "2" gas; null when
     * unknown.
     */
    private static final String[] states = {"2", "2", "0", "0", "0", "0", "2", "2", "2", "2", "0", "0", "0", "0", "0", "0", "2", "2", "0", "0", "0", "0",
            "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "2", "0", "0", "0", "0", "0", "0", "0", "0",
            "0", "0", "0", "0", "0", "0", "0", "0", "0", "2", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
            "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "0", "0", "0", "0", "0", "2", "0", "0",
            "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null};

    /**
     * Heat of fusion in kJ/mol; null when unknown.
     */
    private static final String[] heatsOfFusion = {"0.117", "0.0138", "3.00", "12.2", "50.2", "117", "0.72", "0.444", "0.51", "0.335", "2.60", "8.48", "10.71",
            "50.21", "0.66", "1.727", "6.406", "1.18", "2.33", "8.54", "14.1", "14.15", "21.5", "21.0", "12.91", "13.81",
            "16.06", "17.48", "13.26", "7.32", "5.59", "36.94", "24.44", "6.69", "10.571", "1.64", "2.19", "7.43",
            "11.42", "14", "30", "37.48", "33.29", "38.59", "26.59", "16.74", "11.28", "6.21", "3.281", "7.03", "19.79",
            "17.49", "15.52", "2.27", "2.09", "7.12", "6.20", "5.46", "6.89", "7.14", "7.13", "8.62", "9.21", "10.05",
            "10.15", "11.06", "17.0", "19.90", "16.84", "7.66", "22", "27.2", "36.57", "52.31", "60.43", "57.85",
            "41.12", "22.17", "12.55", "2.29", "4.14", "4.77", "11.30", "13", "6", "3.247", "2", "8", "14", "13.81",
            "12.34", "9.14", "3.20", "2.82", "14.39", "15", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null};

    /**
     * Specific heat capacity at 25 °C in J/(g·K); null when unknown.
     */
    private static final String[] specificHeats = {"14.304", "5.193", "3.582", "1.825", "1.026", "0.709", "1.040", "0.918", "0.824", "1.030", "1.228", "1.023",
            "0.897", "0.705", "0.769", "0.71", "0.479", "0.520", "0.757", "0.647", "0.568", "0.523", "0.489", "0.449",
            "0.479", "0.449", "0.421", "0.444", "0.385", "0.388", "0.373", "0.320", "0.329", "0.321", "0.474", "0.248",
            "0.363", "0.301", "0.298", "0.278", "0.265", "0.251", "0.63", "0.238", "0.243", "0.244", "0.235", "0.232",
            "0.233", "0.228", "0.207", "0.202", "0.214", "0.158", "0.242", "0.204", "0.195", "0.192", "0.193", "0.190",
            "0.18", "0.197", "0.182", "0.236", "0.182", "0.170", "0.165", "0.168", "0.160", "0.155", "0.154", "0.144",
            "0.140", "0.132", "0.137", "0.130", "0.131", "0.133", "0.129", "0.140", "0.129", "0.129", "0.122", "0.125",
            null, "0.094", null, "0.094", "0.120", "0.113", "0.121", "0.116", "0.12", "0.13", "0.11", "0.12", null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null};

    /**
     * Linear thermal expansion coefficient at 25 °C per °C, as HTML "x ⋅ 10<sup>-6</sup>"; null when
     * unknown.
     */
    private static final String[] thermalExpansion = {null, null, "46 ⋅ 10<sup>-6</sup>", "11.3 ⋅ 10<sup>-6</sup>", null, "0.8 ⋅ 10<sup>-6</sup>", null, null,
            null, null, "71 ⋅ 10<sup>-6</sup>", "24.8 ⋅ 10<sup>-6</sup>", "23.1 ⋅ 10<sup>-6</sup>",
            "2.6 ⋅ 10<sup>-6</sup>", null, null, null, null, "83.3 ⋅ 10<sup>-6</sup>", "22.3 ⋅ 10<sup>-6</sup>",
            "10.2 ⋅ 10<sup>-6</sup>", "8.6 ⋅ 10<sup>-6</sup>", "8.4 ⋅ 10<sup>-6</sup>", "4.9 ⋅ 10<sup>-6</sup>",
            "21.7 ⋅ 10<sup>-6</sup>", "11.8 ⋅ 10<sup>-6</sup>", "13 ⋅ 10<sup>-6</sup>", "13.4 ⋅ 10<sup>-6</sup>",
            "16.5 ⋅ 10<sup>-6</sup>", "30.2 ⋅ 10<sup>-6</sup>", "18 ⋅ 10<sup>-6</sup>", "6 ⋅ 10<sup>-6</sup>",
            "5.6 ⋅ 10<sup>-6</sup>", "37 ⋅ 10<sup>-6</sup>", null, null, "90 ⋅ 10<sup>-6</sup>",
            "22.5 ⋅ 10<sup>-6</sup>", "10.6 ⋅ 10<sup>-6</sup>", "5.7 ⋅ 10<sup>-6</sup>", "7.3 ⋅ 10<sup>-6</sup>",
            "4.8 ⋅ 10<sup>-6</sup>", "7.1 ⋅ 10<sup>-6</sup>", "6.4 ⋅ 10<sup>-6</sup>", "8.2 ⋅ 10<sup>-6</sup>",
            "11.8 ⋅ 10<sup>-6</sup>", "18.9 ⋅ 10<sup>-6</sup>", "30.8 ⋅ 10<sup>-6</sup>", "32.1 ⋅ 10<sup>-6</sup>",
            "22 ⋅ 10<sup>-6</sup>", "11 ⋅ 10<sup>-6</sup>", "18 ⋅ 10<sup>-6</sup>", null, null, "97 ⋅ 10<sup>-6</sup>",
            "20.6 ⋅ 10<sup>-6</sup>", "12.1 ⋅ 10<sup>-6</sup>", "6.3 ⋅ 10<sup>-6</sup>", "6.7 ⋅ 10<sup>-6</sup>",
            "9.6 ⋅ 10<sup>-6</sup>", "11 ⋅ 10<sup>-6</sup>", "12.7 ⋅ 10<sup>-6</sup>", "35 ⋅ 10<sup>-6</sup>",
            "9.4 ⋅ 10<sup>-6</sup>", "10.3 ⋅ 10<sup>-6</sup>", "9.9 ⋅ 10<sup>-6</sup>", "11.2 ⋅ 10<sup>-6</sup>",
            "12.2 ⋅ 10<sup>-6</sup>", "13.3 ⋅ 10<sup>-6</sup>", "26.3 ⋅ 10<sup>-6</sup>", "9.9 ⋅ 10<sup>-6</sup>",
            "5.9 ⋅ 10<sup>-6</sup>", "6.3 ⋅ 10<sup>-6</sup>", "4.5 ⋅ 10<sup>-6</sup>", "6.2 ⋅ 10<sup>-6</sup>",
            "5.1 ⋅ 10<sup>-6</sup>", "6.4 ⋅ 10<sup>-6</sup>", "8.8 ⋅ 10<sup>-6</sup>", "14.2 ⋅ 10<sup>-6</sup>",
            "60.4 ⋅ 10<sup>-6</sup>", "29.9 ⋅ 10<sup>-6</sup>", "28.9 ⋅ 10<sup>-6</sup>", "13.4 ⋅ 10<sup>-6</sup>",
            "23.5 ⋅ 10<sup>-6</sup>", null, null, null, null, null, "11 ⋅ 10<sup>-6</sup>", null,
            "13.9 ⋅ 10<sup>-6</sup>", null, "46.7 ⋅ 10<sup>-6</sup>", null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null};

    /**
     * Heat of vaporization in kJ/mol; null when unknown.
     */
    private static final String[] heatsOfVaporization = {"0.904", "0.0829", "136", "292", "508", "715", "5.57", "6.82", "6.62", "1.71", "97.42", "128", "284", "383",
            "12.4", "45", "20.41", "6.53", "76.9", "154.7", "332.7", "425", "444", "347", "221", "340", "377", "379",
            "300.4", "115", "256", "334", "34.76", "95.48", "29.96", "9.08", "75.77", "141", "363", "591", "689.9",
            "617", "585.2", "619", "494", "358", "254", "99.87", "231.8", "296.1", "193.43", "114.1", "41.57", "12.64",
            "63.9", "140.3", "400", "398", "331", "289", "289", "192", "176", "301.3", "391", "280", "251", "280", "247",
            "129", "414", "648", "753", "774", "704", "738", "563", "510", "342", "59.11", "165", "179.5", "179",
            "102.91", "40", "18.10", "65", "137", "400", "514", "481", "417.1", "336", "333.5", "238.5", "320", null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null};

    /**
     * Private so that INSTANCE stays the only instance the shown code creates.
     */
    private ThermalData() {}

    /**
     * Returns codes, not words: a reader turns a code into text by using it as an index into
     * R.array.states_of_matter. Position 34 (Z 35) holds "1", so that element reads as liquid.
     * Positions past the known elements return null, which an integer parse would reject, so a
     * null check comes first.
     */
    public final String[] getStates() {
        return states;
    }

    /**
     * Values keep their written precision because they are strings: position 2 (Z 3) is "3.00",
     * where a parsed double would print as "3.0". Entries past the known elements are null.
     */
    public final String[] getHeatsOfFusion() {
        return heatsOfFusion;
    }

    /**
     * Nulls also occur inside the filled run, not only at its end: position 84 (Z 85) is null
     * while position 85 (Z 86) holds "0.094". A reader therefore cannot treat the first null as
     * the end of the data.
     */
    public final String[] getSpecificHeats() {
        return specificHeats;
    }

    /**
     * Each non-null value already carries its markup; for example, position 2 (Z 3) is "46 ⋅
     * 10<sup>-6</sup>". It has to be shown through an HTML renderer, or the tags appear as literal
     * text. Positions 0 and 1 (Z 1 and 2) are null, so the first two elements have no value here.
     */
    public final String[] getThermalExpansion() {
        return thermalExpansion;
    }

    /**
     * Uses the same positional layout as the other getters, so index i here and index i in
     * getStates() describe the same element. For example, position 0 (Z 1) reads "0.904".
     */
    public final String[] getHeatsOfVaporization() {
        return heatsOfVaporization;
    }
}
