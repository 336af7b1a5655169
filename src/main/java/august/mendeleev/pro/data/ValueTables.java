/*
 * Holds six fixed tables of abundance values, one each for the universe, the Sun, the oceans, the
 * human body, the Earth's crust and meteorites. The values are display-ready strings that callers
 * read by position. Each table is a static array built once when the class loads. The single
 * INSTANCE exposes each table through a getter that returns the array itself, so every caller
 * shares the same storage. An entry is either a plain decimal or a mantissa times a power of ten
 * written with HTML sup and small tags, and null marks a position with no value. No method takes
 * an index, so bounds and null checks fall to the caller.
 */
package august.mendeleev.pro.data;

/**
 * The class is final and its constructor is private, so INSTANCE is the only object that exists.
 * The class has no instance state, and every getter just reads a static field.
 */
public final class ValueTables {

    /**
     * Static initializers run in textual order, so INSTANCE is created before any of the arrays
     * below are assigned. This only works because the constructor reads none of them; a
     * constructor that touched a table would see null.
     */
    public static final ValueTables INSTANCE = new ValueTables();

    /**
     * The tagged entries only show as exponents when rendered as HTML. For example, "6 ⋅
     * 10<sup><small>-7</small></sup>" displays as 6 ⋅ 10 with -7 raised and smaller, while a plain
     * text view shows the tags literally. Double.parseDouble rejects these strings, so numeric use
     * needs the mantissa and exponent pulled out from around the markup first.
     */
    private static final String[] abundanceInUniverse = {"75", "23", "6 ⋅ 10<sup><small>-7</small></sup>",
            "1 ⋅ 10<sup><small>-7</small></sup>", "1 ⋅ 10<sup><small>-7</small></sup>", "0.5", "0.1", "1",
            "0.00004", "0.13", "0.002", "0.06", "0.005", "0.07", "0.0007", "0.05", "0.0001", "0.02", "0.0003", "0.007",
            "3 ⋅ 10<sup><small>-6</small></sup>", "0.0003", "0.0001", "0.0015", "0.0008", "0.11", "0.0003",
            "0.006", "6 ⋅ 10<sup><small>-6</small></sup>", "0.00003", "1 ⋅ 10<sup><small>-6</small></sup>",
            "0.00002", "8 ⋅ 10<sup><small>-7</small></sup>", "3 ⋅ 10<sup><small>-6</small></sup>",
            "7 ⋅ 10<sup><small>-7</small></sup>", "4 ⋅ 10<sup><small>-6</small></sup>",
            "1 ⋅ 10<sup><small>-6</small></sup>", "4 ⋅ 10<sup><small>-6</small></sup>",
            "7 ⋅ 10<sup><small>-7</small></sup>", "5 ⋅ 10<sup><small>-6</small></sup>",
            "2 ⋅ 10<sup><small>-7</small></sup>", "5 ⋅ 10<sup><small>-7</small></sup>", null,
            "4 ⋅ 10<sup><small>-7</small></sup>", "6 ⋅ 10<sup><small>-8</small></sup>",
            "2 ⋅ 10<sup><small>-7</small></sup>", "6 ⋅ 10<sup><small>-8</small></sup>",
            "2 ⋅ 10<sup><small>-7</small></sup>", "3 ⋅ 10<sup><small>-8</small></sup>",
            "4 ⋅ 10<sup><small>-7</small></sup>", "4 ⋅ 10<sup><small>-8</small></sup>",
            "9 ⋅ 10<sup><small>-7</small></sup>", "1 ⋅ 10<sup><small>-7</small></sup>",
            "1 ⋅ 10<sup><small>-6</small></sup>", "8 ⋅ 10<sup><small>-8</small></sup>",
            "1 ⋅ 10<sup><small>-6</small></sup>", "2 ⋅ 10<sup><small>-7</small></sup>", null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null};
    /**
     * Nulls here sit at scattered positions in the middle of the data as well as in the tail, with
     * values resuming after them. A caller therefore cannot treat the first null as the end of the
     * table.
     */
    private static final String[] abundanceInSun = {"75", "23", "6 ⋅ 10<sup><small>-9</small></sup>",
            "1 ⋅ 10<sup><small>-8</small></sup>", "2 ⋅ 10<sup><small>-7</small></sup>", "0.3", "0.1", "0.9",
            "0.00005", "0.1", "0.004", "0.07", "0.006", "0.09", "0.00007", "0.04", "0.00008", "0.007", "0.0004",
            "0.007", "4 ⋅ 10<sup><small>-6</small></sup>", "0.0004", "0.00004", "0.002", "0.001", "0.1", "0.0004",
            "0.008", "0.00007", "0.0002", "4 ⋅ 10<sup><small>-6</small></sup>", "0.00002",
            "2.3 ⋅ 10<sup><small>-7</small></sup>", "4.5 ⋅ 10<sup><small>-8</small></sup>", "0.0067",
            "2.1 ⋅ 10<sup><small>-8</small></sup>", "3 ⋅ 10<sup><small>-6</small></sup>",
            "5 ⋅ 10<sup><small>-6</small></sup>", "9.9 ⋅ 10<sup><small>-7</small></sup>",
            "4 ⋅ 10<sup><small>-6</small></sup>", "4 ⋅ 10<sup><small>-7</small></sup>",
            "9 ⋅ 10<sup><small>-7</small></sup>", null, "5 ⋅ 10<sup><small>-7</small></sup>",
            "2 ⋅ 10<sup><small>-7</small></sup>", "3 ⋅ 10<sup><small>-7</small></sup>",
            "1 ⋅ 10<sup><small>-7</small></sup>", "6 ⋅ 10<sup><small>-7</small></sup>",
            "4 ⋅ 10<sup><small>-7</small></sup>", "9 ⋅ 10<sup><small>-7</small></sup>",
            "1 ⋅ 10<sup><small>-7</small></sup>", null, "6 ⋅ 10<sup><small>-6</small></sup>",
            "5 ⋅ 10<sup><small>-10</small></sup>", "8 ⋅ 10<sup><small>-7</small></sup>",
            "9.9 ⋅ 10<sup><small>-7</small></sup>", "2 ⋅ 10<sup><small>-7</small></sup>",
            "4 ⋅ 10<sup><small>-7</small></sup>", "1 ⋅ 10<sup><small>-7</small></sup>",
            "3 ⋅ 10<sup><small>-7</small></sup>", null, "1 ⋅ 10<sup><small>-7</small></sup>",
            "5 ⋅ 10<sup><small>-8</small></sup>", "2 ⋅ 10<sup><small>-7</small></sup>",
            "1 ⋅ 10<sup><small>-8</small></sup>", "2 ⋅ 10<sup><small>-7</small></sup>", null,
            "1 ⋅ 10<sup><small>-7</small></sup>", "2 ⋅ 10<sup><small>-8</small></sup>",
            "1 ⋅ 10<sup><small>-7</small></sup>", "1 ⋅ 10<sup><small>-7</small></sup>",
            "1 ⋅ 10<sup><small>-7</small></sup>", null, "4 ⋅ 10<sup><small>-7</small></sup>",
            "1 ⋅ 10<sup><small>-8</small></sup>", "2 ⋅ 10<sup><small>-7</small></sup>",
            "2 ⋅ 10<sup><small>-7</small></sup>", "9 ⋅ 10<sup><small>-7</small></sup>",
            "1 ⋅ 10<sup><small>-7</small></sup>", "2 ⋅ 10<sup><small>-6</small></sup>",
            "1 ⋅ 10<sup><small>-7</small></sup>", "9.9 ⋅ 10<sup><small>-7</small></sup>",
            "9.9 ⋅ 10<sup><small>-7</small></sup>", null, null, null, null, null, null,
            "3 ⋅ 10<sup><small>-8</small></sup>", null, "1 ⋅ 10<sup><small>-7</small></sup>", null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
    /**
     * The format is the same as the other tables, but exponents here go down to -23, alongside -18
     * and -20. Any code that parses or lays out the exponent must allow a minus sign followed by
     * two digits.
     */
    private static final String[] abundanceInOceans = {"11", "7.2 ⋅ 10<sup><small>-10</small></sup>", "0.000018",
            "6 ⋅ 10<sup><small>-11</small></sup>", "0.00044", "0.0028", "0.00005", "23", "0.00013",
            "1.2 ⋅ 10<sup><small>-8</small></sup>", "1.1", "0.13", "5 ⋅ 10<sup><small>-7</small></sup>",
            "0.00001", "7 ⋅ 10<sup><small>-6</small></sup>", "0.093", "2", "0.000045", "0.042", "0.00042",
            "1.5 ⋅ 10<sup><small>-10</small></sup>", "1 ⋅ 10<sup><small>-7</small></sup>",
            "1.5 ⋅ 10<sup><small>-7</small></sup>", "6 ⋅ 10<sup><small>-8</small></sup>",
            "2 ⋅ 10<sup><small>-7</small></sup>", "3 ⋅ 10<sup><small>-7</small></sup>",
            "8 ⋅ 10<sup><small>-9</small></sup>", "2 ⋅ 10<sup><small>-7</small></sup>",
            "3 ⋅ 10<sup><small>-7</small></sup>", "5 ⋅ 10<sup><small>-7</small></sup>",
            "3 ⋅ 10<sup><small>-9</small></sup>", "6 ⋅ 10<sup><small>-9</small></sup>",
            "5 ⋅ 10<sup><small>-6</small></sup>", "5 ⋅ 10<sup><small>-6</small></sup>", "0.0066",
            "2.1 ⋅ 10<sup><small>-8</small></sup>", "0.000012", "0.0008",
            "1.3 ⋅ 10<sup><small>-9</small></sup>", "2.6 ⋅ 10<sup><small>-9</small></sup>",
            "1 ⋅ 10<sup><small>-10</small></sup>", "9.9 ⋅ 10<sup><small>-7</small></sup>", null,
            "7 ⋅ 10<sup><small>-11</small></sup>", null, null, "1 ⋅ 10<sup><small>-8</small></sup>",
            "5 ⋅ 10<sup><small>-9</small></sup>", "1 ⋅ 10<sup><small>-11</small></sup>",
            "9.9 ⋅ 10<sup><small>-10</small></sup>", "2 ⋅ 10<sup><small>-8</small></sup>", null,
            "6 ⋅ 10<sup><small>-6</small></sup>", "5 ⋅ 10<sup><small>-10</small></sup>",
            "5 ⋅ 10<sup><small>-8</small></sup>", "3 ⋅ 10<sup><small>-6</small></sup>",
            "3.4 ⋅ 10<sup><small>-10</small></sup>", "1.2 ⋅ 10<sup><small>-10</small></sup>",
            "6 ⋅ 10<sup><small>-11</small></sup>", "2.8 ⋅ 10<sup><small>-10</small></sup>", null,
            "4.5 ⋅ 10<sup><small>-11</small></sup>", "1.3 ⋅ 10<sup><small>-11</small></sup>",
            "7 ⋅ 10<sup><small>-11</small></sup>", "1.4 ⋅ 10<sup><small>-11</small></sup>",
            "9.1 ⋅ 10<sup><small>-11</small></sup>", "2.2 ⋅ 10<sup><small>-11</small></sup>",
            "9 ⋅ 10<sup><small>-11</small></sup>", "2 ⋅ 10<sup><small>-11</small></sup>",
            "8 ⋅ 10<sup><small>-11</small></sup>", "1.5 ⋅ 10<sup><small>-11</small></sup>",
            "8 ⋅ 10<sup><small>-11</small></sup>", "2 ⋅ 10<sup><small>-11</small></sup>",
            "1.2 ⋅ 10<sup><small>-11</small></sup>", "1 ⋅ 10<sup><small>-11</small></sup>", null, null, null,
            "5 ⋅ 10<sup><small>-9</small></sup>", "5 ⋅ 10<sup><small>-9</small></sup>",
            "1 ⋅ 10<sup><small>-10</small></sup>", "3 ⋅ 10<sup><small>-9</small></sup>",
            "2 ⋅ 10<sup><small>-9</small></sup>", "2 ⋅ 10<sup><small>-18</small></sup>", null,
            "6 ⋅ 10<sup><small>-20</small></sup>", null, "1 ⋅ 10<sup><small>-15</small></sup>", null,
            "4 ⋅ 10<sup><small>-12</small></sup>", "2 ⋅ 10<sup><small>-23</small></sup>",
            "3.3 ⋅ 10<sup><small>-7</small></sup>", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null};
    /**
     * Nulls are set per table and do not line up across tables. For example, index 1 is null here
     * but holds "23" in abundanceInUniverse. A caller must not assume one table has a value at an index
     * just because another does.
     */
    private static final String[] abundanceInHumanBody = {"10", null, "3 ⋅ 10<sup><small>-6</small></sup>",
            "4 ⋅ 10<sup><small>-8</small></sup>", "0.00007", "23", "2.6", "61", "0.0037", null, "0.14", "0.027",
            "0.00009", "0.026", "1.1", "0.2", "0.12", null, "0.2", "1.4", null, null,
            "3 ⋅ 10<sup><small>-6</small></sup>", "3 ⋅ 10<sup><small>-6</small></sup>", "0.00002", "0.006",
            "2 ⋅ 10<sup><small>-6</small></sup>", "0.00001", "0.0001", "0.0033", null, null,
            "5 ⋅ 10<sup><small>-6</small></sup>", "5 ⋅ 10<sup><small>-6</small></sup>", "0.00029", null,
            "0.00046", "0.00046", null, "5 ⋅ 10<sup><small>-6</small></sup>", null, "0.00001", null, null, null,
            null, null, "0.00007", null, "0.00002", null, null, "0.00002", null,
            "2 ⋅ 10<sup><small>-6</small></sup>", "0.00003", null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, "0.00001", null, null,
            "0.00017", null, null, null, null, null, "1 ⋅ 10<sup><small>-13</small></sup>", null, null, null,
            "1 ⋅ 10<sup><small>-7</small></sup>", null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null};
    /**
     * Entries of about the same size are written in both forms, such as "0.000015" and "7.9 ⋅
     * 10<sup><small>-6</small></sup>". Sorting or comparing the strings therefore does not follow
     * numeric order.
     */
    private static final String[] abundanceInEarthCrust = {"0.15", "5.5 ⋅ 10<sup><small>-7</small></sup>", "0.0017", "0.00019",
            "0.00086", "0.18", "0.002", "46", "0.054", "3 ⋅ 10<sup><small>-7</small></sup>", "2.3", "2.9", "8.1",
            "27", "0.099", "0.042", "0.017", "0.00015", "1.5", "5", "0.0026", "0.66", "0.019", "0.014", "0.11", "6.3",
            "0.003", "0.009", "0.0068", "0.0068", "0.0019", "0.00014", "0.00021",
            "5 ⋅ 10<sup><small>-6</small></sup>", "0.0003", "1.5 ⋅ 10<sup><small>-8</small></sup>", "0.006",
            "0.036", "0.0029", "0.013", "0.0017", "0.00011", null, "1 ⋅ 10<sup><small>-7</small></sup>",
            "7 ⋅ 10<sup><small>-8</small></sup>", "6.3 ⋅ 10<sup><small>-7</small></sup>",
            "7.9 ⋅ 10<sup><small>-6</small></sup>", "0.000015", "0.000016", "0.00022", "0.00002",
            "1 ⋅ 10<sup><small>-7</small></sup>", "0.000049", "2 ⋅ 10<sup><small>-9</small></sup>", "0.00019",
            "0.034", "0.0034", "0.006", "0.00086", "0.0033", null, "0.0006", "0.00018", "0.00052", "0.000093",
            "0.00062", "0.00012", "0.0003", "0.000045", "0.00028", "0.000057", "0.00033", "0.00017", "0.00011",
            "2.6 ⋅ 10<sup><small>-7</small></sup>", "1.8 ⋅ 10<sup><small>-7</small></sup>",
            "4 ⋅ 10<sup><small>-8</small></sup>", "3.7 ⋅ 10<sup><small>-6</small></sup>",
            "3.1 ⋅ 10<sup><small>-7</small></sup>", "6.7 ⋅ 10<sup><small>-6</small></sup>", "0.000054",
            "0.001", "2.5 ⋅ 10<sup><small>-6</small></sup>", null, null, null, null,
            "1 ⋅ 10<sup><small>-11</small></sup>", null, "0.0006", "9.9 ⋅ 10<sup><small>-13</small></sup>",
            "0.00018", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null};
    /**
     * Precision varies from entry to entry, for example "40", "0.000081" and "4.4 ⋅
     * 10<sup><small>-6</small></sup>". Neither string length nor the count of digits says anything
     * about magnitude, and each value is shown exactly as its literal is written.
     */
    private static final String[] abundanceInMeteorites = {"2.4", null, "0.00017", "2.9 ⋅ 10<sup><small>-6</small></sup>", "0.00016",
            "1.5", "0.14", "40", "0.0087", null, "0.55", "12", "0.9", "14", "0.11", "4", "0.037", null, "0.07", "1.1",
            "0.00064", "0.054", "0.0061", "0.3", "0.27", "22", "0.059", "1.3", "0.011", "0.018", "0.00076", "0.0021",
            "0.00018", "0.0013", "0.00012", null, "0.00032", "0.00086", "0.00019", "0.00066", "0.000019", "0.00012",
            null, "0.000081", "0.000018", "0.000065", "0.000014", "0.000044",
            "4.4 ⋅ 10<sup><small>-6</small></sup>", "0.00012", "0.000012", "0.00021", "0.000025", null, "0.000014",
            "0.00027", "0.000028", "0.000075", "9.8 ⋅ 10<sup><small>-6</small></sup>", "0.00005", null, "0.000017",
            "5.9 ⋅ 10<sup><small>-6</small></sup>", "0.000023", "3.9 ⋅ 10<sup><small>-6</small></sup>",
            "0.000027", "5.9 ⋅ 10<sup><small>-6</small></sup>", "0.000018",
            "2.9 ⋅ 10<sup><small>-6</small></sup>", "0.000018", "2.9 ⋅ 10<sup><small>-6</small></sup>",
            "0.000017", "2 ⋅ 10<sup><small>-6</small></sup>", "0.000012",
            "4.9 ⋅ 10<sup><small>-6</small></sup>", "0.000065", "0.000054", "0.000098", "0.000017", "0.000025",
            "7.9 ⋅ 10<sup><small>-6</small></sup>", "0.00014", "6.9 ⋅ 10<sup><small>-6</small></sup>", null,
            null, null, null, null, null, "3.9 ⋅ 10<sup><small>-6</small></sup>", null,
            "9.8 ⋅ 10<sup><small>-7</small></sup>", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null};

    /**
     * The constructor is private so no other code can create a second object. Callers reach the
     * getters through INSTANCE.
     */
    private ValueTables() {
    }

    /**
     * Returns the static array itself, not a copy. The static final modifier fixes only the
     * reference, so writing into an element changes what every later caller reads. A Java array is
     * never resized, so the length a caller sees here stays the same for the life of the process.
     */
    public final String[] getAbundanceInUniverse() {
        return abundanceInUniverse;
    }

    /**
     * Hands out the shared array in the same way as getAbundanceInUniverse, so writes by a caller are seen
     * by all callers.
     */
    public final String[] getAbundanceInSun() {
        // Callers index the returned array directly. An index at or past its length throws
        // ArrayIndexOutOfBoundsException instead of yielding null, so a missing value and an
        // out-of-range position are separate cases to handle.
        return abundanceInSun;
    }

    /**
     * Hands out the shared array in the same way as getAbundanceInUniverse, so writes by a caller are seen
     * by all callers.
     */
    public final String[] getAbundanceInOceans() {
        // A caller that wants a number must handle both entry forms. A plain decimal such as
        // "0.0028" parses directly, while an entry such as "1.2 ⋅ 10<sup><small>-8</small></sup>"
        // needs its mantissa and exponent extracted first.
        return abundanceInOceans;
    }

    /**
     * Hands out the shared array in the same way as getAbundanceInUniverse, so writes by a caller are seen
     * by all callers.
     */
    public final String[] getAbundanceInHumanBody() {
        // Nulls in this table start early, at indexes 1 and 9 for example. Any display path that
        // reads it needs a fallback for missing values even at low positions.
        return abundanceInHumanBody;
    }

    /**
     * Hands out the shared array in the same way as getAbundanceInUniverse, so writes by a caller are seen
     * by all callers.
     */
    public final String[] getAbundanceInEarthCrust() {
        // Index 42 is null here even though the positions on both sides hold values; the universe
        // table is null at 42 as well. A caller looping over the array must check each element
        // rather than stopping at the first gap.
        return abundanceInEarthCrust;
    }

    /**
     * Hands out the shared array in the same way as getAbundanceInUniverse, so writes by a caller are seen
     * by all callers.
     */
    public final String[] getAbundanceInMeteorites() {
        // This is the same shared reference as the other getters. Sorting, filling or nulling this
        // array in place would change it for every caller, because there is no second copy to
        // restore it from.
        return abundanceInMeteorites;
    }

}
