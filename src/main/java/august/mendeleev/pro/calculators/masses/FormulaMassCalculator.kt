/*
 * Computes the mass of a chemical formula string, including parenthesised and square-bracketed
 * groups with trailing multipliers, scaled by an integer coefficient. calculateTotalMass cuts the
 * formula into element, bracket and multiplier pieces. It looks up each symbol in the companion's
 * per-letter tables through atomicMassOf. Masses build up in three tiers: the parentheses group,
 * the square-bracket group and the whole compound, and each group folds outward when its closing
 * bracket arrives. Along the way it fills the public element lists and stores the total, which
 * getPercentComposition divides by, so calculateTotalMass must run first.
 */
package august.mendeleev.pro.calculators.masses

class FormulaMassCalculator(private val compound: String, val coefficient: Int) {

    /**
     * Distinct symbols in first-seen order. At the same index, elementMasses holds that symbol's
     * summed mass, including counts and bracket multipliers but not the coefficient, and
     * atomicMasses holds its single-atom mass.
     */
    val elements 		= arrayListOf<String>()
    val elementMasses 	= arrayListOf<Float>()
    val atomicMasses 	= arrayListOf<Float>()

    /**
     * Written only by calculateTotalMass and read by getPercentComposition as the divisor, it
     * stays 0 until a calculation finishes.
     */
    private var totalMass = 0f

    /**
     * Maps the symbol's first letter to a row of the companion tables, then scans that row for an
     * exact, case-sensitive match. For example, "Cl" maps to row 2 and sits at position 5, giving
     * massesC[5] = 35.453. A first letter with no row, such as J, Q or any lowercase letter, or a
     * symbol absent from its row, weighs 0.
     */
    private fun atomicMassOf(symbol: String): Float {

        // An empty symbol, e.g. from a formula of digits alone, has no first letter and weighs
        // nothing.
        val firstLetter = symbol.take(1)

        // Row numbers follow the letter order of symbolsByLetter and massesByLetter, which have no
        // J or Q rows, so K is 9 rather than 10. Adding a row means renumbering every letter after
        // it.
        val index = when (firstLetter) {
            "A" -> 0
            "B" -> 1
            "C" -> 2
            "D" -> 3
            "E" -> 4
            "F" -> 5
            "G" -> 6
            "H" -> 7
            "I" -> 8
            "K" -> 9
            "L" -> 10
            "M" -> 11
            "N" -> 12
            "O" -> 13
            "P" -> 14
            "R" -> 15
            "S" -> 16
            "T" -> 17
            "U" -> 18
            "V" -> 19
            "W" -> 20
            "X" -> 21
            "Y" -> 22
            "Z" -> 23
            else -> -1
        }

        if (index == -1) return 0f

        val symbolList = symbolsByLetter[index]

        symbolList.forEachIndexed { listIndex, listSymbol ->
            if (listSymbol == symbol) return massesByLetter[index][listIndex]
        }

        return 0f
    }

    /**
     * Keeps symbols and masses parallel with no duplicate symbols. A repeated symbol adds to its
     * existing mass and keeps its first-seen position.
     */
    private fun addMass(symbols: ArrayList<String>, masses: ArrayList<Float>, symbol: String, mass: Float) {
        if (!symbols.contains(symbol)) {
            symbols.add(symbol)
            masses.add(mass)
        } else {
            val existingMassIndex = symbols.indexOf(symbol)
            masses[existingMassIndex] = masses[existingMassIndex] + mass
        }
    }

    /**
     * Returns the formula's mass times coefficient, computed in Float. The element lists are never
     * cleared, so a second call on the same instance adds its masses onto those of the first.
     */
    fun calculateTotalMass(): Float {

        SilentLog.log("RESULT comp", compound)
        SilentLog.log("RESULT koeff", coefficient.toString() + "")

        // An empty formula returns before totalMass is set, leaving it 0 and every list empty.
        if (compound.isEmpty()) return 0f

        // The zero-width lookahead cuts before each capital letter, parenthesis and square
        // bracket, so counts and multipliers stay attached to what precedes them: "Ca(OH)2"
        // becomes "", "Ca", "(", "O", "H", ")2".
        val pieces = compound.split("(?=[A-Z()\\[\\]])".toRegex()).toTypedArray()

        SilentLog.log("RESULT pieces", pieces.contentToString())

        // Square-bracket group: symbols and masses gathered since the last "[" and not yet
        // multiplied out.
        val elementsK = arrayListOf<String>()
        val elementsK_masses = arrayListOf<Float>()

        // Parentheses group, gathered the same way since the last "(".
        val elementsZ = arrayListOf<String>()
        val elementsZ_masses = arrayListOf<Float>()

        var isK = false
        var isZ = false
        var mulNum: Float
        var compoundMass = 0f
        var totalMassPartK = 0f
        var totalMassPartZ = 0f
        var pieceMass: Float

        // A match at the very start makes split yield a leading empty string, which index 1 skips.
        // With a single piece nothing matched, so that piece is the whole formula and is read from
        // index 0.
        val startIndex = if (pieces.size == 1) 0 else 1

        SilentLog.log("RESULT arrLen", pieces.size.toString() + "")

        // Trace for "K3[Fe(CN)6]": K3 adds 117.2949 to compoundMass and Fe adds 55.845 to the
        // bracket part. C and N give 26.016 in the parentheses part, which ")6" turns into 156.096
        // and moves into the bracket part, making 211.941. "]" has no digits, so 211.941 joins
        // compoundMass for 329.2359.
        for (i in startIndex until pieces.size) {

            when (pieces[i]) {
                "[" -> isK = true
                "(" -> isZ = true
                else -> {
                    // Pieces are only cut before ")", so any piece holding it starts with it.
                    if (pieces[i].contains(")")) //Если это закрывающая скобка (" ) ") с возможным множителем
                    {
                        mulNum = 1.0f
                        // A multiplier is taken only when ")" is followed by digits alone;
                        // otherwise mulNum stays 1 and the group counts once.
                        if (pieces[i].matches("\\)\\d+".toRegex())) //Если  " )4 "
                        {
                            mulNum = pieces[i].replace("\\D".toRegex(), "").toFloat()
                            totalMassPartZ *= mulNum
                        }
                        // Outside square brackets the parentheses group folds straight into the
                        // compound. Inside them it folds into the bracket group, so the later "]"
                        // multiplier scales it too.
                        if (!isK) {
                            //Если это точно Z
                            compoundMass += totalMassPartZ
                            // Per-element masses get the same mulNum the group total got, which
                            // keeps elementMasses consistent with compoundMass.
                            for (symbol in elementsZ) {
                                addMass(
                                    elements,
                                    elementMasses,
                                    symbol,
                                    elementsZ_masses[elementsZ.indexOf(symbol)] * mulNum
                                )
                            }
                        } else {
                            //Если это точно Z
                            totalMassPartK += totalMassPartZ
                            for (symbol in elementsZ) {
                                addMass(
                                    elementsK,
                                    elementsK_masses,
                                    symbol,
                                    elementsZ_masses[elementsZ.indexOf(symbol)] * mulNum
                                )
                            }
                        }
                        // Resetting lets a later parentheses group start empty; without it,
                        // earlier masses would be folded in again.
                        elementsZ.clear()
                        elementsZ_masses.clear()
                        totalMassPartZ = 0f
                        isZ =
                            false //После расчета коэфициента для Z скобок, сбрасываем переменную, чтоб она в вычислениях ListK больше не участвовал
                    } else if (pieces[i].contains("]")) //Если это закрывающая скобка (" ] ") с возможным множителем
                    {
                        mulNum = 1.0f
                        // As with ")", only "]" followed by digits alone sets a multiplier.
                        if (pieces[i].matches("]\\d+".toRegex())) //Если "]4"
                        {
                            mulNum = pieces[i].replace("\\D".toRegex(), "").toFloat()
                            totalMassPartK *= mulNum
                        }
                        compoundMass += totalMassPartK
                        for (symbol in elementsK) {
                            addMass(
                                elements,
                                elementMasses,
                                symbol,
                                elementsK_masses[elementsK.indexOf(symbol)] * mulNum
                            )
                        }
                        elementsK.clear()
                        elementsK_masses.clear()
                        totalMassPartK = 0f
                        isK =
                            false //После расчета коэфициента для Калл скобок, сбрасываем переменную, чтоб она в вычислениях ListZ больше не участвовал
                    } else {
                        // Every digit in the piece forms the count: "H2" gives "2", and removing
                        // that text leaves the symbol "H".
                        val amountText: String = pieces[i].replace("\\D+".toRegex(), "")
                        mulNum = 1.0f
                        // With no digits the text is empty and fails the match, so the count is 1.
                        // A digit run too long for Int makes toInt throw.
                        if (amountText.matches("\\d+".toRegex())) mulNum = amountText.toInt()
                            .toFloat()
                        val symbol: String = pieces[i].replace(amountText, "")
                        // An unknown symbol contributes 0 but is still listed. isZ is tested ahead
                        // of isK, so a piece inside both kinds of bracket joins the parentheses
                        // group.
                        pieceMass = atomicMassOf(symbol) * mulNum

                        //Если мы внутри К-скобок то добавляем значение в список K
                        if (isK && !isZ) {
                            totalMassPartK += pieceMass
                            addMass(elementsK, elementsK_masses, symbol, pieceMass)
                        } //Если мы внутри Z-скобок то добавляем значение в список Z
                        else if (isZ) {
                            totalMassPartZ += pieceMass
                            addMass(elementsZ, elementsZ_masses, symbol, pieceMass)
                        } //иначе - добавляем значение в общий список
                        else {
                            compoundMass += pieceMass
                            addMass(elements, elementMasses, symbol, pieceMass)
                        }
                    }
                }
            }
        }

        // Each listed symbol gets its single-atom mass, so atomicMasses lines up index for index
        // with elements. Symbols still held in unclosed bracket lists never reach elements.
        for (symbol in elements)
            atomicMasses.add(atomicMassOf(symbol))

        // Unclosed bracket parts are still counted in the total
        totalMass = (compoundMass + totalMassPartZ + totalMassPartK) * coefficient
        return totalMass
    }

    /**
     * Gives each element's share of the total in percent, to one decimal, in the order of
     * elements. Before calculateTotalMass runs, the lists are empty and so is the result.
     */
    fun getPercentComposition(): ArrayList<Float> {

        val elementPercentages = arrayListOf<Float>()

        for (i in elementMasses.indices) {
            // The coefficient is in both this mass and totalMass, so it cancels. For Ca in
            // Ca(OH)2, 40.078 / 74.09268 is 540.9 per mille, which rounds to 541 and then becomes
            // 54.1.
            val mass = elementMasses[i] * coefficient
            // If totalMass is 0 while entries exist, for example with coefficient 0, the quotient
            // is NaN and Math.round gives 0.
            val roundPercent = Math.round(mass / totalMass * 1000).toFloat() / 10f

            elementPercentages.add(roundPercent)
        }
        return elementPercentages
    }
    
    /**
     * Takes a tag and a message and does nothing, so the log calls above cost only the building of
     * their strings.
     */
    private object SilentLog {
        fun log(tag: String, message: String) {
            // Logging is disabled; messages are discarded
        }
    }

    /**
     * Lookup tables read by atomicMassOf. Each symbols array is paired by position with the masses
     * array of the same letter. Both outer arrays must keep the same letter order as the when in
     * atomicMassOf.
     */
    companion object {
        // Массивы символов и масс для каждой буквы
        private val symbolsA = arrayOf("Ac", "Ag", "Al", "Am", "Ar", "As", "At", "Au")
        private val symbolsB = arrayOf("B", "Ba", "Be", "Bh", "Bi", "Bk", "Br")
        private val symbolsC = arrayOf("C", "Ca", "Cd", "Ce", "Cf", "Cl", "Cm", "Cn", "Co", "Cr", "Cs", "Cu")
        private val symbolsD = arrayOf("Db", "Ds", "Dy")
        private val symbolsE = arrayOf("Er", "Es", "Eu")
        private val symbolsF = arrayOf("F", "Fe", "Fl", "Fm", "Fr")
        private val symbolsG = arrayOf("Ga", "Gd", "Ge")
        private val symbolsH = arrayOf("H", "He", "Hf", "Hg", "Ho", "Hs")
        private val symbolsI = arrayOf("I", "In", "Ir")
        private val symbolsK = arrayOf("K", "Kr")
        private val symbolsL = arrayOf("La", "Li", "Lr", "Lu", "Lv")
        private val symbolsM = arrayOf("Mc", "Md", "Mg", "Mn", "Mo", "Mt")
        private val symbolsN = arrayOf("N", "Na", "Nb", "Nd", "Ne", "Nh", "Ni", "No", "Np")
        private val symbolsO = arrayOf("O", "Og", "Os")
        private val symbolsP = arrayOf("P", "Pa", "Pb", "Pd", "Pm", "Po", "Pr", "Pt", "Pu")
        private val symbolsR = arrayOf("Ra", "Rb", "Re", "Rf", "Rg", "Rh", "Rn", "Ru")
        private val symbolsS = arrayOf("S", "Sb", "Sc", "Se", "Sg", "Si", "Sm", "Sn", "Sr")
        private val symbolsT = arrayOf("Ta", "Tb", "Tc", "Te", "Th", "Ti", "Tl", "Tm", "Ts")
        private val symbolsU = arrayOf("U", "Uue", "Ubn", "Ubu", "Ubb", "Ubt", "Ubq", "Ubp", "Ubh")
        private val symbolsV = arrayOf("V")
        private val symbolsW = arrayOf("W")
        private val symbolsX = arrayOf("Xe")
        private val symbolsY = arrayOf("Y", "Yb")
        private val symbolsZ = arrayOf("Zn", "Zr")

        // Массив массивов для хранения всех символов
        private val symbolsByLetter = arrayOf(
            symbolsA, symbolsB, symbolsC, symbolsD, symbolsE, symbolsF, symbolsG,
            symbolsH, symbolsI, symbolsK, symbolsL, symbolsM, symbolsN, symbolsO,
            symbolsP, symbolsR, symbolsS, symbolsT, symbolsU, symbolsV, symbolsW,
            symbolsX, symbolsY, symbolsZ
        )

        // Массивы масс для каждой буквы
        private val massesA = floatArrayOf(227.028f, 107.868f, 26.981f, 243.061f, 39.948f, 74.921f, 209.987f, 196.966f)
        private val massesB = floatArrayOf(10.811f, 137.327f, 9.0121f, 274.142f, 208.980f, 247.070f, 79.904f)
        private val massesC = floatArrayOf(12.010f, 40.078f, 112.411f, 140.116f, 251.079f, 35.453f, 247.070f, 285.174f, 58.933f, 51.996f, 132.905f, 63.546f)
        private val massesD = floatArrayOf(268.125f, 281.162f, 162.500f)
        private val massesE = floatArrayOf(167.259f, 252.082f, 151.964f)
        private val massesF = floatArrayOf(18.998f, 55.845f, 289.190f, 257.095100f, 223.019700f)
        private val massesG = floatArrayOf(69.723f, 157.250f, 72.640f)
        private val massesH = floatArrayOf(1.007940f, 4.002602f, 178.490f, 200.590f, 164.930300f, 276.147220f)
        private val massesI = floatArrayOf(126.904470f, 114.818f, 192.217f)
        private val massesK = floatArrayOf(39.098300f, 83.798f)
        private val massesL = floatArrayOf(138.905f, 6.941f, 266.119f, 174.967f, 293.204f)
        private val massesM = floatArrayOf(291.194f, 258.095f, 24.305f, 54.938f, 95.940f, 278.154f)
        private val massesN = floatArrayOf(14.006f, 22.989f, 92.906380f, 144.242f, 20.179700f, 287.181060f, 58.693400f, 259.100900f, 237.048200f)
        private val massesO = floatArrayOf(15.999400f, 294.213f, 190.230f)
        private val massesP = floatArrayOf(30.973f, 231.035f, 207.200f, 106.420f, 146.915100f, 208.982400f, 140.904650f, 195.084f, 244.064200f)
        private val massesR = floatArrayOf(226.025400f, 85.467800f, 186.207f, 267.121520f, 283.168430f, 102.905500f, 222.017600f, 101.070f)
        private val massesS = floatArrayOf(32.060f, 121.760f, 44.955f, 78.960f, 272.135f, 28.085500f, 150.360f, 118.710f, 87.620f)
        private val massesT = floatArrayOf(180.947f, 158.925f, 98.906300f, 127.600f, 232.038f, 47.867f, 204.383f, 168.934f, 294.210f)
        private val massesU = floatArrayOf(238.028f, 316.000f, 320.000f, 320.000f, 321.000f, 325.000f, 330.000f, 320.000f, 334.000f)
        private val massesV = floatArrayOf(50.941f)
        private val massesW = floatArrayOf(183.840f)
        private val massesX = floatArrayOf(131.293f)
        private val massesY = floatArrayOf(88.905f, 173.040f)
        private val massesZ = floatArrayOf(65.409f, 91.224f)

        // Массив массивов для хранения всех масс
        private val massesByLetter = arrayOf(
            massesA, massesB, massesC, massesD, massesE, massesF, massesG,
            massesH, massesI, massesK, massesL, massesM, massesN, massesO,
            massesP, massesR, massesS, massesT, massesU, massesV, massesW,
            massesX, massesY, massesZ
        )
    }
}
