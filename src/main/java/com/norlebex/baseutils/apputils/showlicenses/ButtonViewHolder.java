/*
 * A view holder for a list row that holds one button, which launches an activity chosen by class
 * name. bind takes the item at the given position. Only when that item's data is a ButtonInfo does
 * it set the button text from the title resource and add a throttled click listener. A click goes
 * through the helper, which finds the class by reflection and starts it, and does nothing when the
 * class is not found.
 */
package com.norlebex.baseutils.apputils.showlicenses;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import com.melviria.badgemaker.R;

import unnamed.ListItem;
import kotlin.Unit;
import unnamed.ViewClicks;
import unnamed.ViewHolderBase;

public final class ButtonViewHolder extends ViewHolderBase {
    public static final ButtonViewHolderHelper companion = new ButtonViewHolderHelper();
    public final Button button;

    public ButtonViewHolder(View itemView) {
        super(itemView);
        // The row layout must give R.id.button as a Button, or this cast fails.
        button = (Button) itemView.findViewById(R.id.button);
    }

    public static final Unit onButtonClicked(ButtonInfo info, View view) {
        ButtonViewHolderHelper helper = companion;
        Context context = view.getContext();
        ButtonViewHolderHelper.startActivity(helper, context, info.getActivityClassName());
        return Unit.INSTANCE;
    }

    public void bind(int position, List<ListItem> dataList) {
        // getOrNull returns null for a position outside the list, so a bad position leaves the row
        // as it was.
        ListItem item = CollectionsKt.getOrNull(dataList, position);
        ButtonInfo info = null;
        Object data;
        if (item != null) {
            data = item.getData();
        } else {
            data = null;
        }
        if (data instanceof ButtonInfo) {
            info = (ButtonInfo) data;
        }
        // A row whose data is not a ButtonInfo keeps the text and listener from its last bind.
        if (info != null) {
            button.setText(info.getTitleRes());
            ButtonInfo clickedInfo = info;
            // The mask value 1 tells ViewClicks to use its default throttle interval in place of
            // the 0L argument.
            ViewClicks.setThrottledClickListener$default(button, 0L, (Function1<View, Unit>) view -> onButtonClicked(clickedInfo, view), 1, null);
        }
    }

    public static final class ButtonViewHolderHelper {

        public ButtonViewHolderHelper() {
        }

        public static final void startActivity(ButtonViewHolderHelper helper, Context context, String activityClassName) {
            helper.startActivityByName(context, activityClassName);
        }

        public final View inflate(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button, parent, false);
        }

        public final void startActivityByName(Context context, String activityClassName) {
            try {
                // Class.forName needs a fully qualified class name, so a short name ends in the
                // ClassNotFoundException path.
                Class<?> activityClass = Class.forName(activityClassName);
                context.startActivity(new Intent(context, activityClass));
            } catch (ClassNotFoundException e) {
                // An unknown activity class leaves the click without effect
            }
        }
    }
}
