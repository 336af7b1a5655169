package august.mendeleev.pro.fragments;

public interface OnMenuItemClickListener {
    /**
     * code is an action code; MenuFragment acts on codes 0 to 3 and 5 to 8.
     */
    void onItemClick(int code);
}
