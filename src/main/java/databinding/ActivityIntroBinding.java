/*
 * Binds the intro screen's layout by hand: the constructor looks up each child view once by id and
 * keeps it in a final field. The layout has no binding variables, so the binding methods do
 * nothing and nothing is ever pending.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

/** Binding of layout activity_intro (what the data-binding compiler would generate; no variables). */
public class ActivityIntroBinding extends ViewDataBinding {
    public final ViewPager viewPager;
    public final TextView nextButton;
    public final TextView skipButton;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TextView descriptionText;

    public ActivityIntroBinding(DataBindingComponent component, View root) {
        // Zero means no observable local fields are tracked.
        super(component, root, 0);
        // findViewById returns null when the layout lacks the id, and that field then stays null.
        viewPager = root.findViewById(R.id.viewPager);
        nextButton = root.findViewById(R.id.nextButton);
        skipButton = root.findViewById(R.id.skipButton);
        tabLayout = root.findViewById(R.id.tabLayout);
        titleText = root.findViewById(R.id.titleText);
        descriptionText = root.findViewById(R.id.descriptionText);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Passes no DataBindingComponent.
     */
    public static ActivityIntroBinding bind(View root) {
        return new ActivityIntroBinding(null, root);
    }
}
