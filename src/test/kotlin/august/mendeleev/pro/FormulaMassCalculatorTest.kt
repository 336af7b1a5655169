/*
 * Unit tests of the formula parser's total mass, element order and percent composition, each
 * checked against hand-summed atomic masses within a small tolerance.
 */
package august.mendeleev.pro

import august.mendeleev.pro.calculators.masses.FormulaMassCalculator
import org.junit.Assert.assertEquals
import org.junit.Test

class FormulaMassCalculatorTest {
    @Test
    fun molarMassWithCoefficientAndBrackets() {
        // 2 × 18.015 = 36.03.
        assertEquals(36.03f, FormulaMassCalculator("H2O", 2).calculateTotalMass(), 0.01f)
        val hydroxide = FormulaMassCalculator("Ca(OH)2", 1)
        assertEquals(74.09f, hydroxide.calculateTotalMass(), 0.01f)
        assertEquals(listOf("Ca", "O", "H"), hydroxide.elements)
        // 40.078, 2 × 15.999 = 31.998 and 2 × 1.008 = 2.016 over 74.09 give 54.1, 43.2 and 2.7
        // percent, rounded to one decimal.
        assertEquals(listOf(54.1f, 43.2f, 2.7f), hydroxide.getPercentComposition())
    }

    @Test
    fun nestedGroupsMultiplyByEachBracket() {
        // [Cu(NH3)4]SO4: 63.546 + 4 * 17.031 + 96.06
        assertEquals(227.73f, FormulaMassCalculator("[Cu(NH3)4]SO4", 1).calculateTotalMass(), 0.02f)
        // the square bracket's count applies to the parentheses inside it
        assertEquals(2 * 131.67f, FormulaMassCalculator("[Cu(NH3)4]2", 1).calculateTotalMass(), 0.05f)
    }

    @Test
    fun unknownSymbolWeighsNothingButIsListed() {
        val calc = FormulaMassCalculator("JO", 1)
        // J has no mass, so only oxygen's 15.999 counts, yet J is still listed in order.
        assertEquals(15.999f, calc.calculateTotalMass(), 0.001f)
        assertEquals(listOf("J", "O"), calc.elements)
    }

    @Test
    fun formulaOfDigitsAloneWeighsNothing() {
        // A coefficient with no symbol adds nothing.
        assertEquals(0f, FormulaMassCalculator("12", 1).calculateTotalMass(), 0f)
    }
}
