/*
 * Holds three lookup tables of per-element reactivity values as strings, shared through one eager
 * singleton. Entries at the same index across the arrays describe the same element, and null marks
 * a value that is not given. The getters return the backing arrays themselves, so any write by a
 * caller is seen by every other caller.
 */
package august.mendeleev.pro.data;

public final class ReactivityData {
    /**
     * Created when the class loads, with no lazy initialisation or locking needed.
     */
    public static final ReactivityData INSTANCE = new ReactivityData();

    /**
     * Values are decimal strings, some without a fraction such as "1", so callers must skip null
     * entries before parsing them as numbers.
     */
    private static final String[] electronegativities = {"2.2", null, "0.98", "1.57", "2.04", "2.55", "3.04", "3.44",
            "3.98", null, "0.93", "1.31", "1.61", "1.9", "2.19", "2.58", "3.16", null, "0.82", "1", "1.36", "1.54",
            "1.63", "1.66", "1.55", "1.83", "1.88", "1.91", "1.9", "1.65", "1.81", "2.01", "2.18", "2.55", "2.96", "3",
            "0.82", "0.95", "1.22", "1.33", "1.6", "2.16", "1.9", "2.2", "2.28", "2.2", "1.93", "1.69", "1.78", "1.96",
            "2.05", "2.1", "2.66", "2.6", "0.79", "0.89", "1.1", "1.12", "1.13", "1.14", null, "1.1", null, "1.2", null,
            "1.22", "1.23", "1.24", "1.25", null, "1.27", "1.3", "1.5", "2.36", "1.9", "2.2", "2.2", "2.28", "2.54", "2",
            "1.62", "2.33", "2.02", "2", "2.2", null, "0.7", "0.9", "1.1", "1.3", "1.5", "1.38", "1.36", "1.28", "1.3",
            "1.3", "1.3", "1.3", "1.3", "1.3", "1.3", "1.3", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, "0.86", "0.91", null, null, null, null, null, null, null};

    /**
     * Each entry is a comma-separated list with no spaces, for example "1,3,5,7", which split(",")
     * turns into four values. A "0" entry is a value of its own, distinct from null.
     */
    private static final String[] valences = {"1", "0", "1", "2", "3", "2,4", "3,4,5", "2", "1", "0", "1", "2",
            "1,3", "2,4", "3,5", "2,4,6", "1,3,5,7", "0", "1", "2", "3", "2,3,4", "2,3,4,5", "2,3,4", "1,2,3,4,5,6,7",
            "2,3,6", "2,3", "2,3", "1,2", "2", "3", "3,4", "3,5", "2,4,6", "1,3,5,7", "0", "1", "2", "2,3", "2,3,4",
            "2,3,4,5", "4,6", "1,2,3,4,5,6,7", "2,3,4,5,6,8", "3", "0,2,4", "1,2,3", "2", "2,3", "2,4", "3,5", "2,4,6",
            "1,3,5,7", "0", "1", "2", "2,3", "2,3,4", "2,3,4", "2,3,4", "3", "2,3", "2,3", "1,2,3", "1,3,4", "2,3,4",
            "2,3", "3", "2,3", "2,3", "3", "4", "2,3,4,5", "2,3,4,5,6", "1,2,3,4,5,6,7", "3,4,8", "1,2,3,4,6",
            "0,2,4,6,7", "1,2,3", "1,2", "1,2,3", "2,4", "3,5", "2,4,6", null, "0", "1", "2", "3", "4", "3,4,5", "6", "8",
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, "1", "2", null, null, null, null, null, null, null};

    /**
     * Here "0" is a stored value and not an absence, while null still means no value is given.
     */
    private static final String[] electronAffinities = {"72.8", "0", "59.6", "0", "26.7", "153.9", "7", "141", "328", "0",
            "52.8", "0", "42.5", "133.6", "72", "200", "349", "0", "48.4", "2.37", "18.1", "7.6", "50.6", "64.3", "0",
            "15.7", "63.7", "112", "118.4", "0", "28.9", "119", "78", "195", "324.6", "0", "46.9", "5.03", "29.6",
            "41.1", "86.1", "71.9", "53", "101.3", "109.7", "53.7", "125.6", "0", "28.9", "107.3", "103.2", "190.2",
            "295.2", "0", "45.5", "13.95", "48", "50", "50", "50", "50", "50", "50", "50", "50", "50", "50", "50", "50",
            "50", "50", "0", "31", "78.6", "14.5", "106.1", "151", "205.3", "222.8", "0", "19.2", "35.1", "91.2",
            "183.3", "270.1", "0", "1", "2", null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null};

    /**
     * Private, so INSTANCE is the only object of this type.
     */
    private ReactivityData() {}

    public final String[] getValences() {
        // The array itself is returned, not a copy, so changes made by a caller alter the shared
        // table.
        return valences;
    }

    public final String[] getElectronegativities() {
        return electronegativities;
    }

    public final String[] getElectronAffinities() {
        return electronAffinities;
    }
}
