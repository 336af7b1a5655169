/*
 * Shows every detail of one chemical element as an 18-position RecyclerView list made of delegate
 * cards (ElementChange, RateHelp, ShareHelp, GameAd, TranslateHelpDelegate, Isotopes) and info
 * sections, each of which holds a nested MultiTypeAdapter list. The constructor fills the parallel
 * tables childIds, childData and childViewTypes, where row i belongs to list position i. It then
 * derives the favorites section from a saved "section|row" string in SharedPreferences. Private
 * helpers turn raw strings from the static data tables into display text, much of it HTML.
 * Switching element rebuilds childData and the favorites, asks the listener for colour and note,
 * and refreshes the list.
 */
package august.mendeleev.pro.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.element.ui.ElementChange;
import august.mendeleev.pro.element.ui.ElementInfo;
import august.mendeleev.pro.element.ui.Isotopes;
import august.mendeleev.pro.element.ui.GameAd;
import august.mendeleev.pro.element.ui.RateHelp;
import august.mendeleev.pro.element.ui.ShareHelp;
import august.mendeleev.pro.element.ui.TranslateHelpDelegate;
import august.mendeleev.pro.components.AppPreferences2;
import august.mendeleev.pro.data.AtomicMassData;
import august.mendeleev.pro.data.AtomicRadiusData;
import august.mendeleev.pro.data.ConstantTables;
import august.mendeleev.pro.data.CrystalData;
import august.mendeleev.pro.data.ElementConfigData;
import august.mendeleev.pro.data.ElementTable;
import august.mendeleev.pro.data.ReactivityData;
import august.mendeleev.pro.data.LocaleStringArrays;
import august.mendeleev.pro.data.NfpaData;
import august.mendeleev.pro.data.ThermalData;
import august.mendeleev.pro.data.ValueTables;
import august.mendeleev.pro.tables.ElectronShellActivity;

import com.baas.tg343.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Positions 0 to 17 come from titles. icons, childIds, childData and childViewTypes have 16 rows
 * and cover positions 0 to 15 only. That is enough because positions 16 and 17 map to the
 * translation and isotopes delegates and never reach the code that reads those rows.
 */
public final class ElementInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host callbacks: user actions from the cards and the nested lists are reported through it,
     * and onElementChanged supplies the colour and note after a switch.
     */
    private final ElementInfoListener listener;
    /**
     * String resource for each section title, indexed by adapter position; a zero marks a position
     * drawn by a delegate card, whose title is never looked up.
     */
    private final Integer[] titles;
    /**
     * Used for resources, string arrays and both SharedPreferences files, "FavoriteTermsList" and
     * "MARKET_SETT".
     */
    private final Context c;
    /**
     * Read once in the constructor, so a text size changed later only applies to a new adapter; it
     * sizes the section titles and is handed to every nested MultiTypeAdapter.
     */
    private final float textSize;
    /**
     * Drawable for each position, set as the start icon of its section title; zeros sit at
     * delegate positions.
     */
    private final Integer[] icons;
    /**
     * Zero-based index into every static data array. The first row of position 5 shows
     * elementIndex + 1, so index 0 shows atomic number 1. The ElementChange callback moves it by
     * one step.
     */
    private int elementIndex;
    /**
     * Passed to ElementChange.bind on each bind and replaced when the host answers
     * onElementChanged.
     */
    private int familyColor;
    /**
     * The reference is final but the content is not: reloadElement overwrites childIds[11][0] with
     * the new element's structure drawable.
     */
    private final Integer[][] childIds;
    /**
     * Built once and never rebuilt, because these view types do not depend on the element.
     */
    private final Integer[][] childViewTypes;
    /**
     * Public and replaced as a whole by each buildChildData call, so a reference to an old array
     * held elsewhere keeps the previous element's values.
     */
    public String[][] childData;
    /**
     * The three favorite arrays are filled by parallel passes over the same saved string. Matching
     * rows of the three source tables have equal lengths, so when every saved entry is in range
     * the arrays line up index by index.
     */
    private Integer[] favoriteIds, favoriteViewTypes;
    /**
     * An empty array here collapses the favorites section to zero size during bind and removes the
     * top margin of position 2.
     */
    private String[] favoriteNames;
    /**
     * One pool is shared by all nested lists, so child views of the same type can be reused across
     * sections.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();


    /**
     * Assignment order matters here. c and elementIndex are needed by the childIds row that calls
     * getStructDrawableId and by buildChildData. All three tables must exist before the favorite
     * passes that index them. colorId is only stored.
     */
    public ElementInfoAdapter(Context c, int elementIndex, int colorId, ElementInfoListener listener) {
        this.c = c;
        this.elementIndex = elementIndex;
        familyColor = colorId;
        this.listener = listener;
        // The index equals the adapter position. Zeros stand at the card positions 0, 3, 6 and 8,
        // and the last two values are the same numbers as the view types of positions 16 and 17.
        titles = new Integer[]{0, R.string.calc_head_favorite, R.string.read_obsh_head, 0,
                R.string.note_read_head, R.string.read_properties, 0, R.string.ts0, 0, R.string.at0, R.string.es0,
                R.string.kr0, R.string.sm0, R.string.rs0, R.string.ys0, R.string.raspr, 231, 854};
        // Sixteen entries, one for each position from 0 to 15, with zeros at the card positions.
        icons = new Integer[]{0, R.drawable.read_favorite, R.drawable.read1_atom, 0, R.drawable.ic_note,
                R.drawable.read2_temp, 0, R.drawable.ts0, 0, R.drawable.read8_atom, R.drawable.read5_manet,
                R.drawable.read11_resh, R.drawable.read4_color, R.drawable.read6_reaction, R.drawable.read7_yader,
                R.drawable.read3_earth};
        // The row index matches titles. Each row must have the same length as the matching rows of
        // childData and childViewTypes, so entries taken from them by one saved "section|row" order
        // line up. Row 11 starts with a drawable id rather than a string id.
        childIds = new Integer[][]{
                {}, {},
                {R.string.read_latin_name, R.string.read_eng_name, R.string.read_year_open, R.string.read_first_opener,
                        R.string.el_obolochka},
                {},
                {0},
                {R.string.read_atom_number, R.string.read_atom_massa, R.string.read_density, R.string.read_temp1,
                        R.string.read_temp2, R.string.rs2, R.string.read_period_group, R.string.read_group_group,
                        R.string.read_group_block1, R.string.read_spectr},
                {},
                {R.string.ts1, R.string.ts2, R.string.ts3, R.string.ts4, R.string.ts5},
                {},
                {R.string.el_config, R.string.at1, R.string.at6, R.string.at7, R.string.at3, R.string.at4, R.string.at5},
                {R.string.es1, R.string.es2, R.string.es3, R.string.es4, R.string.es5, R.string.es6, R.string.es7,
                        R.string.es8},
                {getStructDrawableId(), R.string.kr4, R.string.space1, R.string.space2},
                {R.string.sm1, R.string.sm12, R.string.sm16, R.string.sm17, R.string.sm2, R.string.sm6, R.string.sm15,
                        R.string.sm3, R.string.sm11, R.string.sm5, R.string.sm7, R.string.sm13, R.string.sm14,
                        R.string.sm8, R.string.sm9, R.string.sm10},
                {R.string.rs1, R.string.rs2, R.string.rs3},
                {R.string.ys1, R.string.ys2, R.string.ys3, R.string.ys4, -3},
                {R.string.raspr1, R.string.raspr2, R.string.raspr3, R.string.raspr4, R.string.raspr5, R.string.raspr6}
        };
        // This must run after c and elementIndex are set, and before the favorites are parsed below,
        // because favoriteNames is read out of childData.
        buildChildData();
        // These are the per-entry view types passed to MultiTypeAdapter beside childIds. Each row has
        // the same length as the matching childIds row.
        childViewTypes = new Integer[][]{
                {}, {},
                {0, 0, 0, 0, 4},
                {},
                {0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 1},
                {},
                {2, 0, 0, 0, 0},
                {},
                {0, 6, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0},
                {7, 0, 0, 0},
                {3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0},
                {0, 0, 0, 0, 8},
                {0, 0, 0, 0, 0, 0}
        };

        // Saved order is "section|row" pairs separated by commas
        SharedPreferences prefs = c.getSharedPreferences("FavoriteTermsList", Context.MODE_PRIVATE);
        // A missing key yields the default empty string, and the empty case produces no favorites;
        // null is treated as empty as well.
        String saveData = prefs.getString("ElInfoDataOrder", "");
        if (saveData == null) {
            saveData = "";
        }
        Integer[] result;
        if (saveData.isEmpty()) {
            result = new Integer[0];
        } else {
            ArrayList<Integer> list = new ArrayList<>();
            // Worked example: "5|1,12|3" splits into "5|1" and "12|3". "5|1" then splits into "5"
            // and "1", which selects childIds[5][1], the read_atom_massa id, and "12|3" selects
            // childIds[12][3].
            Iterator<String> iterator = StringsKt.split(saveData, new String[]{","}, false, 0).iterator();
            while (iterator.hasNext()) {
                List<String> parts = StringsKt.split(iterator.next(), new String[]{"|"}, false, 0);
                Integer[] idRow = childIds[Integer.parseInt(parts.get(0))];
                // A row index past the end of its row makes the whole saved order be written back
                // as empty. The bad entry is skipped, and the loop still collects the remaining
                // entries of this pass. A non-numeric part or a section index beyond childIds
                // throws an exception instead.
                if (Integer.parseInt(parts.get(1)) >= idRow.length) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("ElInfoDataOrder", "");
                    editor.apply();
                } else list.add(idRow[Integer.parseInt(parts.get(1))]);
            }
            // Turning the list into an array fixes the favorites for this element until
            // loadFavorites runs again.
            result = list.toArray(new Integer[0]);
        }
        favoriteIds = result;

        // The second pass walks the same saved string against childData, so the favorites show the
        // current element's formatted values next to their labels.
        SharedPreferences namePrefs = c.getSharedPreferences("FavoriteTermsList", Context.MODE_PRIVATE);
        String nameData = namePrefs.getString("ElInfoDataOrder", "");
        if (nameData == null) {
            nameData = "";
        }
        String[] arrayNames;
        if (nameData.isEmpty()) {
            arrayNames = new String[0];
        } else {
            ArrayList<String> nameList = new ArrayList<>();
            Iterator<String> iterator = StringsKt.split(nameData, new String[]{","}, false, 0).iterator();
            while (iterator.hasNext()) {
                List<String> nameParts = StringsKt.split(iterator.next(), new String[]{"|"}, false, 0);
                // It uses the same section and row indexes as the first pass, so entry k here is
                // the value for the label at favoriteIds[k] when all entries were in range.
                String[] nameRow = childData[Integer.parseInt(nameParts.get(0))];
                if (Integer.parseInt(nameParts.get(1)) >= nameRow.length) {
                    SharedPreferences.Editor nameEditor = namePrefs.edit();
                    nameEditor.putString("ElInfoDataOrder", "");
                    nameEditor.apply();
                } else nameList.add(nameRow[Integer.parseInt(nameParts.get(1))]);
            }
            arrayNames = nameList.toArray(new String[0]);
        }
        favoriteNames = arrayNames;

        // This third pass collects the matching childViewTypes entries.
        SharedPreferences typePrefs = c.getSharedPreferences("FavoriteTermsList", Context.MODE_PRIVATE);
        String typeData = typePrefs.getString("ElInfoDataOrder", "");
        if (typeData == null) {
            typeData = "";
        }

        Integer[] viewTypes;
        if (typeData.isEmpty()) {
            viewTypes = new Integer[0];
        } else {
            ArrayList<Integer> typeList = new ArrayList<>();
            Iterator<String> iterator = StringsKt.split(typeData, new String[]{","}, false, 0).iterator();
            while (iterator.hasNext()) {
                List<String> typeParts = StringsKt.split(iterator.next(), new String[]{"|"}, false, 0);
                // The row taken from childViewTypes decides which layout MultiTypeAdapter uses for
                // each favorite; for example "5|9" gives 1, the same type that entry has in its
                // own section.
                Integer[] typeRow = childViewTypes[Integer.parseInt(typeParts.get(0))];
                if (Integer.parseInt(typeParts.get(1)) >= typeRow.length) {
                    SharedPreferences.Editor typeEditor = typePrefs.edit();
                    typeEditor.putString("ElInfoDataOrder", "");
                    typeEditor.apply();
                } else typeList.add(typeRow[Integer.parseInt(typeParts.get(1))]);
            }
            viewTypes = typeList.toArray(new Integer[0]);
        }

        favoriteViewTypes = viewTypes;

        // Read last; nothing above depends on it.
        textSize = new AppPreferences2(c).getTextSize();
    }

    /**
     * Loads the whole resource array on every call and returns one entry. An index outside the
     * array throws ArrayIndexOutOfBoundsException, so callers with 1-based data subtract one
     * first.
     */
    private String getStringFromArray(Context c, int resId, int index) {
        String[] array = c.getResources().getStringArray(resId);
        return array[index];
    }

    /**
     * Builds a Celsius, Fahrenheit and Kelvin line in HTML. Any "#" is dropped first, and the
     * literal "**" is shown as it is with only a °C unit. Otherwise F = C × 9/5 + 32 and K = C +
     * 273.15, each rounded to two decimals by rounding value × 100 to an int and dividing by 100;
     * the Celsius part is printed unrounded. Example: "100" gives 100.0 °C = 212.0 °F = 373.15 K.
     * Any other non-numeric text throws NumberFormatException.
     */
    private String formatTemperature(String tempValue) {
        String result;
        tempValue = tempValue.replace("#", "");
        if ("**".equals(tempValue)) {
            result = "** <font color=#1C6E8C>\u00b0C</font>";
        } else {
            float celsius = Float.parseFloat(tempValue);
            float fahrenheit = (celsius * 9.0f / 5.0f) + 32.0f;
            float kelvin = celsius + 273.15f;
            result = celsius + " <font color=#067BC2>\u00b0C</font> = " +
                    MathKt.roundToInt(fahrenheit * 100) / 100f + "  <font color=#F49D37>\u00b0F</font> = " +
                    MathKt.roundToInt(kelvin * 100) / 100f + " <font color=#008148>K</font>";
        }
        return result;
    }

    /**
     * param is 1-based, so "3" reads entry 2 of the array; null shows the "----" placeholder.
     */
    private String getArrayValue(String param, int arrayId) {
        if (param == null) {
            return "----";
        }
        return getStringFromArray(c, arrayId, Integer.parseInt(param) - 1);
    }

    /**
     * Appends the unit after a single space, or returns the value alone when the unit is empty;
     * null becomes "----". Example: "120" with "(GPa)" gives "120 (GPa)", while " (pm)" already
     * starts with a space and so leaves two.
     */
    private String appendUnit(String value, String unit) {
        if (value != null) {
            if (unit.length() > 0) {
                return value + " " + unit;
            } else {
                return value;
            }
        } else {
            return "----";
        }
    }

    /**
     * The hashCode comparison only short-circuits before the equals test that decides the infinity
     * case. Any other text must contain "/". "2.5/1" becomes "2.5 " followed by the isotop_year
     * string, a code other than 1 to 5 gives "----", and text without "/" throws
     * IndexOutOfBoundsException on parts.get(1).
     */
    private String formatIsotope(String rawValue) {
        String result;
        if (rawValue.hashCode() == 8734 && rawValue.equals("∞")) {
            result = "∞";
        } else {
            // "value/unit", unit: 1 year, 2 day, 3 hour, 4 minute, 5 second
            List<String> parts = StringsKt.split(rawValue, new String[]{"/"}, false, 0);
            switch (parts.get(1)) {
                case "1":
                    result = parts.get(0) + " " + c.getString(R.string.isotop_year);
                    break;
                case "2":
                    result = parts.get(0) + " " + c.getString(R.string.isotop_day);
                    break;
                case "3":
                    result = parts.get(0) + " " + c.getString(R.string.isotop_hour);
                    break;
                case "4":
                    result = parts.get(0) + " " + c.getString(R.string.isotop_min);
                    break;
                case "5":
                    result = parts.get(0) + " " + c.getString(R.string.isotop_sec);
                    break;
                default:
                    result = "----";
            }
        }
        return result;
    }

    /**
     * Each digit from 1 to 8 is replaced by its Roman numeral, in ascending order; the numerals
     * contain no digits, so later replacements leave earlier ones alone. Example: "1,3" becomes
     * "I,III" and then "I, III". With replaceRoman false the digits are kept, but the comma
     * spacing is still added. Both callers in this class pass true.
     */
    private String formatValences(boolean replaceRoman) {
        String valences = ReactivityData.INSTANCE.getValences()[elementIndex];
        if (valences != null) {
            String fixed = valences;
            String[] roman = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII"};
            int idx = 1;
            while (idx <= 8) {
                fixed = fixed.replace(String.valueOf(idx), roman[idx - 1]);
                idx++;
            }
            return (replaceRoman ? fixed : valences).replace(",", ", ");
        }
        return "----";
    }

    /**
     * Returns the element name and the value joined by "^^"; a null value gives the name, "^^" and
     * "----".
     */
    private String formatElementLine(String value) {
        String name = getStringFromArray(c, R.array.element_name, elementIndex);
        return name + "^^" + appendUnit(value, "");
    }

    /**
     * The entry is split at "/". Type 0 returns the part before it. Any other type returns the
     * part after it, with "+" and "=" replaced by the element_group_a and element_group_b strings,
     * or "----" when there is no "/". Example: "4/2+" gives "4" for type 0, and for type 1 gives
     * "2" followed by the element_group_a text.
     */
    private String formatGroupLabel(int type) {
        List<String> parts;
        parts = StringsKt.split(AtomicMassData.INSTANCE.getPeriodGroup()[elementIndex], new String[]{"/"}, false, 0);
        String label;
        if (type == 0) {
            label = parts.get(0);
        } else if (parts.size() == 1) {
            label = "----";
        } else {
            label = parts.get(1);
            label = label.replace("+", c.getString(R.string.element_group_a));
            label = label.replace("=", c.getString(R.string.element_group_b));
        }
        return label;
    }

    /**
     * Converts Kelvin to Celsius, rounds to two decimals and hands the result to
     * formatTemperature, which expands it to all three scales. Example: "373.15" gives 100.0 °C =
     * 212.0 °F = 373.15 K. A null value becomes "----" through appendUnit.
     */
    private String formatCelsiusFromKelvin(String param) {
        String result;
        if (param != null) {
            float kelvin = Float.parseFloat(param);
            float celsius = kelvin - 273.15f;
            result = formatTemperature(String.valueOf((MathKt.roundToInt(celsius * 100) / 100f)));
        } else {
            result = appendUnit(param, "");
        }
        return result;
    }

    /**
     * The " = " separators become HTML line breaks before ElectronShellActivity.formatConfig
     * processes the string.
     */
    private String formatElectronConfig() {
        return ElectronShellActivity.formatConfig(
                ElementConfigData.INSTANCE.getElectronConfig()[elementIndex].replace(" = ", "<br>"));
    }

    /**
     * Returns "name,index": the 0-based state index selects from states_of_matter and is appended
     * after a comma, so "0" gives states_of_matter[0] followed by ",0". A null state gives
     * "----,null", because concatenating null yields the text null.
     */
    private String formatStateOfMatter() {
        String state = ThermalData.INSTANCE.getStates()[elementIndex];
        String stateName;
        if (state != null) {
            int idx = Integer.parseInt(state);
            stateName = getStringFromArray(c, R.array.states_of_matter, idx);
        } else {
            stateName = null;
        }
        String formatted = appendUnit(stateName, "");
        return formatted + "," + state;
    }

    /**
     * The game card counts as closed when the stored flag is set, which the card's own callback in
     * onBindViewHolder does. It also counts as closed when the package named in the call has a
     * launch intent on this device.
     */
    private boolean isGameViewClosed() {
        boolean hasQuiz = c.getPackageManager().getLaunchIntentForPackage("august.mendeleev.quiz") != null;
        boolean storedFlag = c.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
                .getBoolean("gameViewSharedOrClosed", false);
        return storedFlag || hasQuiz;
    }

    /**
     * This builds three "label\nvalue" blocks joined by "^^". The lattice type is a 1-based index
     * into the reshetka array.
     */
    private String formatCrystalStructure() {
        String typeNumber = CrystalData.INSTANCE.getLatticeTypes()[elementIndex];
        String latticeType;
        if (typeNumber == null) {
            // A null lattice type goes to appendUnit, which turns it into "----"; a non-null value
            // such as "2" reads reshetka[1].
            latticeType = appendUnit(typeNumber, "");
        } else {
            latticeType = getStringFromArray(c, R.array.reshetka, Integer.parseInt(typeNumber) - 1);
        }
        String first = c.getString(R.string.kr1) + "\n" + latticeType;
        String second = c.getString(R.string.kr2) + "\n" + appendUnit(CrystalData.INSTANCE.getLatticeParams()[elementIndex], "");
        String third = c.getString(R.string.kr3) + " c/a :\n" +
                appendUnit(CrystalData.INSTANCE.getAxialRatio()[elementIndex], "");
        return first + "^^" + second + "^^" + third;
    }

    /**
     * This resolves the drawable "struct" + lattice type by name. It gives -1 when there is no value, and
     * getIdentifier returns 0 when no such drawable exists. It is called while childIds is built
     * and again by reloadElement, so it follows previous/next.
     */
    private int getStructDrawableId() {
        String latticeType = CrystalData.INSTANCE.getLatticeTypes()[elementIndex];
        return latticeType != null ? c.getResources()
                .getIdentifier("struct" + latticeType, "drawable", c.getPackageName()) : -1;
    }

    /**
     * The code holds four comma-separated parts. Every "-" is widened to "----" first, so an
     * absent part compares equal to the placeholder. The result is four "header\nvalue" blocks
     * joined by "^^", then "###", then the four raw parts joined by "^^", with placeholders turned
     * into spaces.
     */
    private String formatNfpa() {
        String code = NfpaData.INSTANCE.getCodes()[elementIndex];
        String header1 = c.getString(R.string.nfpa_cube1) + "\n";
        String header2 = c.getString(R.string.nfpa_cube2) + "\n";
        String header3 = c.getString(R.string.nfpa_cube3) + "\n";
        String header4 = c.getString(R.string.nfpa_cube4) + "\n";
        if (code != null) {
            code = code.replace("-", "----");
            List<String> t = StringsKt.split(code, new String[]{","}, false, 0);

            // Parts 0 to 2 are 0-based indexes into nfpa1, nfpa2 and nfpa3; for example "3,2,0,W"
            // reads nfpa1[3], nfpa2[2] and nfpa3[0].
            String build1 = header1 + (!"----".equals(t.get(0)) ? getStringFromArray(c, R.array.nfpa1, Integer.parseInt(t.get(0))) : "----");
            String build2 = header2 + (!"----".equals(t.get(1)) ? getStringFromArray(c, R.array.nfpa2, Integer.parseInt(t.get(1))) : "----");
            String build3 = header3 + (!"----".equals(t.get(2)) ? getStringFromArray(c, R.array.nfpa3, Integer.parseInt(t.get(2))) : "----");
            // The fourth part picks nfpa4[0] when it is exactly "W", and nfpa4[1] for any other
            // value than the placeholder.
            String build4 = header4 + (!"----".equals(t.get(3)) ? getStringFromArray(c, R.array.nfpa4, (!"W".equals(t.get(3))) ? 1 : 0) : "----");

            // In the tail a lone W is struck through, and "OW" is struck as a whole: it first
            // becomes "O<strike>W</strike>", and the next replace moves the tag out to cover both
            // letters.
            String special = t.get(3).replace("----", " ");
            special = special.replace("W", "<strike>W</strike>");
            special = special.replace("O<strike>W</strike>", "<strike>OW</strike>");

            return build1 + "^^" + build2 + "^^" + build3 + "^^" + build4
                    + "###" + t.get(0).replace("----", " ") + "^^"
                    + t.get(1).replace("----", " ") + "^^"
                    + t.get(2).replace("----", " ") + "^^"
                    + special;
        } else {
            // With no code the result keeps the same "###" shape, with "----" values and blank
            // tail parts.
            return header1 + "----^^" + header2 + "----^^" + header3 + "----^^" + header4 + "----### ^^ ^^ ^^ ";
        }
    }

    /**
     * Hidden once the dismissed flag is set, or while fewer than two launches are stored; a
     * missing count reads as 0 and so hides the card. Example: a count of 1 hides it, and a count
     * of 2 shows it unless the flag is set.
     */
    private boolean isRatePromptHidden() {
        SharedPreferences prefs = c.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE);
        boolean dismissed = prefs.getBoolean("hasVisited200719", false);
        long launchCount = prefs.getLong("launch_count200719", 0);
        return dismissed || launchCount < 2;
    }

    /**
     * Same rule as isRatePromptHidden, with its own keys and a threshold of seven launches.
     */
    private boolean isSharePromptHidden() {
        SharedPreferences prefs = c.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE);
        boolean dismissed = prefs.getBoolean("isShared201119", false);
        long launchCount = prefs.getLong("launch_count201119", 0);
        return dismissed || launchCount < 7;
    }

    /**
     * Each "/"-separated entry becomes a superscript on the element symbol. Example with symbol H
     * and "1/2": H<sup><small>1</small></sup>, H<sup><small>2</small></sup>. A null entry gives
     * "----".
     */
    private String formatSymbolIsotopes() {
        String rawSymbols = AtomicRadiusData.INSTANCE.getStableIsotopes()[elementIndex];
        String symbol = getStringFromArray(c, R.array.element_symbol, elementIndex);
        return rawSymbols != null
                ? symbol + "<sup><small>" +
                rawSymbols.replace("/", "</small></sup>, " + symbol + "<sup><small>") +
                "</small></sup>"
                : "----";
    }

    /**
     * "#" is compared with the literal on the left, so a null year reaches the second branch
     * without an exception. A "*" is replaced by a space and the read_year_bc string, so "300*"
     * shows as "300 " followed by that text.
     */
    private String formatDiscoveryYear() {
        String year = ElementConfigData.INSTANCE.getDiscoveryYears()[elementIndex];
        String result;
        if ("#".equals(year)) {
            result = c.getString(R.string.read_year_old);
        } else if (year == null) {
            result = "----";
        } else {
            year = year.replace("*", " " + c.getString(R.string.read_year_bc));
            result = year;
        }
        return result;
    }

    /**
     * Each "/"-separated entry is a 0-based index into first_opener. Every entry gets a "<br>"
     * prefix and the first prefix is removed afterwards, so "2/5" yields first_opener[2], "<br>",
     * first_opener[5]. The resource array is read again for every entry.
     */
    private String formatFirstOpeners() {
        String openerIndexes = ElementConfigData.INSTANCE.getFirstOpeners()[elementIndex];
        String finalResult = "";
        if (openerIndexes != null) {
            Iterator<String> iterator = StringsKt.split(openerIndexes, new String[]{"/"}, false, 0).iterator();
            while (iterator.hasNext()) {
                finalResult += "<br>" +
                        c.getResources()
                                .getStringArray(R.array.first_opener)[Integer.parseInt(iterator.next())];
            }
            finalResult = finalResult.replaceFirst("<br>", "");
        } else {
            finalResult = "----";
        }

        return finalResult;
    }

    /**
     * Only the exact value "-" gives the ys_no string; every other value, null included, gives
     * ys_yes.
     */
    private String formatYesNo() {
        String ys;
        if ("-".equals(ElementConfigData.INSTANCE.getRadioactive()[elementIndex])) {
            ys = c.getString(R.string.ys_no);
        } else {
            ys = c.getString(R.string.ys_yes);
        }
        return ys;
    }

    /**
     * Row i of the result belongs to titles[i] and childIds[i] and must keep the length of
     * childIds[i]. Row 2 ends with seven comma-joined fields: period, group, block, shells, period
     * again, electron config, element index. Row 4 holds only an empty note, which the
     * onElementChanged callback fills in reloadElement.
     */
    private void buildChildData() {
        // Rows follow the indexes of titles
        childData = new String[][]{
                {},
                {},
                {getStringFromArray(c, R.array.element_latin, elementIndex),
                        LocaleStringArrays.INSTANCE.getLocalizedStringArray("", "", R.array.element_name, c)[elementIndex],
                        formatDiscoveryYear(),
                        formatFirstOpeners(),
                        ElementConfigData.INSTANCE.getShells()[elementIndex]
                                + "," + ElementConfigData.INSTANCE.getElectrons()[elementIndex]
                                + "," + ElementConfigData.INSTANCE.getProtons()[elementIndex]
                                + "," + ElementConfigData.INSTANCE.getNeutrons()[elementIndex]
                                + "," + ElementConfigData.INSTANCE.getShells()[elementIndex]
                                + "," + ElementConfigData.INSTANCE.getElectronConfig()[elementIndex]
                                + "," + elementIndex},
                {},
                {""},
                {String.valueOf(elementIndex + 1),
                        AtomicMassData.INSTANCE.getAtomicMasses()[elementIndex] + " " + c.getString(R.string.read_gramm_moll),
                        AtomicMassData.INSTANCE.getDensity()[elementIndex] + " " + c.getString(R.string.read_gramm_santim),
                        formatTemperature(AtomicMassData.INSTANCE.getMeltingPoint()[elementIndex]),
                        formatTemperature(AtomicMassData.INSTANCE.getBoilingPoint()[elementIndex]),
                        formatValences(true),
                        formatGroupLabel(0), formatGroupLabel(1),
                        String.format(c.getString(R.string.read_group_block2),
                                AtomicMassData.INSTANCE.getBlock()[elementIndex]),
                        getStringFromArray(c, R.array.element_symbol, elementIndex)},
                {},
                {formatStateOfMatter(),
                        appendUnit(ThermalData.INSTANCE.getHeatsOfFusion()[elementIndex],
                                c.getString(R.string.ts2_value)),
                        appendUnit(ThermalData.INSTANCE.getSpecificHeats()[elementIndex],
                                c.getString(R.string.ts3_value)),
                        appendUnit(ThermalData.INSTANCE.getThermalExpansion()[elementIndex],
                                "<font color=#067BC2>\u00b0C</font><sup><small>-1</small></sup>"),
                        appendUnit(ThermalData.INSTANCE.getHeatsOfVaporization()[elementIndex],
                                c.getString(R.string.ts2_value))},
                {},
                {formatElectronConfig(),
                        AtomicRadiusData.INSTANCE.getOxidationGrid()[elementIndex],
                        formatSymbolIsotopes(),
                        appendUnit(AtomicRadiusData.INSTANCE.getMetallicRadius()[elementIndex],
                                c.getString(R.string.at7_2)),
                        appendUnit(AtomicRadiusData.INSTANCE.getVanDerWaalsRadius()[elementIndex], " (pm)"),
                        appendUnit(AtomicRadiusData.INSTANCE.getCovalentRadius()[elementIndex], " (pm)"),
                        appendUnit(AtomicRadiusData.INSTANCE.getIonicRadius()[elementIndex], " (pm)")},
                {appendUnit(ConstantTables.INSTANCE.getElectricalConductivities()[elementIndex], c.getString(R.string.es1_value)),
                        getArrayValue(ConstantTables.INSTANCE.getElectricalTypes()[elementIndex], R.array.es_etype),
                        getArrayValue(ConstantTables.INSTANCE.getMagneticTypes()[elementIndex], R.array.es_mtype),
                        appendUnit(ConstantTables.INSTANCE.getVolumeMagneticSusceptibilities()[elementIndex], ""),
                        appendUnit(ConstantTables.INSTANCE.getMassMagneticSusceptibilities()[elementIndex], ""),
                        appendUnit(ConstantTables.INSTANCE.getMolarMagneticSusceptibilities()[elementIndex],
                                c.getString(R.string.es6_value)),
                        appendUnit(ConstantTables.INSTANCE.getResistivities()[elementIndex], "(m\u03a9)"),
                        formatCelsiusFromKelvin(ConstantTables.INSTANCE.getSuperconductingTemperatures()[elementIndex])
                },
                {formatCrystalStructure(),
                        formatCelsiusFromKelvin(CrystalData.INSTANCE.getDebyeTemperatures()[elementIndex]),
                        appendUnit(CrystalData.INSTANCE.getSpaceGroups()[elementIndex], ""),
                        appendUnit(CrystalData.INSTANCE.getSpaceGroupNumbers()[elementIndex], "")},
                {String.valueOf(ElementTable.instance.getColors()[elementIndex]),
                        ElementTable.instance.getCasNumbers()[elementIndex],
                        appendUnit(ElementTable.instance.getPubChemIds()[elementIndex], ""),
                        appendUnit(ElementTable.instance.getRtecsNumbers()[elementIndex], ""),
                        appendUnit(ElementTable.instance.getBrinellHardness()[elementIndex], "(MPa)"),
                        appendUnit(ElementTable.instance.getMohsHardness()[elementIndex], ""),
                        appendUnit(ElementTable.instance.getVickersHardness()[elementIndex], ""),
                        appendUnit(ElementTable.instance.getBulkModuli()[elementIndex], "(GPa)"),
                        appendUnit(ElementTable.instance.getYoungModuli()[elementIndex], "(GPa)"),
                        appendUnit(ElementTable.instance.getLiquidDensities()[elementIndex],
                                c.getString(R.string.read_gramm_santim)),
                        appendUnit(ElementTable.instance.getMolarVolumes()[elementIndex],
                                c.getString(R.string.sm7_2)),
                        appendUnit(ElementTable.instance.getPoissonRatios()[elementIndex], "(\u03bc)"),
                        appendUnit(ElementTable.instance.getShearModuli()[elementIndex], "(GPa)"),
                        appendUnit(ElementTable.instance.getSoundSpeeds()[elementIndex],
                                c.getString(R.string.sm8_value)),
                        appendUnit(ElementTable.instance.getRefractiveIndices()[elementIndex], ""),
                        appendUnit(ElementTable.instance.getThermalConductivities()[elementIndex],
                                c.getString(R.string.sm10_2))},
                {appendUnit(ReactivityData.INSTANCE.getElectronegativities()[elementIndex], ""),
                        formatValences(true),
                        appendUnit(ReactivityData.INSTANCE.getElectronAffinities()[elementIndex],
                                c.getString(R.string.electro_column3))},
                {formatYesNo(),
                        formatIsotope(NfpaData.INSTANCE.getHalfLife()[elementIndex]),
                        formatIsotope(NfpaData.INSTANCE.getMeanLifetime()[elementIndex]),
                        NfpaData.INSTANCE.getNeutronCrossSection()[elementIndex] + " (b)",
                        formatNfpa()},
                {formatElementLine(ValueTables.INSTANCE.getAbundanceInUniverse()[elementIndex]),
                        formatElementLine(ValueTables.INSTANCE.getAbundanceInSun()[elementIndex]),
                        formatElementLine(ValueTables.INSTANCE.getAbundanceInOceans()[elementIndex]),
                        formatElementLine(ValueTables.INSTANCE.getAbundanceInHumanBody()[elementIndex]),
                        formatElementLine(ValueTables.INSTANCE.getAbundanceInEarthCrust()[elementIndex]),
                        formatElementLine(ValueTables.INSTANCE.getAbundanceInMeteorites()[elementIndex])}
        };

    }

    @Override
    public int getItemCount() {
        // Fixed at 18, the length of titles, whatever the element or the favorites.
        return titles.length;
    }

    // Fixed rows get their own card types; all other rows are info sections
    @Override
    public int getItemViewType(int position) {
        // Positions 1 and 2 get their own types, 552 and 461, although onCreateViewHolder builds
        // an InfoViewHolder for both; the separate types let onBindViewHolder adjust their layout.
        // Positions 4, 5, 7 and 9 to 15 share type 0.
        switch (position) {
            case 0:
                return 832;
            case 1:
                return 552;
            case 2:
                return 461;
            case 3:
                return 122;
            case 6:
                return 986;
            case 8:
                return 888;
            case 16:
                return 231;
            case 17:
                return 854;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        // Each delegate's hidden or closed state is read from SharedPreferences here, when the
        // holder is created, and passed to that delegate's factory.
        switch (viewType) {
            case 122: {
                RateHelp rateHelp = new RateHelp();
                result = rateHelp.getHolderFactory().invoke(parent, isRatePromptHidden());
                break;
            }
            case 231: {
                TranslateHelpDelegate translateHelpDelegate = new TranslateHelpDelegate();
                boolean hiddenState = c.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
                        .getBoolean("perevod_showed", false);
                result = translateHelpDelegate.getFactory().invoke(parent, hiddenState);
                break;
            }
            case 986: {
                ShareHelp shareHelp = new ShareHelp();
                result = shareHelp.getHolderFactory().invoke(parent, isSharePromptHidden());
                break;
            }
            case 888:
                result = new GameAd().getViewHolderFactory().invoke(parent, isGameViewClosed());
                break;
            case 854: {
                Isotopes isotopes = new Isotopes();
                // The element index at creation time is passed.
                result = isotopes.getViewHolderFactory().invoke(parent, elementIndex);
                break;
            }
            case 832: {
                ElementChange elementChange = new ElementChange();
                result = elementChange.getFactory().invoke(parent);
                break;
            }
            default:
                // Types 0, 552 and 461 all inflate the same section layout.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_el_info_parent, parent, false);
                result = new InfoViewHolder(v);
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A new delegate object is made on each bind, and each card's actions come from the lambda
        // handed to it.
        switch (getItemViewType(position)) {
            /*
             *   Translate help delegate
             */
            case 231: {
                TranslateHelpDelegate translateHelpDelegate = new TranslateHelpDelegate();
                translateHelpDelegate.bindActions(holder, sendFeedback -> {
                    listener.onTranslationAnswered(sendFeedback);
                    // The captured position refreshes this card after the host has been told.
                    notifyItemChanged(position);
                    return Unit.INSTANCE;
                });
                break;
            }
            /*
             *   Element change delegate
             */
            case 832:
                ElementChange elementChange = new ElementChange();
                // The element index moves one step either way, then reloadElement rebuilds every row
                // for the new element.
                elementChange.bind(holder, this.elementIndex, familyColor, hasNext -> {
                    if (hasNext) {
                        this.elementIndex++;
                    } else {
                        this.elementIndex--;
                    }
                    reloadElement();
                    return Unit.INSTANCE;
                });
                break;
            /*
             *   Share help delegate
             */
            case 986: {
                ShareHelp shareHelp = new ShareHelp();
                shareHelp.setClickListeners(holder, isShared -> {
                    if (isShared) {
                        // The host is told only when the user shared.
                        listener.onShareAppClicked();
                    }
                    SharedPreferences prefs = c.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // The flag is set whether or not sharing happened, so isSharePromptHidden
                    // returns true from now on.
                    editor.putBoolean("isShared201119", true);
                    editor.apply();
                    notifyItemChanged(position);
                    return Unit.INSTANCE;
                });
                break;
            }
            /*
             *   Rate help delegate
             */
            case 122: {
                RateHelp rateHelp = new RateHelp();
                // Answer codes reported by the rate card
                rateHelp.setClickListeners(holder, code -> {
                    switch (code) {
                        case 764:
                            listener.onDislikeMailClicked();
                            break;
                        case 3663:
                            listener.onRateInMarketClicked();
                            break;
                        case 4234:
                            SharedPreferences prefs = c.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // -3 keeps the launch count below the 2 checked in
                            // isRatePromptHidden.
                            editor.putLong("launch_count200719", -3L);
                            editor.apply();
                            break;
                        // Any other code returns early, so the card is not redrawn.
                        default:
                            return Unit.INSTANCE;
                    }
                    // Only the three known codes reach this refresh.
                    notifyItemChanged(position);
                    return Unit.INSTANCE;
                });
                break;
            }
            /*
             *   Quiz help delegate
             */
            case 888:
                GameAd quiz = new GameAd();
                // Closing and opening both set gameViewSharedOrClosed, so isGameViewClosed reports
                // the card closed from then on; only opening notifies the host.
                quiz.bind(holder, openGame -> {
                    if (openGame) {
                        listener.onGameOpened();
                    }
                    SharedPreferences prefs = c.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("gameViewSharedOrClosed", true);
                    editor.apply();
                    notifyItemChanged(position);
                    return Unit.INSTANCE;
                });
                break;
            /*
             *   Isotopes delegate
             */
            case 854: {
                Isotopes isotopes = new Isotopes();
                // The current elementIndex is passed at every bind, while onCreateViewHolder
                // passed the index as it was when the holder was made.
                isotopes.bind(holder, this.elementIndex, () -> {
                    listener.onIsotopesClicked();
                    return Unit.INSTANCE;
                });
                break;
            }

            default:
                // With no favorites the holder is shrunk to 0×0 and binding stops, so no title or
                // nested list is set up. With favorites, full-width wrap-content params are set
                // again, since a recycled holder may still carry the 0×0 params.
                if (getItemViewType(position) == 552) {
                    if (favoriteNames.length == 0) {
                        View itemView = holder.itemView;
                        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
                        itemView.setLayoutParams(params);
                        return;
                    } else {
                        View itemView = holder.itemView;

                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = 0;
                        itemView.setLayoutParams(params);
                    }
                }
                // Position 2 gets an 8dp top margin only while the favorites section is shown
                // above it; the 8 is multiplied by the display density, so a density of 2.0 gives
                // 16 px.
                if (getItemViewType(position) == 461) {
                    if (favoriteNames.length == 0) {
                        View itemView = holder.itemView;

                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = 0;
                        itemView.setLayoutParams(params);
                    }
                    else {
                        View itemView = holder.itemView;

                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = (int) ((8) * c.getResources().getDisplayMetrics().density);
                        itemView.setLayoutParams(params);
                    }

                }

                // Reached by types 0 and 461, and by 552 when favorites exist.
                if (holder instanceof InfoViewHolder) {
                    String title;
                    InfoViewHolder infoHolder = (InfoViewHolder) holder;

                    TextView titleView = infoHolder.getTitleView();
                    titleView.setTextSize(textSize);

                    // Every ":" in the title text is removed.
                    title = c.getString(titles[position]);
                    title = title.replace(":", "");
                    titleView.setText(title);

                    // From API 17 the relative variant places the icon on the start side, which is
                    // the right side in right-to-left layouts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                icons[position], 0, 0, 0);
                    } else {
                        titleView.setCompoundDrawablesWithIntrinsicBounds(
                                icons[position], 0, 0, 0);
                    }

                    // Favorites (1) and note (4) sections get an action button
                    int visibility = View.INVISIBLE;
                    // Only positions 1 and 4 get the visible button, and only while
                    // getAdapterPosition still equals the bound position; otherwise the divider
                    // and the button stay invisible.
                    if (position == infoHolder.getAdapterPosition() && Arrays.asList(1, 4).contains(infoHolder.getAdapterPosition())) {
                        switch (infoHolder.getAdapterPosition()) {
                            case 1:
                                infoHolder.getEditButton().setImageResource(R.drawable.ic_read_sort_icon);
                                // The click passes the favorite arrays as they are at click time,
                                // together with this adapter.
                                infoHolder.getEditButton().setOnClickListener(v -> listener.onSortFavorites(
                                        favoriteIds, favoriteNames, favoriteViewTypes, ElementInfoAdapter.this));
                                break;
                            case 4:
                                infoHolder.getEditButton().setImageResource(R.drawable.ic_pen);
                                infoHolder.getEditButton().setOnClickListener(v -> listener.onEditClicked());
                                break;
                        }
                        visibility = View.VISIBLE;
                    }

                    infoHolder.getDivider().setVisibility(visibility);
                    infoHolder.getEditButton().setVisibility(visibility);
                    // A new layout manager is made on each bind, since a layout manager can be
                    // attached to only one RecyclerView at a time.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(infoHolder.getChildRecycler().getContext(), RecyclerView.VERTICAL, false);

                    RecyclerView recyclerView = infoHolder.getChildRecycler();
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(layoutManager);

                    // Position 1 uses the favorite arrays. Every other section uses its own row of
                    // the three tables, with the same index for all three.
                    Integer[] localChildIds = getItemViewType(position) == 552 ? favoriteIds : childIds[position];
                    String[] localChildData = getItemViewType(position) == 552 ? favoriteNames : childData[position];
                    Integer[] localChildViewTypes = getItemViewType(position) == 552 ? favoriteViewTypes : childViewTypes[position];

                    MultiTypeAdapter adapter = new MultiTypeAdapter(localChildIds, localChildData, localChildViewTypes,
                            new MultiTypeAdapter.ActionListener() {
                                @Override
                                public void onAction(ElementInfo item) {
                                    AppPreferences2 appPreferences = new AppPreferences2(c);

                                    // The saved order is read again on each tap, so it reflects
                                    // changes made since the bind.
                                    ArrayList<String> list = appPreferences.getElInfoDataOrder();
                                    // Position 4, the note, never reports a selection, and
                                    // position 0 is never an info section.
                                    if (position > 0 && position != 4) {
                                        String favData;
                                        // In the favorites section the item's favData, with "|"
                                        // removed, is used as an index into the saved list, and
                                        // the saved "section|row" entry found there replaces it.
                                        // In other sections the position is prefixed, so an item
                                        // carrying "|3" in section 5 becomes "5|3", the same shape
                                        // as the saved entries.
                                        if (position == 1) {
                                            String key = item.getFavData().replace("|", "");
                                            favData = list.get(Integer.parseInt(key));
                                        } else {
                                            favData = String.valueOf(position) + item.getFavData();
                                        }

                                        item.setFavData(favData);
                                        // setRemoving receives whether the key is already in the
                                        // saved list, before the item goes to the host.
                                        boolean isFavorite = list.contains(item.getFavData());
                                        item.setRemoving(isFavorite);

                                        listener.onItemSelected(item, ElementInfoAdapter.this);
                                    }
                                }
                            },
                            textSize);

                    recyclerView.setAdapter(adapter);
                    // All nested lists draw from the one shared pool.
                    recyclerView.setRecycledViewPool(viewPool);
                }
        }
    }

    /**
     * Returns the live array, not a copy; reloadElement writes the note through it.
     */
    public final String[][] getChildData() {
        return childData;
    }

    /**
     * buildChildData must run before loadFavorites, since favorite names are read out of
     * childData. The callback stores the returned colour id in familyColor and writes the note text into
     * row 4.
     */
    private void reloadElement() {
        // Only this childIds entry depends on the element, so it is the only one refreshed.
        childIds[11][0] = getStructDrawableId();
        buildChildData();
        loadFavorites();
        // The host answers through a callback rather than a return value. If it calls onDone
        // before onElementChanged returns, the new colour and note are in place for the refresh
        // below; if it calls later, they appear on the next bind.
        listener.onElementChanged(elementIndex, (colorId, noteText) -> {
            familyColor = colorId;
            getChildData()[4][0] = noteText;
            return Unit.INSTANCE;
        });
        // Every position is rebound, so all sections, the favorites and the ElementChange card
        // show the new element.
        notifyDataSetChanged();
    }

    /**
     * This re-reads the saved order into favoriteIds, favoriteNames and favoriteViewTypes, with the
     * same parsing and clearing rule as the constructor.
     */
    public void loadFavorites() {
        // It reads the same key in the same preferences file as the constructor, and indexes the
        // current childIds, childData and childViewTypes, so after a switch it has to follow
        // buildChildData.
        SharedPreferences prefs = c.getSharedPreferences("FavoriteTermsList", Context.MODE_PRIVATE);
        String saveData = prefs.getString("ElInfoDataOrder", "");
        if (saveData == null) {
            saveData = "";
        }

        Integer[] ids;
        if (saveData.isEmpty()) {
            ids = new Integer[0];
        } else {
            ArrayList<Integer> list = new ArrayList<>();
            Iterator<String> iterator = StringsKt.split(saveData, new String[]{","}, false, 0).iterator();
            while (iterator.hasNext()) {
                List<String> parts = StringsKt.split(iterator.next(), new String[]{"|"}, false, 0);
                // Same "section|row" split as in the constructor: "12|3" selects childIds[12][3].
                Integer[] idRow = childIds[Integer.parseInt(parts.get(0))];
                if (Integer.parseInt(parts.get(1)) >= idRow.length) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("ElInfoDataOrder", "");
                    editor.apply();
                } else list.add(idRow[Integer.parseInt(parts.get(1))]);
            }
            ids = list.toArray(new Integer[0]);
        }
        favoriteIds = ids;


        SharedPreferences namePrefs = c.getSharedPreferences("FavoriteTermsList", Context.MODE_PRIVATE);
        String nameData = namePrefs.getString("ElInfoDataOrder", "");
        if (nameData == null) {
            nameData = "";
        }

        String[] arrayNames;
        if (nameData.isEmpty()) {
            arrayNames = new String[0];
        } else {
            ArrayList<String> nameList = new ArrayList<>();
            Iterator<String> iterator = StringsKt.split(nameData, new String[]{","}, false, 0).iterator();
            while (iterator.hasNext()) {
                List<String> nameParts = StringsKt.split(iterator.next(), new String[]{"|"}, false, 0);
                // Names come from the current childData, so after a switch the favorites show the
                // new element's values.
                String[] nameRow = childData[Integer.parseInt(nameParts.get(0))];
                if (Integer.parseInt(nameParts.get(1)) >= nameRow.length) {
                    SharedPreferences.Editor nameEditor = namePrefs.edit();
                    nameEditor.putString("ElInfoDataOrder", "");
                    nameEditor.apply();
                } else nameList.add(nameRow[Integer.parseInt(nameParts.get(1))]);
            }
            arrayNames = nameList.toArray(new String[0]);
        }
        favoriteNames = arrayNames;


        SharedPreferences typePrefs = c.getSharedPreferences("FavoriteTermsList", Context.MODE_PRIVATE);
        String typeData = typePrefs.getString("ElInfoDataOrder", "");
        if (typeData == null) {
            typeData = "";
        }

        Integer[] viewTypes;
        if (typeData.isEmpty()) {
            viewTypes = new Integer[0];
        } else {
            ArrayList<Integer> typeList = new ArrayList<>();
            Iterator<String> iterator = StringsKt.split(typeData, new String[]{","}, false, 0).iterator();
            while (iterator.hasNext()) {
                List<String> typeParts = StringsKt.split(iterator.next(), new String[]{"|"}, false, 0);
                Integer[] typeRow = childViewTypes[Integer.parseInt(typeParts.get(0))];
                if (Integer.parseInt(typeParts.get(1)) >= typeRow.length) {
                    SharedPreferences.Editor typeEditor = typePrefs.edit();
                    typeEditor.putString("ElInfoDataOrder", "");
                    typeEditor.apply();
                } else typeList.add(typeRow[Integer.parseInt(typeParts.get(1))]);
            }
            viewTypes = typeList.toArray(new Integer[0]);
        }

        favoriteViewTypes = viewTypes;
    }

    /**
     * Holder for every info section; its views are looked up once here and reused on each bind.
     */
    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView editButton;
        private final RecyclerView childRecycler;
        private final TextView titleView;
        private final View divider;

        public InfoViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.infoTitleTv);

            childRecycler = v.findViewById(R.id.infoChildRecycler);

            divider = v.findViewById(R.id.noteEditDivider);

            editButton = v.findViewById(R.id.editNoteButton);
        }

        public final ImageView getEditButton() {
            return editButton;
        }

        public final View getDivider() {
            return divider;
        }

        public final RecyclerView getChildRecycler() {
            return childRecycler;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * These are callbacks for the host. The onDone of onElementChanged receives the family colour id
     * and the note text.
     */
    public interface ElementInfoListener {
        /**
         * Called by reloadElement with the new index; the host answers through onDone.
         */
        void onElementChanged(int elementIndex, Function2<? super Integer, ? super String, Unit> onDone);

        /**
         * Triggered by the pen button of the note section at position 4.
         */
        void onEditClicked();

        /**
         * Receives the three favorite arrays and this adapter when the sort button of position 1
         * is clicked.
         */
        void onSortFavorites(Integer[] ids, String[] names, Integer[] viewTypes, ElementInfoAdapter adapter);

        /**
         * Receives a nested item whose favData has been set to a "section|row" key and whose
         * removing flag says whether that key is already saved.
         */
        void onItemSelected(ElementInfo item, ElementInfoAdapter adapter);

        /**
         * Called only when the game card reports that it was opened.
         */
        void onGameOpened();

        /**
         * sendFeedback is the flag reported by the translation card.
         */
        void onTranslationAnswered(boolean sendFeedback);

        /**
         * Called from the isotopes card.
         */
        void onIsotopesClicked();

        /**
         * Called for rate card code 3663.
         */
        void onRateInMarketClicked();

        /**
         * Called from the share card only when the user shared.
         */
        void onShareAppClicked();

        /**
         * Called for rate card code 764.
         */
        void onDislikeMailClicked();
    }
}
