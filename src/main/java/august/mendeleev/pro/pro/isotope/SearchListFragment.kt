/*
 * Shows a filterable list for choosing an element and opens IsotopesForCurrentElementActivity for
 * the chosen one. The caller passes a Bundle through newInstance. The fragment writes the scroll
 * position and filter text into that Bundle, hands it back to MainActivity when its view is
 * destroyed, and restores both when the view is rebuilt. List selection and empty-state changes
 * come back through an ElementSearchAdapter.Listener. Text typed in the input field drives the
 * adapter's filter.
 */
package august.mendeleev.pro.pro.isotope

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import august.mendeleev.pro.MainActivity
import august.mendeleev.pro.ViewIds
import august.mendeleev.pro.adapters.ElementSearchAdapter
import august.mendeleev.pro.data.LocaleStringArrays

import com.baas.tg343.R

class SearchListFragment : Fragment() {

    companion object {

        /**
         * Passed unchanged to every ElementSearchAdapter this fragment builds, and exposed through
         * getIsotopeCounts.
         */
        private val isotopeCounts =
            intArrayOf(
                7, 9, 9, 12, 14, 15, 16, 13, 18, 19, 20, 22, 22, 23, 23, 24, 24, 21, 25, 25, 26, 26,
                21, 27, 26, 29, 29, 32, 31, 30, 32, 33, 33, 21, 32, 30, 32, 35, 35, 33, 35, 33, 35, 38,
                16, 36, 38, 39, 15, 40, 38, 39, 38, 39, 40, 40, 39, 39, 39, 38, 38, 38, 38, 5, 7, 6, 6,
                5, 19, 4, 4, 14, 38, 37, 15, 5, 5, 40, 6, 11, 37, 43, 41, 40, 18, 37, 35, 33, 31, 30,
                29, 27, 20, 20, 19, 6, 8, 7, 6, 9, 4, 4, 9, 5, 3, 5, 16, 3, 5, 4, 12, 10, 7, 3, 5, 4, 4, 1, 0, 0, 0, 0, 0, 0,
                0, 0, 0
            )

        /**
         * Returns the same array instance, not a copy, so writes by a caller also change what the
         * adapter reads.
         */
        fun getIsotopeCounts(): IntArray {
            return isotopeCounts
        }



        /**
         * The given Bundle becomes savedState itself, so the later "4ScrollState" and
         * "4FilterText" writes land in the caller's Bundle.
         */
        fun newInstance(savedData: Bundle): SearchListFragment {
            val fragment = SearchListFragment()
            fragment.savedState = savedData
            return fragment
        }

    }

    /**
     * Holds the "4ScrollState" and "4FilterText" keys. A fragment built without newInstance starts
     * from an empty Bundle, so restoring falls back to position 0 and no filter.
     */
    private var savedState: Bundle = Bundle()
    /**
     * Assigned in onActivityCreated, which the text watcher relies on before it calls filter.
     */
    private lateinit var isotopesAdapter: ElementSearchAdapter

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the view and its layout manager still exist. The
        // cast depends on onActivityCreated installing a LinearLayoutManager.
        val layoutManager = (requireView().findViewById<RecyclerView>(ViewIds.searchListRecycler).layoutManager as LinearLayoutManager)
        savedState.putInt("4ScrollState", layoutManager.findFirstVisibleItemPosition())
        (activity!! as MainActivity).setTab4Args(savedState)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_tab_search_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<RecyclerView>(ViewIds.searchListRecycler).layoutManager = LinearLayoutManager(activity!!)
        //добавляю разделительную линию List

        requireView().findViewById<RecyclerView>(ViewIds.searchListRecycler).addItemDecoration(
            DividerItemDecoration(
                requireView().findViewById<RecyclerView>(ViewIds.searchListRecycler).context!!,
                LinearLayoutManager.VERTICAL
            )
        )


        val listener = object : ElementSearchAdapter.Listener {
            override fun onItemSelected(position: Int) {
                // The name for the "name" extra comes from LocaleStringArrays, while
                // "name_international" comes from the current resources.
                val englishNames = LocaleStringArrays.INSTANCE.getLocalizedStringArray("",
                    "",
                    R.array.element_name,
                    activity!!)
                val localizedNames = resources.getStringArray(R.array.element_name)

                val intent = Intent(activity, IsotopesForCurrentElementActivity::class.java)
                intent.putExtra("number", position)
                // The adapter reports 1-based positions, so position 1 reads index 0 of each name
                // array.
                intent.putExtra("name", englishNames[position - 1])
                intent.putExtra("name_international", localizedNames[position - 1])
                startActivity(intent)
            }

            // With no matches the empty placeholder is shown. Otherwise it is hidden and the list
            // jumps to the top so the filtered results start at their first item.
            override fun onEmptyChanged(isEmpty: Boolean) {
                var visibility = View.VISIBLE
                if (!isEmpty) {
                    visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(ViewIds.searchListRecycler).scrollToPosition(0)
                }
                requireView().findViewById<LinearLayout>(ViewIds.searchListEmpty).visibility = visibility
            }

        }
        isotopesAdapter = ElementSearchAdapter(context!!, listener, isotopeCounts)
        requireView().findViewById<RecyclerView>(ViewIds.searchListRecycler).adapter = isotopesAdapter
        //фокусируюсь на последней открытой релации
        val lastScrollPosition = savedState.getInt("4ScrollState", 0)
        // Returns to the first visible item saved by onDestroyView, or 0 when none was saved.
        requireView().findViewById<RecyclerView>(ViewIds.searchListRecycler).scrollToPosition(lastScrollPosition)
        requireView().findViewById<RecyclerView>(ViewIds.searchListRecycler).setHasFixedSize(true)

        //make filter
        requireView().findViewById<EditText>(ViewIds.searchListInputField).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit refilters the adapter and shows the clear button only for non-empty text.
            // It also stores the text so it survives the view being destroyed.
            override fun afterTextChanged(s: Editable?) {
                val filterText = s.toString()
                isotopesAdapter.filter(filterText)
                requireView().findViewById<ImageButton>(ViewIds.clearFieldBtn).visibility = if (filterText.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                savedState.putString("4FilterText", filterText)
            }
        })
        //btn clean text in field
        requireView().findViewById<ImageButton>(ViewIds.clearFieldBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Setting empty text fires afterTextChanged, which clears the filter, hides this
                // button and saves the empty filter.
                requireView().findViewById<EditText>(ViewIds.searchListInputField).setText("")
                Toast.makeText(requireActivity(), getString(R.string.filter_clean), Toast.LENGTH_SHORT).show()
            }
        })
        //restore saved text
        requireView().findViewById<EditText>(ViewIds.searchListInputField).setText(savedState.getString("4FilterText", ""))
    }

}
