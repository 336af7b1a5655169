/*
 * Shows the list of elements in a RecyclerView whose displayed property is picked from a spinner
 * in the host activity, and keeps the chosen property and scroll row in a Bundle across view
 * recreation. onActivityCreated builds the list adapter with the saved mode, restores the scroll,
 * then wires the spinner, whose selection switches the adapter mode and records the position.
 * onDestroyView writes the first visible row into the same Bundle and hands it to MainActivity so
 * a later newInstance can restore it. Tapping a row opens ActivityReadElement with that element's
 * index.
 */
package august.mendeleev.pro.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.SimpleAdapter
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import august.mendeleev.pro.ActivityReadElement
import august.mendeleev.pro.MainActivity
import august.mendeleev.pro.ViewIds
import august.mendeleev.pro.adapters.ElementListAdapter
import com.baas.tg343.R

class ElementListFragment : Fragment() {

    /**
     * Holds the spinner position under "3SpinnerPosition" and the scroll row under "3ScrollState";
     * newInstance assigns the caller's Bundle by reference, so these writes land in that same
     * object.
     */
    private var savedState = Bundle()
    /**
     * Created in onActivityCreated; the spinner listener calls into it, so it must exist before
     * setupSpinner runs.
     */
    private lateinit var adapter: ElementListAdapter

    companion object {
        fun newInstance(savedData: Bundle): ElementListFragment {
            val fragment = ElementListFragment()
            fragment.savedState = savedData
            return fragment
        }
    }

    private fun setupSpinner() {
        // The spinner lives in the activity layout, not in this fragment's view, so it is looked
        // up through requireActivity().
        val spinner = requireActivity().findViewById<Spinner>(R.id.spinner_filter)
        val labels: Array<String> = arrayOf(
            resources.getString(R.string.read_atom_massa),
            resources.getString(R.string.text_electron),
            resources.getString(R.string.text_proton),
            resources.getString(R.string.text_neutron),
            resources.getString(R.string.at3),
            resources.getString(R.string.at5),
            resources.getString(R.string.at4),
            resources.getString(R.string.rs1),
            resources.getString(R.string.sm5),
            resources.getString(R.string.read_density),
            resources.getString(R.string.sm2),
            resources.getString(R.string.sm6),
            resources.getString(R.string.sm15),
            resources.getString(R.string.sm3),
            resources.getString(R.string.sm11),
            resources.getString(R.string.sm14),
            resources.getString(R.string.sm8),
            resources.getString(R.string.sm10),
            resources.getString(R.string.sm7))
        // Paired with labels by index, so both arrays must keep the same length (19 now);
        // colors[i] would throw if labels grew past it.
        val colors: IntArray = intArrayOf(R.drawable.circle_cat7, R.drawable.circle_cat2, R.drawable.circle_cat8,
            R.drawable.circle_cat4, R.drawable.circle_cat5, R.drawable.circle_cat6, R.drawable.circle_cat8, R.drawable.circle_cat7,
            R.drawable.circle_cat9, R.drawable.circle_cat10, R.drawable.circle_cat4, R.drawable.circle_cat5,
            R.drawable.circle_cat3, R.drawable.circle_cat2, R.drawable.circle_cat9, R.drawable.circle_cat8, R.drawable.circle_cat5,
            R.drawable.circle_cat1, R.drawable.circle_cat7)
        val dataArray: MutableList<Map<String, String>> = ArrayList()
        for (i in labels.indices) {
            val item: MutableMap<String, String> = HashMap()
            // Colons are stripped from each label, so a string such as "X:" is shown as "X".
            item["spinner_from"] = labels[i].replace(":", "")
            // SimpleAdapter binds a numeric string to an ImageView as a drawable resource id,
            // which is why the id is stored as text.
            item["spinner_color"] = colors[i].toString()
            dataArray.add(item)
        }
        val from = arrayOf("spinner_from", "spinner_color")
        val to = intArrayOf(R.id.tv_name, R.id.iv_back)
        val spinnerAdapter = SimpleAdapter(requireActivity(), dataArray,
            R.layout.item_spinner_element_list_main, from, to)
        spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_element_list)
        spinner.adapter = spinnerAdapter
        // Restores the previous choice before the listener is attached; the adapter was already
        // built with the same saved position, so list and spinner start in step.
        spinner.setSelection(savedState.getInt("3SpinnerPosition", 0))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The spinner position is passed unchanged as the adapter mode, so reordering
                // labels changes which mode each entry selects.
                adapter.setMode(position)
                savedState.putInt("3SpinnerPosition", position)
                adapter.notifyDataSetChanged()
            }
            override fun onNothingSelected(parent: AdapterView<*>) { }
        }
    }

    override fun onDestroyView() {
        val recycler = requireView().findViewById<RecyclerView>(ViewIds.recyclerElementsList)
        // The cast depends on onActivityCreated having installed a LinearLayoutManager; the first
        // visible row is saved so the list reopens there.
        savedState.putInt("3ScrollState", (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        (requireActivity() as MainActivity).setTab3Args(savedState)
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_element_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val recycler = requireView().findViewById<RecyclerView>(ViewIds.recyclerElementsList)
        recycler.layoutManager = LinearLayoutManager(requireActivity())
        val decoration =DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL)
        recycler.addItemDecoration(decoration)
        // Built before setupSpinner because the spinner listener calls adapter.setMode, and given
        // the saved position so the first render uses the restored mode.
        adapter = ElementListAdapter(requireContext(),
            object : ElementListAdapter.OnElementClickListener {
                override fun onElementClick(index: Int) {
                    val intent = Intent(requireContext(), ActivityReadElement::class.java)
                    intent.putExtra("elementIndex", index)
                    startActivity(intent)
                }
            },
            savedState.getInt("3SpinnerPosition", 0)
        )
        recycler.adapter = adapter
        recycler.scrollToPosition(savedState.getInt("3ScrollState", 0))
        setupSpinner()
    }
}
