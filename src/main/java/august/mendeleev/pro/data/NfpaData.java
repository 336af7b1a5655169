package august.mendeleev.pro.data;

/**
 * Radioactive decay, neutron capture and NFPA 704 hazard ratings of each element. Indexed by atomic
 * number minus one, 127 entries (Z 1..127); Z 119..127 are hypothetical.
 */
public final class NfpaData {
    public static final NfpaData INSTANCE = new NfpaData();

    /**
     * NFPA 704 diamond "health,flammability,instability,special" (special "-" none, "W" reacts with water,
     * "OX" oxidizer, "SA" simple asphyxiant); null when not rated.
     */
    private static final String[] codes = {"0,4,0,-", "0,0,0,SA", "3,2,2,W", "3,1,0,-", "2,1,1,-", "0,1,0,-", "3,0,0,SA", "3,0,0,OX", "4,0,3,W",
            "0,0,0,SA", "3,3,2,W", "0,1,1,-", "0,1,1,-", "0,0,0,-", "4,4,2,-", "2,1,0,-", "3,0,0,OX", "0,0,0,SA",
            "3,3,2,W", "3,1,2,W", null, "0,1,0,-", null, null, null, null, null, null, null, null, null, null, null,
            null, "3,0,0,OX", "0,0,0,SA", "3,3,2,W", null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, "0,0,0,SA", "3,3,2,W", null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "3,0,0,-", null,
            null, null, null, null, "0,0,0,SA", null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null};

    /**
     * Half-life of the longest-lived isotope as "value/unit" (unit 1 year, 2 day, 3 hour, 4 minute, 5
     * second), "∞" for stable elements, "----/0" when unknown.
     */
    private static final String[] halfLife = {"∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞",
            "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞",
            "4.21×10⁶/1", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "17.7/1",
            "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞",
            "125/1", "----/0", "3.82/2", "----/0", "1600/1", "21.8/1", "1.41×10¹⁰/1", "32760/1", "4.47×10⁹/1",
            "2.14×10⁶/1", "8×10⁷/1", "7370/1", "1.56×10⁷/1", "1380/1", "898/1", "472/2", "100/2", "51.5/2", "58/4",
            "11/3", "1.3/3", "16/3", "14/4", "61/5", "16/5", "4.5/5", "14/5", "100/5", "28/5", "9.5/5", "1.9/5",
            "0.65/5", "0.057/5", "0.051/5", "0.00069/5", "----/0", "----/0", "----/0", "----/0", "----/0", "----/0",
            "----/0", "----/0", "----/0"};

    /**
     * Mean lifetime (half-life / ln 2) of the same isotope, in the same "value/unit" form.
     */
    private static final String[] meanLifetime = {"∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞",
            "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞",
            "6.07×10⁶/1", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "25.5/1",
            "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞", "∞",
            "181/1", "----/0", "5.52/2", "----/0", "2308/1", "31.4/1", "2.03×10¹⁰/1", "47263/1", "6.45×10⁹/1",
            "3.09×10⁶/1", "1.15×10⁸/1", "10633/1", "2.25×10⁷/1", "1991/1", "1296/1", "681/2", "145/2", "74.3/2",
            "83.7/4", "15.9/3", "1.88/3", "23.1/3", "20.2/4", "88/5", "23.1/5", "6.49/5", "20.2/5", "144/5", "40.4/5",
            "13.7/5", "2.74/5", "0.938/5", "0.0822/5", "0.0736/5", "0.000995/5", "----/0", "----/0", "----/0", "----/0",
            "----/0", "----/0", "----/0", "----/0", "----/0"};

    /**
     * Thermal neutron capture cross-section in barns; "----" when unknown.
     */
    private static final String[] neutronCrossSection = {"0.332", "0.007", "70.5", "0.0076", "767", "0.0035", "1.91", "0.00019", "0.0096", "0.039", "0.53", "0.063",
            "0.231", "0.171", "0.172", "0.53", "33.5", "0.675", "2.1", "0.43", "27.2", "6.09", "5.08", "3.1", "13.3",
            "2.56", "37.2", "4.49", "3.78", "1.1", "2.9", "2.2", "4.5", "11.7", "6.8", "25", "0.38", "1.28", "1.28",
            "0.185", "1.15", "2.48", "20", "2.56", "144.8", "6.9", "63.3", "2520", "193.8", "0.626", "5.1", "4.7",
            "6.15", "23.9", "29", "1.1", "8.97", "0.63", "11.5", "50.5", "168", "5670", "4530", "49700", "23.4", "994",
            "64.7", "159", "100", "34.8", "74", "104", "20.6", "18.3", "89.7", "16", "425", "10.3", "98.7", "372.3",
            "3.4", "0.171", "0.034", "----", "8.1/3", "0.72", "22.00/4", "12.8", "515", "7.37", "200", "7.57", "175.9",
            "1017.3", "75.3", "60", "----", "----", "----", "----", "----", "----", "----", "----", "----", "----",
            "----", "----", "----", "----", "----", "----", "----", "----", "----", "----", "----", "----", "----",
            "----", "----", "----", "----", "----", "----", "----", "----"};

    private NfpaData() {}

    public final String[] getCodes() {
        return codes;
    }

    public final String[] getHalfLife() {
        return halfLife;
    }

    public final String[] getMeanLifetime() {
        return meanLifetime;
    }

    public final String[] getNeutronCrossSection() {
        return neutronCrossSection;
    }
}
