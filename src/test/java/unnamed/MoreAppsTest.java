package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melviria.badgemaker.R;
import com.norlebex.moreapps.MoreAppsActivity;
import com.norlebex.moreapps.MoreAppsEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest
{
    @Test
    public void listsTheFeaturedAppsAndARowOpensItsStorePage()
    {
        final Intent intent = MoreAppsActivity.companion.createIntent(RuntimeEnvironment.getApplication(), true,
            List.of(MoreAppsEnum.AMPERE, MoreAppsEnum.GLUE_PICS, MoreAppsEnum.RITAS_TALES));
        final MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.title), activity.getSupportActionBar().getTitle());

        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(3, list.getChildCount());
        final View row = list.getChildAt(1);
        assertEquals("Glue Pics", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.performClick();
        final Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.gluePicsAction), store.getDataString());
    }
}
