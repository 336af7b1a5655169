/*
 * Provides a searchable element list whose input field filters ElementSearchAdapter, and behaves
 * in two ways depending on whether a FilterListener was supplied. Without one it acts as a
 * standalone tab: it restores and saves filter text, search mode and scroll row in a Bundle handed
 * back to MainActivity, and a tapped row opens ActivityReadElement. With one it forwards clicks
 * and filter state to that listener and clears the field after each pick. setFilterMode switches
 * the adapter mode, hint and keyboard type and must run after onActivityCreated, since it uses
 * both the view and the adapter.
 */
package august.mendeleev.pro.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import august.mendeleev.pro.ActivityReadElement
import august.mendeleev.pro.MainActivity
import august.mendeleev.pro.ViewIds
import august.mendeleev.pro.adapters.ElementSearchAdapter
import com.baas.tg343.R

class SearchListFragment : Fragment() {

    /**
     * Keys used are "2ScrollState", "2FilterText" and "2SearchPosition"; newInstance assigns it by
     * reference, so writes reach the caller's Bundle.
     */
    private var savedState = Bundle()
    private lateinit var adapter: ElementSearchAdapter
    /**
     * Null selects standalone-tab behaviour throughout the class; non-null selects the forwarding
     * behaviour.
     */
    private var listener: FilterListener? = null

    companion object {
        fun newInstance(savedData: Bundle, listener: FilterListener? = null): SearchListFragment {
            return SearchListFragment().apply {
                savedState = savedData
                this.listener = listener
            }
        }
    }

    interface FilterListener {
        fun onItemClicked(position: Int)
        /**
         * filterActive is true only for non-empty text that did not come from the clear button;
         * isClearing is true only while that button empties the field.
         */
        fun onFilterStateChanged(filterActive: Boolean, isClearing: Boolean)
    }

    override fun onDestroyView() {
        // Only the standalone mode saves the scroll row and passes state to MainActivity; with a
        // listener nothing is persisted.
        if (listener == null) {
            val recycler = requireView().findViewById<RecyclerView>(ViewIds.searchListRecycler)
            savedState.putInt("2ScrollState", (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        }
        if (listener == null) {
            when (activity) {
                is MainActivity -> {
                    (activity as MainActivity).setTab2Args(savedState)
                }
            }
        }
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_search_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Shared by the click and text closures: the clear button sets it around setText("")
        // because TextWatcher callbacks run synchronously inside setText, so afterTextChanged sees
        // it true and reports (false, true).
        var isClearing = false
        super.onActivityCreated(savedInstanceState)
        val recycler = requireView().findViewById<RecyclerView>(ViewIds.searchListRecycler)
        recycler.layoutManager = LinearLayoutManager(requireActivity())
        val decoration = DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL)
        recycler.addItemDecoration(decoration)
        adapter = ElementSearchAdapter(requireContext(), object : ElementSearchAdapter.Listener {
            override fun onEmptyChanged(isEmpty: Boolean) {
                // INVISIBLE keeps the empty panel's layout space; whenever results exist the list
                // is also scrolled back to the top.
                requireView().findViewById<LinearLayout>(ViewIds.searchListEmpty).visibility = if (isEmpty) View.VISIBLE else { recycler.scrollToPosition(0); View.INVISIBLE }
            }

            override fun onItemSelected(position: Int) {
                if (listener != null) {
                    // The adapter position is shifted down by one, so position 1 becomes element
                    // index 0; the same shift applies to the intent below.
                    listener?.onItemClicked(position - 1)
                    isClearing = false
                    // Emptying the field after a pick runs afterTextChanged with isClearing false,
                    // so the listener receives (false, false).
                    requireView().findViewById<EditText>(ViewIds.searchListInputField).setText("")
                } else {
                    val intent = Intent(requireContext(), ActivityReadElement::class.java)
                    intent.putExtra("elementIndex", position - 1)
                    startActivity(intent)
                }
            }
        }, mode = savedState.getInt("2SearchPosition", 0))
        recycler.adapter = adapter
        recycler.scrollToPosition(savedState.getInt("2ScrollState", 0))
        recycler.setHasFixedSize(true)
        requireView().findViewById<EditText>(ViewIds.searchListInputField).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val filterText = editable.toString()
                adapter.filter(filterText)
                savedState.putString("2FilterText", filterText)
                if (listener != null) {
                    listener?.onFilterStateChanged(filterText.isNotEmpty() && !isClearing, isClearing)
                }
                // With a listener the clear button always stays visible; standalone, it hides only
                // when the text is empty.
                requireView().findViewById<ImageButton>(ViewIds.clearFieldBtn).visibility = if (filterText.isEmpty() && listener == null) View.INVISIBLE else View.VISIBLE
            }
        })
        requireView().findViewById<ImageButton>(ViewIds.clearFieldBtn).setOnClickListener {
            isClearing = true
            requireView().findViewById<EditText>(ViewIds.searchListInputField).setText("")
            isClearing = false
            Toast.makeText(requireActivity(), getString(R.string.filter_clean), Toast.LENGTH_SHORT).show()
        }
        // Set after the watcher is attached so restoring the saved text reruns the filter and
        // stores it again.
        if (listener == null) requireView().findViewById<EditText>(ViewIds.searchListInputField).setText(savedState.getString("2FilterText", ""))
        setFilterMode(savedState.getInt("2SearchPosition", 0))
    }

    fun setFilterMode(position: Int) {
        // position must be a valid index into R.array.spinner_filter, otherwise this lookup
        // throws.
        val hint = resources.getStringArray(R.array.spinner_filter)[position] + ":"
        requireView().findViewById<EditText>(ViewIds.searchListInputField).hint = hint
        adapter.setMode(position)
        savedState.putInt("2SearchPosition", position)
        // Example: position 5 gives a numeric keyboard; 0 or any unlisted position uses text input
        // and replaces the hint with the generic search hint.
        when (position) {
            4, 5, 6, 3, 7, 9, 10, 11 -> requireView().findViewById<EditText>(ViewIds.searchListInputField).inputType = InputType.TYPE_CLASS_NUMBER
            1, 2, 8 -> requireView().findViewById<EditText>(ViewIds.searchListInputField).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            else -> {
                requireView().findViewById<EditText>(ViewIds.searchListInputField).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                requireView().findViewById<EditText>(ViewIds.searchListInputField).hint = getString(R.string.search_hint)
            }
        }
    }
}
