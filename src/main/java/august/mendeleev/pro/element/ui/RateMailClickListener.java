/*
 * Handles the first tap on the rating row's "no" button. It swaps the row's three texts to the
 * mail step, then re-binds both buttons so that the next tap reports a fixed code through action.
 * The holder, helper and action come from RateHelp.setClickListeners.
 */
package august.mendeleev.pro.element.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;


final class RateMailClickListener implements View.OnClickListener {
    final RateHelp.RateViewHolder holder;
    final RateHelp rateHelp;
    final kotlin.jvm.functions.Function1 action;

    public final void onClick(View view) {
        TextView textView = this.holder.getRateText();
        View itemView = this.holder.itemView;
        Context context = itemView.getContext();
        // Index 0 of the mail options is the prompt, 1 is the "no" button text and 2 is the "yes"
        // button text.
        textView.setText(context.getString(RateHelp.getMailOptions(this.rateHelp)[0]));
        textView = this.holder.getRateNoButton();
        itemView = this.holder.itemView;
        context = itemView.getContext();
        textView.setText(context.getString(RateHelp.getMailOptions(this.rateHelp)[1]));
        textView = this.holder.getRateYesButton();
        itemView = this.holder.itemView;
        context = itemView.getContext();
        textView.setText(context.getString(RateHelp.getMailOptions(this.rateHelp)[2]));
        // Replacing the listeners makes this handler run once per binding; later taps go straight
        // to action, with 4234 from the "no" button and 764 from the "yes" button.
        this.holder.getRateNoButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RateMailClickListener.this.action.invoke(4234);
            }
        });
        this.holder.getRateYesButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RateMailClickListener.this.action.invoke(764);
            }
        });
    }

    RateMailClickListener(RateHelp.RateViewHolder holder, RateHelp rateHelp, kotlin.jvm.functions.Function1 action) {
        this.holder = holder;
        this.rateHelp = rateHelp;
        this.action = action;
    }
}
