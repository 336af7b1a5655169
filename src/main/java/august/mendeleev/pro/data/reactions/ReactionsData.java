/*
 * Supplies a fixed list of balanced equations as plain strings through one shared instance. The
 * getter returns the static array itself, so all readers share it and any write to it is seen
 * everywhere. Each entry writes coefficients as leading digits and leaves out a coefficient of 1,
 * as in "Fe+S=FeS". Formulas use parentheses for groups, square brackets for complex ions and "*"
 * for a hydrate, as in "CuSO4*5H2O". No formula contains "+" or "=", so splitting on "=" and then
 * on "+" yields whole species.
 */
package august.mendeleev.pro.data.reactions;

/**
 * Balanced chemical equations for the reaction search, one per entry: reactants and products
 * joined by "+", the two sides by a single "=", with no spaces, e.g. "2H2+O2=2H2O".
 */
public final class ReactionsData {
    /**
     * The single access point: the constructor is private and all data is static.
     */
    public static final ReactionsData INSTANCE = new ReactionsData();

    /**
     * Several entries share the same reactants but have different products, such as
     * "4NH3+5O2=4NO+6H2O" and "4NH3+3O2=2N2+6H2O". Some also appear in both directions, such as
     * "2H2+O2=2H2O" and "2H2O=2H2+O2". A lookup on one side's species can therefore match more
     * than one entry. Splitting "2Al+2NaOH+6H2O=2Na[Al(OH)4]+3H2" gives "2Al", "2NaOH" and "6H2O"
     * on the left and "2Na[Al(OH)4]" and "3H2" on the right. A species can also begin with "(", as
     * in "(NH4)2Cr2O7", so leading digits are a coefficient only when they are present.
     */
    private static final String[] reactions = {"2H2+O2=2H2O", "N2+3H2=2NH3", "C+O2=CO2", "2C+O2=2CO", "2CO+O2=2CO2", "S+O2=SO2", "2SO2+O2=2SO3",
            "SO3+H2O=H2SO4", "4P+5O2=2P2O5", "P2O5+3H2O=2H3PO4", "2Mg+O2=2MgO", "4Al+3O2=2Al2O3", "3Fe+2O2=Fe3O4",
            "4Fe+3O2=2Fe2O3", "2Cu+O2=2CuO", "4Na+O2=2Na2O", "4Li+O2=2Li2O", "2Na+2H2O=2NaOH+H2", "2K+2H2O=2KOH+H2",
            "Ca+2H2O=Ca(OH)2+H2", "CaO+H2O=Ca(OH)2", "Na2O+H2O=2NaOH", "CaCO3=CaO+CO2", "2H2O2=2H2O+O2",
            "2KClO3=3O2+2KCl", "2KMnO4=K2MnO4+MnO2+O2", "2HgO=2Hg+O2", "NH4Cl=NH3+HCl", "2NaHCO3=Na2CO3+H2O+CO2",
            "Cu(OH)2=CuO+H2O", "2Fe(OH)3=Fe2O3+3H2O", "H2+Cl2=2HCl", "2Na+Cl2=2NaCl", "2Fe+3Cl2=2FeCl3", "Cu+Cl2=CuCl2",
            "Fe+S=FeS", "Zn+S=ZnS", "Zn+2HCl=ZnCl2+H2", "Fe+2HCl=FeCl2+H2", "Mg+2HCl=MgCl2+H2", "2Al+6HCl=2AlCl3+3H2",
            "Zn+H2SO4=ZnSO4+H2", "Fe+CuSO4=FeSO4+Cu", "Zn+CuSO4=ZnSO4+Cu", "Cu+2AgNO3=Cu(NO3)2+2Ag",
            "Cu+2H2SO4=CuSO4+SO2+2H2O", "Cu+4HNO3=Cu(NO3)2+2NO2+2H2O", "3Cu+8HNO3=3Cu(NO3)2+2NO+4H2O",
            "NaOH+HCl=NaCl+H2O", "KOH+HNO3=KNO3+H2O", "2NaOH+H2SO4=Na2SO4+2H2O", "Ca(OH)2+2HCl=CaCl2+2H2O",
            "Ba(OH)2+H2SO4=BaSO4+2H2O", "3NaOH+H3PO4=Na3PO4+3H2O", "Al(OH)3+3HCl=AlCl3+3H2O", "Al(OH)3+NaOH=NaAlO2+2H2O",
            "CuO+2HCl=CuCl2+H2O", "CuO+H2SO4=CuSO4+H2O", "Fe2O3+6HCl=2FeCl3+3H2O", "MgO+2HNO3=Mg(NO3)2+H2O",
            "CaCO3+2HCl=CaCl2+H2O+CO2", "Na2CO3+2HCl=2NaCl+H2O+CO2", "Na2CO3+H2SO4=Na2SO4+H2O+CO2",
            "NaCl+AgNO3=AgCl+NaNO3", "BaCl2+H2SO4=BaSO4+2HCl", "BaCl2+Na2SO4=BaSO4+2NaCl", "CuSO4+2NaOH=Cu(OH)2+Na2SO4",
            "FeCl3+3NaOH=Fe(OH)3+3NaCl", "FeSO4+2NaOH=Fe(OH)2+Na2SO4", "AlCl3+3NaOH=Al(OH)3+3NaCl",
            "Pb(NO3)2+2KI=PbI2+2KNO3", "CaCl2+Na2CO3=CaCO3+2NaCl", "Ca(OH)2+CO2=CaCO3+H2O", "CaCO3+H2O+CO2=Ca(HCO3)2",
            "2NaOH+CO2=Na2CO3+H2O", "NH3+HCl=NH4Cl", "NH4Cl+NaOH=NaCl+NH3+H2O", "4NH3+5O2=4NO+6H2O", "4NH3+3O2=2N2+6H2O",
            "2NO+O2=2NO2", "4NO2+O2+2H2O=4HNO3", "3NO2+H2O=2HNO3+NO", "N2+O2=2NO", "Fe2O3+3CO=2Fe+3CO2",
            "Fe2O3+2Al=Al2O3+2Fe", "CuO+H2=Cu+H2O", "WO3+3H2=W+3H2O", "ZnO+C=Zn+CO", "2ZnS+3O2=2ZnO+2SO2",
            "4FeS2+11O2=2Fe2O3+8SO2", "SiO2+2C=Si+2CO", "SiO2+2NaOH=Na2SiO3+H2O", "SiO2+4HF=SiF4+2H2O",
            "CaC2+2H2O=Ca(OH)2+C2H2", "Al4C3+12H2O=4Al(OH)3+3CH4", "CH4+2O2=CO2+2H2O", "2C2H6+7O2=4CO2+6H2O",
            "C3H8+5O2=3CO2+4H2O", "2C2H2+5O2=4CO2+2H2O", "C2H4+H2=C2H6", "C2H4+H2O=C2H5OH", "C2H5OH+3O2=2CO2+3H2O",
            "C6H12O6=2C2H5OH+2CO2", "C6H12O6+6O2=6CO2+6H2O", "6CO2+6H2O=C6H12O6+6O2", "CH3COOH+NaOH=CH3COONa+H2O",
            "CH3COOH+C2H5OH=CH3COOC2H5+H2O", "2CH3COOH+Mg=(CH3COO)2Mg+H2", "CH4+Cl2=CH3Cl+HCl", "C6H6+Br2=C6H5Br+HBr",
            "C6H6+HNO3=C6H5NO2+H2O", "2Na+2C2H5OH=2C2H5ONa+H2", "Cl2+2KBr=2KCl+Br2", "Br2+2KI=2KBr+I2",
            "Cl2+H2O=HCl+HClO", "Cl2+2NaOH=NaCl+NaClO+H2O", "MnO2+4HCl=MnCl2+Cl2+2H2O",
            "2KMnO4+16HCl=2KCl+2MnCl2+5Cl2+8H2O", "K2Cr2O7+14HCl=2KCl+2CrCl3+3Cl2+7H2O", "H2S+Cl2=S+2HCl",
            "2H2S+3O2=2SO2+2H2O", "2H2S+SO2=3S+2H2O", "SO2+2NaOH=Na2SO3+H2O", "CO2+H2O=H2CO3",
            "2Al+2NaOH+6H2O=2Na[Al(OH)4]+3H2", "Zn+2NaOH+2H2O=Na2[Zn(OH)4]+H2", "Si+2NaOH+H2O=Na2SiO3+2H2",
            "3Mg+N2=Mg3N2", "Mg3N2+6H2O=3Mg(OH)2+2NH3", "6Li+N2=2Li3N", "2Ca+O2=2CaO", "Ca+H2=CaH2",
            "CaH2+2H2O=Ca(OH)2+2H2", "2AgNO3=2Ag+2NO2+O2", "2Cu(NO3)2=2CuO+4NO2+O2", "2KNO3=2KNO2+O2", "NH4NO3=N2O+2H2O",
            "NH4NO2=N2+2H2O", "(NH4)2Cr2O7=Cr2O3+N2+4H2O", "2Fe(OH)2+H2O2=2Fe(OH)3", "4Fe(OH)2+O2+2H2O=4Fe(OH)3",
            "FeCl3+3KSCN=Fe(SCN)3+3KCl", "2FeCl3+Fe=3FeCl2", "2FeCl3+Cu=2FeCl2+CuCl2", "2FeCl2+Cl2=2FeCl3",
            "CuSO4+5H2O=CuSO4*5H2O", "Na2SO3+2HCl=2NaCl+SO2+H2O", "Na2S+2HCl=2NaCl+H2S", "Na2SiO3+2HCl=H2SiO3+2NaCl",
            "2NaCl=2Na+Cl2", "2NaCl+2H2O=2NaOH+H2+Cl2", "2Al2O3=4Al+3O2", "2H2O=2H2+O2", "2KI+H2O2+H2SO4=I2+K2SO4+2H2O",
            "3Fe+4H2O=Fe3O4+4H2", "C+H2O=CO+H2", "CO+2H2=CH3OH", "CO+H2O=CO2+H2", "2NaN3=2Na+3N2",
            "2Mg+CO2=2MgO+C", "Ca3(PO4)2+3SiO2+5C=3CaSiO3+2P+5CO", "2Ca3(PO4)2+6SiO2+10C=6CaSiO3+P4+10CO",
            "Ca3(PO4)2+2H2SO4=Ca(H2PO4)2+2CaSO4", "NaCl+H2SO4=NaHSO4+HCl", "2NaCl+H2SO4=Na2SO4+2HCl",
            "NaNO3+H2SO4=NaHSO4+HNO3", "CaF2+H2SO4=CaSO4+2HF", "4HNO3=4NO2+O2+2H2O", "UF6+2H2O=UO2F2+4HF",
            "2Pb(NO3)2=2PbO+4NO2+O2", "PbO2+4HCl=PbCl2+Cl2+2H2O", "Hg+S=HgS", "HgS+O2=Hg+SO2", "2Au+3Cl2=2AuCl3",
            "Au+HNO3+4HCl=H[AuCl4]+NO+2H2O", "3Pt+4HNO3+18HCl=3H2[PtCl6]+4NO+8H2O"};

    /**
     * Private so that INSTANCE is the only way in.
     */
    private ReactionsData() {}

    /**
     * Returns the same array on every call, so the order and count of reactions are exactly those
     * of the literal above, and search results follow that order unless a caller sorts them.
     */
    public final String[] getReactions() {
        return reactions;
    }
}
