package androidx.databinding;

import android.view.View;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import databinding.ActivityIntroBinding;

/** The app's layout-to-binding table that DataBindingUtil looks up (normally generated at build time). */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_intro) {
            return new ActivityIntroBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
